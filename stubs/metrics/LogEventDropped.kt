// Stand-in for datatransport's LogEventDropped (client health metrics), under the name the files use.
package metrics

class LogEventDropped {
    /** The library spells INVALID_PAYLOD so. */
    enum class Reason(val number: Int) {
        INVALID_PAYLOD(5)
    }
}
