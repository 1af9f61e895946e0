// Stand-in for Crashlytics' BlockingAnalyticsEventLogger, under the name the files use: the logger
// it waits on and the unit of its timeout.
package crashlytics;

import java.util.concurrent.TimeUnit;

public final class BlockingAnalyticsEventLogger {
    public final CrashlyticsOriginAnalyticsEventLogger logger;
    public final TimeUnit timeUnit;

    public BlockingAnalyticsEventLogger(CrashlyticsOriginAnalyticsEventLogger logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
