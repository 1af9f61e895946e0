// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver, under the name the files use (the
// minifier merged several receivers into it; kind picks one).
package breadcrumbs;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbAnalyticsEventReceiver {
    public final int kind;
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public BreadcrumbAnalyticsEventReceiver(int kind) {
        this.kind = kind;
    }

    /** Registers a handler for the breadcrumbs this receiver gets. */
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
