/*
 * Stand-in for Google Play services' task (Firebase's stand-in finishes its work at once): a task
 * already completed with its result, which calls each listener when it is added.
 */
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
