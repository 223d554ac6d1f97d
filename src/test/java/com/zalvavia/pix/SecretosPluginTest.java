/*
 * Encrypts and decrypts text through the secrets plugin, with the key kept in the keystore
 * provider the test installs. Each test starts without the plugin's key, so the first encryption
 * has to make one, and decryption failures are checked by their messages and codes.
 */
package com.zalvavia.pix;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import app.tauri.plugin.JSObject;

import java.security.KeyStore;
import java.util.Arrays;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretosPluginTest {
    private SecretosPlugin secretos;

    @Before
    public void cargar() throws Exception {
        AndroidKeyStoreProvider.install();
        // A KeyStore must be loaded before use; deleting "pix_secretos" stops a key from an
        // earlier test carrying over.
        KeyStore almacen = KeyStore.getInstance("AndroidKeyStore");
        almacen.load(null);
        almacen.deleteEntry("pix_secretos");
        MainActivity actividad = Tauri.lanzar(null);
        secretos = Tauri.cargar(actividad, "secretos", new SecretosPlugin(actividad));
    }

    private byte[] cifrar(String texto) throws Exception {
        // The text is put into the JSON by concatenation, so it must not contain quotes or
        // backslashes.
        JSObject respuesta = Tauri.llamar(secretos, "cifrar", "{\"texto\":\"" + texto + "\"}").datos();
        return Base64.decode(respuesta.getString("texto"), Base64.NO_WRAP);
    }

    private String descifrar(byte[] datos) throws Exception {
        String texto = Base64.encodeToString(datos, Base64.NO_WRAP);
        return Tauri.llamar(secretos, "descifrar", "{\"texto\":\"" + texto + "\"}").toString();
    }

    @Test
    public void cifrarYDescifrarUnTextoConAcentos() throws Exception {
        byte[] cifrado = cifrar("contraseña ñú");

        // "contraseña ñú" is 16 bytes in UTF-8, so 12 + 16 + 16 = 44 bytes are expected.
        assertEquals(12 + "contraseña ñú".getBytes("UTF-8").length + 16, cifrado.length);
        assertEquals("{\"texto\":\"contraseña ñú\"}", descifrar(cifrado));
    }

    @Test
    public void descifrarRechazaLoQueNoPuedeAbrir() throws Exception {
        assertEquals("error: falta texto (null)", Tauri.llamar(secretos, "descifrar", "{}").toString());
        // Forty bytes are long enough to decrypt, but no key exists yet, so the key error is
        // reported first.
        assertEquals("error: sin clave (pix_keystore_clave_perdida)", descifrar(new byte[40]));

        byte[] cifrado = cifrar("hola");
        // Twelve bytes leave no encrypted text behind the prefix, so the data is rejected as too
        // short.
        assertEquals("error: datos cortos (pix_keystore_descifrar)",
            descifrar(Arrays.copyOf(cifrado, 12)));
        // Flipping one bit of the last byte breaks authentication, hence AEADBadTagException.
        cifrado[cifrado.length - 1] ^= 1;
        assertEquals("error: AEADBadTagException (pix_keystore_descifrar)", descifrar(cifrado));
    }
}
