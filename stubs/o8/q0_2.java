// Stand-in for Crashlytics' Utils, under the minified name the files use: the executor that runs task
// continuations off the main thread.
package o8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class q0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "awaitEvenIfOnMainThread task continuation executor");
        thread.setDaemon(true);
        return thread;
    });

    private q0_2() {
    }
}
