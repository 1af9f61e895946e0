// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger, under the minified name the files use:
// it logs events through the connector under Crashlytics' origin.
package v2;

public final class b_2 {
    public final z7.a_2 connector;

    public b_2(z7.a_2 connector) {
        this.connector = connector;
    }
}
