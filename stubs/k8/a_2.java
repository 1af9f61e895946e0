// Stand-in for Crashlytics' AnalyticsDeferredProxy, under the minified name the files use: the event logger
// and breadcrumb source in use, and the breadcrumb handlers that wait for analytics to be there.
package k8;

import java.util.ArrayList;

public final class a_2 {
    public m8.c_2 a;
    public g.l_2 b;
    public final ArrayList<n8.a_2> c = new ArrayList<>();
}
