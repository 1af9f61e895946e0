// Stand-in for play-services-base's TaskUtil (com.google.android.gms.common.api.internal), which the
// minifier moved under this name.
package common;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    /** Completes the source with the result on a success status, and with the status's error otherwise. */
    public static <ResultT> void completeTask(Status status, ResultT result, TaskCompletionSource<ResultT> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
