// Stand-in for Google Play services' com.google.android.gms.tasks.Task, which no registry here
// serves. Only a task completed with a result exists (see Tasks.forResult); a listener added to it
// is posted to the main thread, where the real Task delivers it by default.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    /** A task made by Tasks.forResult has completed with its result. */
    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }

    /** A task made by Tasks.forResult never fails, so the listener is never called. */
    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        return this;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
