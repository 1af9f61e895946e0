// Stand-in for Crashlytics' BlockingAnalyticsEventLogger, under the minified name the files use: the logger
// it waits on and the unit of its timeout.
package m8;

import java.util.concurrent.TimeUnit;

public final class c_2 {
    public final v2.b_2 logger;
    public final TimeUnit timeUnit;

    public c_2(v2.b_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
