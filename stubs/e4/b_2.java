// Stand-in for datatransport's SynchronizationGuard, under the minified name AnalyticsRegistrationListener uses.
package e4;

public interface b_2 {
    /** Work that the guard runs while it holds its lock. */
    interface a_2<T> {
        T b();
    }
}
