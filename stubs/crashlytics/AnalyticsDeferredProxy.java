// Stand-in for Crashlytics' AnalyticsDeferredProxy, under the name the files use: the event logger
// and breadcrumb source in use, and the breadcrumb handlers that wait for analytics to be there.
package crashlytics;

import breadcrumbs.BreadcrumbAnalyticsEventReceiver;
import breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;

public final class AnalyticsDeferredProxy {
    public BlockingAnalyticsEventLogger eventLogger;
    public BreadcrumbAnalyticsEventReceiver breadcrumbSource;
    public final ArrayList<BreadcrumbHandler> pendingBreadcrumbHandlers = new ArrayList<>();
}
