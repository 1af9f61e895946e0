// Stand-in for Firebase Analytics' AnalyticsConnectorHandle, under the minified name the files use.
package z7;

public final class b_2 {
    public final String origin;

    b_2(String origin) {
        this.origin = origin;
    }
}
