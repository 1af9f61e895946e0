// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver, under the minified name the files use (the
// minifier merged several receivers into it; kind picks one).
package g;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    public final int kind;
    public final List<n8.a_2> handlers = new ArrayList<>();

    public l_2(int kind) {
        this.kind = kind;
    }

    /** Registers a handler for the breadcrumbs this receiver gets. */
    public void b(n8.a_2 handler) {
        handlers.add(handler);
    }
}
