/*
 * Loads the notifications plugin into a freshly launched activity and drives its commands as Tauri
 * would. The tests check that loading registers the channel and takes a notice from the launch
 * intent only once, that a new intent reaches the plugin through TauriActivity's plugin manager,
 * that permission state and requests follow the grant, and that token commands reject until
 * Firebase is initialised.
 */
package com.zalvavia.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvisosPluginTest {
    /**
     * Builds the extras of a tapped notice; with conReferencia false the "referencia" key is left
     * out, which makes the incomplete notice used below.
     */
    private static Bundle aviso(String id, boolean conReferencia) {
        Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putString("espacio", "e1");
        extras.putString("tipo", "t");
        if (conReferencia) {
            extras.putString("referencia", "r");
        }
        return extras;
    }

    @Test
    public void alCargarRegistraElCanalYTomaElAvisoDelIntentDeInicio() throws Exception {
        // The extras ride on the launch intent, so the plugin finds the notice when it loads.
        MainActivity actividad = Tauri.lanzar(aviso("7", true));
        AvisosPlugin avisos = Tauri.cargar(actividad, "avisos", new AvisosPlugin(actividad));

        NotificationChannel canal =
            actividad.getSystemService(NotificationManager.class).getNotificationChannel("avisos");
        assertEquals(actividad.getString(R.string.avisos_canal_nombre), canal.getName());
        // The first call returns the notice with its four extras; the second returns null, so a
        // notice is handed over only once.
        assertEquals("{\"aviso\":{\"id\":\"7\",\"espacio\":\"e1\",\"tipo\":\"t\",\"referencia\":\"r\"}}",
            Tauri.llamar(avisos, "avisoTocado", "{}").toString());
        assertEquals("{\"aviso\":null}", Tauri.llamar(avisos, "avisoTocado", "{}").toString());
        // The id extra is also taken off the activity's intent, so a later load cannot find the
        // same notice again.
        assertNull(actividad.getIntent().getStringExtra("id"));
    }

    @Test
    public void unIntentNuevoLlegaAlPluginYUnoIncompletoNoTocaNada() throws Exception {
        MainActivity actividad = Tauri.lanzar(null);
        AvisosPlugin avisos = Tauri.cargar(actividad, "avisos", new AvisosPlugin(actividad));
        Intent completo = new Intent(actividad, MainActivity.class).putExtras(aviso("8", true));
        Intent incompleto = new Intent(actividad, MainActivity.class).putExtras(aviso("9", false));

        // callActivityOnNewIntent runs TauriActivity.onNewIntent, which passes the intent to every
        // loaded plugin.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(actividad, completo);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(actividad, incompleto);

        // The incomplete intent keeps its id extra, so the plugin left it untouched.
        assertEquals("9", incompleto.getStringExtra("id"));
        JSONObject tocado = Tauri.llamar(avisos, "avisoTocado", "{}").datos().getJSONObject("aviso");
        // Notice 8 is still the one returned: the incomplete notice neither replaced nor cleared
        // it.
        assertEquals("8", tocado.getString("id"));
    }

    @Test
    public void estadoYPedirPermisoSiguenAlPermiso() throws Exception {
        MainActivity actividad = Tauri.lanzar(null);
        AvisosPlugin avisos = Tauri.cargar(actividad, "avisos", new AvisosPlugin(actividad));

        // Firebase is not initialised in this test and the permission is not granted, giving false
        // and "sin_conceder".
        assertEquals("{\"firebase\":false,\"permiso\":\"sin_conceder\"}",
            Tauri.llamar(avisos, "estado", "{}").toString());

        shadowOf(actividad.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("concedido", Tauri.llamar(avisos, "estado", "{}").datos().getString("permiso"));
        assertEquals("{}", Tauri.llamar(avisos, "pedirPermiso", "{}").toString());
        // With the permission already granted, pedirPermiso resolves without asking the system for
        // anything.
        assertNull(shadowOf(actividad).getLastRequestedPermission());

        shadowOf(actividad.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once denied, pedirPermiso still resolves empty but now requests POST_NOTIFICATIONS.
        assertEquals("{}", Tauri.llamar(avisos, "pedirPermiso", "{}").toString());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
            shadowOf(actividad).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void tokenSinFirebaseYConFirebase() throws Exception {
        MainActivity actividad = Tauri.lanzar(null);
        AvisosPlugin avisos = Tauri.cargar(actividad, "avisos", new AvisosPlugin(actividad));
        // Before FirebaseApp.initializeApp both token commands reject with the same code.
        assertEquals("avisos_sin_firebase", Tauri.llamar(avisos, "token", "{}").codigo());
        assertEquals("avisos_sin_firebase", Tauri.llamar(avisos, "olvidarToken", "{}").codigo());

        // FirebaseApp.getApps lists the app only for the application context that initialised it.
        FirebaseApp.initializeApp(actividad);
        assertTrue(Tauri.llamar(avisos, "estado", "{}").datos().getBoolean("firebase"));
        String token = Tauri.llamar(avisos, "token", "{}").datos().getString("token");
        assertEquals(token, Tauri.llamar(avisos, "token", "{}").datos().getString("token"));
        assertEquals("{}", Tauri.llamar(avisos, "olvidarToken", "{}").toString());
        // The token stays the same between calls, and after olvidarToken a new one is issued.
        assertNotEquals(token, Tauri.llamar(avisos, "token", "{}").datos().getString("token"));
    }
}
