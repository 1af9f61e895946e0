// Stand-in for Crashlytics' analytics event forwarding, under the name the files use: events go to the
// receiver that is current.
package analytics

import breadcrumbs.BundleReceiver

class AnalyticsForwarder(@Volatile var receiver: BundleReceiver)
