// Stand-in for Firebase's Provider, under the minified name AnalyticsRegistrationListener uses.
package g9;

public interface b_2<T> {
    T get();
}
