// Stand-in for datatransport's Priority, under the name the files use.
package datatransport

enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
