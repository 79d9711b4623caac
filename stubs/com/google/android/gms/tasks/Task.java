/*
 * Settles at most once through finish, then posts every queued listener to the main looper;
 * listeners added afterwards are posted at once.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for Google Play services Tasks (not served here; the Play app-update library needs it): only the members in use. Listeners run on the main thread. */
public class Task<TResult> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    boolean finish(TResult value, Exception error) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            post(r);
        }
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Task<TResult> whenDone(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return this;
            }
        }
        post(r);
        return this;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * Always false: unlike the library's Task, this stub cannot be canceled.
     */
    public boolean isCanceled() {
        return false;
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // The library throws RuntimeExecutionException here; this stub throws a plain
                // RuntimeException instead.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenDone(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenDone(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenDone(() -> listener.onComplete(this));
    }
}
