// Stand-in for Crashlytics' Logger, under the minified name the files use.
package x7;

import android.util.Log;

public final class b_2 {
    public static final b_2 r = new b_2("FirebaseCrashlytics");

    private final String tag;

    private b_2(String tag) {
        this.tag = tag;
    }

    /** Debug message, logged when debug logging is on for the tag. */
    public void p(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /** Warning. */
    public void C(String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
