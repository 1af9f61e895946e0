// Stand-in for Firebase Analytics' AnalyticsConnectorHandle, under the name the files use.
package analytics;

public final class AnalyticsConnectorHandle {
    public final String origin;

    AnalyticsConnectorHandle(String origin) {
        this.origin = origin;
    }
}
