// Stand-in for firebase-messaging's WakeLockHolder, under the name the files use.
package messaging;

import android.content.Intent;

public final class WakeLockHolder {
    /** The extra that marks an intent whose delivery holds a wake lock. */
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private WakeLockHolder() {
    }

    /** Ends the wakeful delivery of the intent: it no longer holds the wake lock. */
    public static void completeWakefulIntent(Intent intent) {
        intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
    }
}
