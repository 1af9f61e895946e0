// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger, under the name the files use:
// it logs events through the connector under Crashlytics' origin.
package crashlytics;

import analytics.AnalyticsConnector;

public final class CrashlyticsOriginAnalyticsEventLogger {
    public final AnalyticsConnector connector;

    public CrashlyticsOriginAnalyticsEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
