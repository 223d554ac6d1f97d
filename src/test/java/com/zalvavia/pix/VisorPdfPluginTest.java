/*
 * Opens a PDF through the viewer plugin: the plugin writes the bytes into the cache's "pix-pdf"
 * folder, clears out old entries there and starts a view intent with a content URI that grants
 * read access. The test also checks that a failed open, whether no viewer is found or the data is
 * bad, leaves the cache just as it was.
 */
package com.zalvavia.pix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisorPdfPluginTest {
    /**
     * A minimal PDF, whose bytes are compared after the round trip through the content URI.
     */
    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes();

    private MainActivity actividad;
    private VisorPdfPlugin visor;
    private File cache;

    @Before
    public void cargar() throws Exception {
        actividad = Tauri.lanzar(null);
        visor = Tauri.cargar(actividad, "visor-pdf", new VisorPdfPlugin(actividad));
        cache = new File(actividad.getCacheDir(), "pix-pdf");
    }

    private String abrir(String base64) throws Exception {
        // The name carries a folder part, but only the end of the URI's path is checked below.
        String args = "{\"nombre\":\"x/a.pdf\",\"base64\":\"" + base64 + "\"}";
        return Tauri.llamar(visor, "abrir", args).toString();
    }

    @Test
    public void abrirGuardaElPdfYLoDaAUnVisorOFallaSinDejarNada() throws Exception {
        File viejo = new File(cache, "viejo");
        File nuevo = new File(cache, "nuevo");
        assertTrue(viejo.mkdirs() && nuevo.mkdirs());
        // Two days is 2 × 86,400,000 = 172,800,000 ms; the plugin is expected to remove this old
        // folder and keep the fresh one.
        viejo.setLastModified(System.currentTimeMillis() - 2 * 86400000L);

        assertEquals("{}", abrir(Base64.encodeToString(PDF, Base64.NO_WRAP)));

        assertFalse(viejo.exists());
        assertTrue(nuevo.exists());
        // The view intent the plugin started, recorded rather than run by Robolectric.
        Intent visto = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visto.getAction());
        assertEquals("application/pdf", visto.getType());
        assertTrue((visto.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = visto.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalvavia.pix.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/a.pdf"));
        // Reading through the content resolver proves the URI leads to the file that was written.
        byte[] escrito = actividad.getContentResolver().openInputStream(uri).readAllBytes();
        assertArrayEquals(PDF, escrito);

        // FileProvider guarda sus rutas por proceso, así que los errores van en esta misma prueba.
        String[] antes = cache.list();
        // With activity checks on, starting an intent that no activity can resolve fails, so no
        // viewer is available.
        shadowOf(actividad.getApplication()).checkActivities(true);
        assertEquals("error: null (visor_pdf_no_disponible)", abrir(Base64.encodeToString(PDF, Base64.NO_WRAP)));
        // The failed open must leave the cache listing unchanged.
        assertArrayEquals(antes, cache.list());
        // "A" is not valid Base64, so the open fails before any viewer is looked for.
        assertEquals("error: null (visor_pdf_no_pudo_abrir)", abrir("A"));
        assertArrayEquals(antes, cache.list());
    }
}
