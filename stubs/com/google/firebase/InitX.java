package com.google.firebase;

import android.content.Context;

/** Stand-in for the Firebase SDK (not served on Maven Central): only the members this project calls. Building it initialises the default app. */
public final class InitX {
    public InitX(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
