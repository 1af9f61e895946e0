// Stand-in for Firebase's Deferred, under the minified name AnalyticsRegistrationListener uses.
package g9;

public interface a_2 {
    /** Gets the provider once the deferred component is there. */
    interface a_3<T> {
        void d(b_2<T> provider);
    }
}
