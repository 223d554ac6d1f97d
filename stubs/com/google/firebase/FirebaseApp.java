/*
 * Stand-in for Firebase's app registry (Firebase needs Google Play services and Google's servers):
 * the app is registered for the application that called initializeApp, and getApps lists it there.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context application;

    private FirebaseApp(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return instance != null && instance.application == context.getApplicationContext()
            ? Collections.singletonList(instance)
            : Collections.emptyList();
    }
}
