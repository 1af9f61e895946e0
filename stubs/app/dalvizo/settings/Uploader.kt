// Stand-in for datatransport's Uploader, which the minifier moved into this package: the two stores that
// the merged critical sections act on.
package app.dalvizo.settings

import persistence.ClientHealthMetricsStore
import persistence.EventStore

class Uploader(@JvmField val eventStore: EventStore, @JvmField val metricsStore: ClientHealthMetricsStore)
