/*
 * Stand-in for Firebase Cloud Messaging (it needs Google Play services and Google's servers): this
 * install's push token is made at random on first use and kept until deleteToken.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Base64;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return new Task<>(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return new Task<>(null);
    }
}
