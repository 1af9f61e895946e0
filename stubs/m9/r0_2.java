// Stand-in for firebase-messaging's WakeLockHolder, under the minified name the files use.
package m9;

import android.content.Intent;

public final class r0_2 {
    /** The extra that marks an intent whose delivery holds a wake lock. */
    public static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private r0_2() {
    }

    /** Ends the wakeful delivery of the intent: it no longer holds the wake lock. */
    public static void b(Intent intent) {
        intent.putExtra(EXTRA_WAKEFUL_INTENT, false);
    }
}
