/*
 * Launches the app as Tauri does and checks the result: the window laid edge to edge with its
 * content under the bars, the web view as the activity's content and joined to Rust, a page
 * message reaching Rust with the window's id and page URL, and the user-agent and permission
 * helpers. Rust.calls is shared between tests, so a test clears it before the calls it compares.
 */
package com.zalvavia.pix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void lanzarPoneLasBarrasYMuestraLaWebViewUnidaARust() throws Exception {
        // Cleared before the launch so that only this launch's calls are compared below.
        Rust.calls.clear();
        MainActivity actividad = Tauri.lanzar(null);

        Window ventana = actividad.getWindow();
        // EdgeToEdgeApi24.setUp passes false to WindowCompat.setDecorFitsSystemWindows, so the
        // content is laid behind the bars.
        assertFalse(ventana.decorFitsSystemWindows());
        // EdgeToEdgeApi29.setUp sets transparent after its parents have set the scrim colour, so
        // transparent is what remains.
        assertEquals(Color.TRANSPARENT, ventana.getStatusBarColor());
        // ALWAYS is the mode that EdgeToEdgeApi30 sets; EdgeToEdgeApi28 would leave SHORT_EDGES.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
            ventana.getAttributes().layoutInDisplayCutoutMode);
        ViewGroup contenido = actividad.findViewById(android.R.id.content);
        // setContentView in WryActivity.onCreate makes the web view the first child of the content
        // frame.
        assertSame(actividad.webView, contenido.getChildAt(0));
        assertEquals(WryActivity.MAIN_WINDOW, actividad.webView.getWebViewId());
        assertTrue(shadowOf(actividad.webView).getJavascriptInterface("ipc") instanceof Ipc);
        // List equality compares order too, so the two calls must arrive in this order and no
        // others.
        assertEquals(
            List.of(List.of("onFirstActivityCreate"), List.of("onFirstActivityCreateWry")), Rust.calls);
    }

    @Test
    public void elMensajeDeLaPaginaLlegaARustConIdYUrl() throws Exception {
        MainActivity actividad = Tauri.lanzar(null);
        Ipc ipc = (Ipc) shadowOf(actividad.webView).getJavascriptInterface("ipc");
        // Sets currentUrl on the same client that WryActivity handed to the Ipc, which is the URL
        // expected below.
        ipc.webViewClient.onPageStarted(actividad.webView, "tauri://localhost/", null);
        Rust.calls.clear();

        // A null message is expected to reach Rust as nothing, since only one call is listed
        // below.
        ipc.postMessage(null);
        ipc.postMessage("{\"cmd\":\"hola\"}");

        assertEquals(
            List.of(List.of("ipc", "main", "tauri://localhost/", "{\"cmd\":\"hola\"}")), Rust.calls);
    }

    @Test
    public void userAgent() {
        // Without parts the agent is just "Tauri"; with parts they follow it, each after a "/".
        assertEquals("Tauri", Logger.Companion.userAgent());
        assertEquals("Tauri/a/b", Logger.Companion.userAgent("a", "b"));
    }

    @Test
    public void permisos() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(PermissionHelper.isPermissionRequested(app, Manifest.permission.POST_NOTIFICATIONS));
        assertFalse(PermissionHelper.isPermissionRequested(app, Manifest.permission.CAMERA));

        String[] permisos = {Manifest.permission.POST_NOTIFICATIONS};
        // Robolectric grants nothing until grantPermissions, so the same check turns from false to
        // true.
        assertFalse(PermissionHelper.hasAllPermissions(app, permisos));
        shadowOf(app).grantPermissions(permisos);
        assertTrue(PermissionHelper.hasAllPermissions(app, permisos));
    }
}
