/*
 * Connects notification taps and FCM to the web app. On load it registers a notification channel
 * and reads the launch intent, and onNewIntent reads later intents. Both paths go through
 * consumeIntentExtras, which stores a tapped notice in pendingAviso; avisoTocado hands that notice
 * out once and then clears it. estado and pedirPermiso report on and request POST_NOTIFICATIONS.
 * token and olvidarToken get or delete the FCM token on a new thread and answer the invoke from
 * the task's completion callback.
 */
package com.zalvavia.pix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Avisos de la app: el aviso que trajo el toque de una notificación y el token FCM por IPC.
 *
 * Sin Firebase en el build el plugin existe igual: estado y pedirPermiso funcionan
 * siempre, mientras que token y olvidarToken responden "avisos_sin_firebase".
 */
@TauriPlugin
public final class AvisosPlugin extends Plugin {

    /**
     * Kept for the system service lookup, string resources, permission checks and the application
     * context used by the Firebase check.
     */
    public final Activity activity;

    // El aviso que trajo el toque. Vive aquí hasta que la app lo pida con
    // avisoTocado().
    public volatile JSObject pendingAviso = null;

    /**
     * The order matters, because consumeIntentExtras collects values in this same order and pairs
     * them with these keys by position. An intent counts as a tap only if all four are present as
     * strings.
     */
    public static final java.util.List<String> extraKeys =
        CollectionsKt.listOf(new String[]{"id", "espacio", "tipo", "referencia"});

    public AvisosPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * En Android 8+ la notificación vive en un canal que la app debe registrar.
     * Se crea al cargar el plugin, solo con API 26 o superior.
     */
    @Override
    public void load(WebView webView) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            Object servicio = activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            NotificationManager gestor =
                servicio instanceof NotificationManager ? (NotificationManager) servicio : null;
            // If the service is missing or has an unexpected type, channel creation is skipped and
            // the plugin still loads.
            if (gestor != null) {
                // The channel "avisos" takes its name from the localized avisos_canal_nombre string.
                gestor.createNotificationChannel(new NotificationChannel(
                    "avisos",
                    activity.getString(R.string.avisos_canal_nombre),
                    NotificationManager.IMPORTANCE_DEFAULT
                ));
            }
        }

        // Si la app nació por el toque, el extra viaja en su intent.
        consumeIntentExtras(activity.getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Toque estando la app ya viva: el aviso viaja en el intent nuevo.
        consumeIntentExtras(intent);
    }

    /** ¿De verdad hay Firebase en esta build? */
    public boolean isFirebaseAvailable() {
        // Returns true only if both classes load and getApps returns a non-empty list, meaning at
        // least one FirebaseApp is registered for the application context.
        try {
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            Class<?> firebaseApp = Class.forName("com.google.firebase.FirebaseApp");
            java.lang.reflect.Method getApps =
                firebaseApp.getMethod("getApps", android.content.Context.class);
            Object apps = getApps.invoke(null, activity.getApplicationContext());
            return apps instanceof java.util.List && !((java.util.List<?>) apps).isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }

    /** Saca el aviso de los extras del intent (si lo hay) y lo guarda para la app. */
    public void consumeIntentExtras(Intent intent) {
        // A null intent or an intent without extras leaves pendingAviso as it was.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;

        // An extra that is missing or is not a String is recorded as null.
        java.util.List<String> valores = new java.util.ArrayList<>();
        for (String key : extraKeys) {
            Object v = extras.get(key);
            valores.add(v instanceof String ? (String) v : null);
        }
        for (String v : valores) {
            // One missing key aborts before anything is stored or removed, so an earlier unread
            // aviso survives.
            if (v == null) return; // notificación común, no la nuestra
        }

        JSObject aviso = new JSObject();
        // Each element is a kotlin.Pair, with first used as the key and second as the value.
        // Extras id "7", espacio "e1", tipo "t" and referencia "r" give the aviso {id:"7",
        // espacio:"e1", tipo:"t", referencia:"r"}.
        for (Pair<String, String> par : CollectionsKt.zip(extraKeys, valores)) {
            aviso.put(par.getFirst(), par.getSecond());
        }
        // A newer tap overwrites an aviso that the app has not read yet.
        pendingAviso = aviso;

        // Se consume: un tirón a la app no debe re-disparar el viaje.
        for (String key : extraKeys) {
            // Extras are removed only after a full match; intents that did not match keep their
            // extras.
            intent.removeExtra(key);
        }
    }

    // ── Comandos ────────────────────────────────────────────────────────────

    @SuppressLint("InlinedApi")
    @Command
    public void estado(final Invoke invoke) {
        // Replies with {firebase: boolean, permiso: "concedido" or "sin_conceder"}.
        JSObject result = new JSObject();
        result.put("firebase", isFirebaseAvailable());
        String permiso;
        // Below API 33 the runtime notification permission does not exist, so it is reported as
        // granted without a check.
        if (android.os.Build.VERSION.SDK_INT < 33) {
            permiso = "concedido";
        } else {
            // The result of checkSelfPermission is compared with PERMISSION_GRANTED; any other
            // value means sin_conceder.
            boolean concedido = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED;
            permiso = concedido ? "concedido" : "sin_conceder";
        }
        result.put("permiso", permiso);
        invoke.resolve(result);
    }

    @SuppressLint("InlinedApi")
    @Command
    public void pedirPermiso(final Invoke invoke) {
        // Below 33, or when the permission is already granted, nothing is requested. Every path
        // resolves with an empty object, so the outcome has to be read later through estado.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            boolean concedido = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED;
            if (!concedido) {
                ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    8401 // código de petición; el invoke se resuelve sin esperar la respuesta
                );
            }
        }
        invoke.resolve(new JSObject());
    }

    @Command
    public void token(final Invoke invoke) {
        // Checked on every call. The distinct error code lets the caller tell a build without
        // Firebase apart from an FCM failure (avisos_fcm).
        if (!isFirebaseAvailable()) {
            invoke.reject("Firebase no está en este build", "avisos_sin_firebase");
            return;
        }
        // El token se pide en un hilo aparte, fuera del hilo del puente.
        new Thread(
            () -> {
                try {
                    com.google.firebase.messaging.FirebaseMessaging.getInstance()
                        .getToken()
                        .addOnCompleteListener(task -> {
                            // A failed task or a null token rejects with the exception message, or
                            // "Token vacío" when the task has no exception.
                            if (!task.isSuccessful() || task.getResult() == null) {
                                invoke.reject(
                                    task.getException() != null
                                        ? task.getException().getMessage()
                                        : "Token vacío",
                                    "avisos_fcm"
                                );
                                return;
                            }
                            JSObject result = new JSObject();
                            result.put("token", task.getResult());
                            invoke.resolve(result);
                        });
                } catch (Throwable e) {
                    // Errors thrown while starting the request also reject with avisos_fcm.
                    invoke.reject(e.getMessage(), "avisos_fcm");
                }
            }
        )
            .start();
    }

    @Command
    public void olvidarToken(final Invoke invoke) {
        if (!isFirebaseAvailable()) {
            invoke.reject("Firebase no está en este build", "avisos_sin_firebase");
            return;
        }
        new Thread(
            () -> {
                try {
                    // Resolves with an empty object when the delete completes, whether it
                    // succeeded or not, and also when starting it throws. The only rejection this
                    // command gives is avisos_sin_firebase.
                    com.google.firebase.messaging.FirebaseMessaging.getInstance()
                        .deleteToken()
                        .addOnCompleteListener(task -> invoke.resolve(new JSObject()));
                } catch (Throwable e) {
                    invoke.resolve(new JSObject());
                }
            }
        )
            .start();
    }

    /**
     * Devuelve el aviso que trajo el toque, solo la primera vez: se borra al
     * leerse. `{aviso: {...datos}}` o `{aviso: null}`.
     */
    @Command
    public void avisoTocado(final Invoke invoke) {
        JSObject aviso = pendingAviso;
        pendingAviso = null;
        JSObject result = new JSObject();
        // JSONObject.NULL keeps the "aviso" key present with a null value; putting a Java null
        // would drop the key.
        result.put("aviso", aviso != null ? aviso : JSONObject.NULL);
        invoke.resolve(result);
    }

    public static final class Companion {}
}
