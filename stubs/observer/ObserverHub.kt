// Stand-in for the library observer type the minifier merged into SettingsClickListener.
package observer

class ObserverEvent(val name: String)

class ObserverHub {
    fun interface Observer {
        fun onEvent(event: ObserverEvent)
    }
}
