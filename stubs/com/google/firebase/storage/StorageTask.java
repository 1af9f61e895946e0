// Stand-in for Firebase Storage's StorageTask (com.google.firebase.storage is not served here), under the
// name the files use. Success listeners are raised through the success raise handler that the
// minifier merged into DelegateCallback.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.dalvizo.settings.DelegateCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public class StorageTask<ResultT extends StorageTask.SnapshotBase> extends Task<ResultT> {
    /** Stand-in for the snapshot a storage task hands to its listeners. */
    public static class SnapshotBase {
    }

    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private final Task<ResultT> task = source.getTask();

    /**
     * Both complete and fail are called before getFile and putStream hand the task out, so every
     * listener is added to a task that has already finished; Firebase's own storage tasks run the
     * transfer in the background and finish later.
     */
    void complete(ResultT snapshot) {
        source.setResult(snapshot);
    }

    void fail(Exception e) {
        source.setException(e);
    }

    @NonNull
    @Override
    public Task<ResultT> addOnSuccessListener(@NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(snapshot -> new DelegateCallback(this).raise(listener, snapshot));
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(activity, snapshot -> new DelegateCallback(this).raise(listener, snapshot));
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super ResultT> listener) {
        task.addOnSuccessListener(executor, snapshot -> new DelegateCallback(this).raise(listener, snapshot));
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public Task<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public ResultT getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
