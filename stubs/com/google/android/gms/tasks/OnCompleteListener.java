package com.google.android.gms.tasks;

/* Stand-in for Google Play services Tasks (not served here; the Play app-update library needs it): only the members in use. Listeners run on the main thread. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
