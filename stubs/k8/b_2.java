// Stand-in for Crashlytics' CrashlyticsAnalyticsListener, under the minified name the files use: the two
// receivers that analytics events go to.
package k8;

public final class b_2 {
    public m8.c_2 a;
    public g.l_2 b;
}
