// Stand-in for Crashlytics' CrashlyticsAnalyticsListener, under the name the files use: the two
// receivers that analytics events go to.
package crashlytics;

import breadcrumbs.BreadcrumbAnalyticsEventReceiver;

public final class CrashlyticsAnalyticsListener {
    public BlockingAnalyticsEventLogger crashlyticsOriginEventReceiver;
    public BreadcrumbAnalyticsEventReceiver breadcrumbEventReceiver;
}
