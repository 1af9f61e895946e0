// Stand-in for Crashlytics' Logger, under the name the files use.
package crashlytics;

import android.util.Log;

public final class Logger {
    public static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /** Debug message, logged when debug logging is on for the tag. */
    public void d(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /** Warning. */
    public void w(String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
