/*
 * Encrypts and decrypts text for the webview with an AES-256 GCM key kept in the Android keystore
 * under the fixed alias pix_secretos. cifrar creates the key on first use, encrypts the UTF-8 text
 * and returns the IV and ciphertext together as one Base64 string. descifrar only looks up the
 * existing key, splits that string back into IV and ciphertext, and verifies and decrypts it. Any
 * exception in either command is reported with its simple class name and a fixed error code.
 */
package com.zalvavia.pix;

import android.app.Activity;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.text.Charsets;

import org.json.JSONException;

@TauriPlugin
public final class SecretosPlugin extends Plugin {

    public SecretosPlugin(Activity activity) {
        super(activity);
    }

    /**
     * Returns the secret key stored under the alias. When none exists, it returns null if
     * createIfMissing is false, or else generates one for purpose 3 (encrypt and decrypt), GCM
     * with no padding, 256 bits, with no user authentication required.
     */
    public static SecretKey loadOrCreateKey(boolean createIfMissing) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The keystore must be loaded before getKey, otherwise KeyStore methods throw
        // KeyStoreException.
        keyStore.load((KeyStore.LoadStoreParameter)null);

        Key alreadyKey = keyStore.getKey("pix_secretos", (char[])null);
        SecretKey existsKey = alreadyKey instanceof SecretKey ? (SecretKey)alreadyKey : null;
        if (existsKey != null) {
            return existsKey;
        } else if (!createIfMissing) {
            return null;
        } else {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder("pix_secretos", 3)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).setUserAuthenticationRequired(false).build();
            generator.init(spec);
            return generator.generateKey();
        }
    }

    @Command
    public void cifrar(final Invoke invoke) throws JSONException {
        final String texto = invoke.getArgs().getString("texto", null);

        if (texto == null) {
            invoke.reject("falta texto", null);
            return;
        }

        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKey key = loadOrCreateKey(true);
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider picks a fresh one,
            // which is read back on the next line and stored with the output.
            cipher.init(1, key);
            byte[] iv = cipher.getIV();
            // The output is the ciphertext with the 16-byte GCM tag appended. For example, 5 bytes
            // of text give 21 bytes here and 33 bytes after the 12-byte IV is prepended.
            byte[] doFinal = cipher.doFinal(texto.getBytes(Charsets.UTF_8));
            // Output layout: IV followed by ciphertext and tag
            byte[] combined = Arrays.copyOf(iv, iv.length + doFinal.length);
            System.arraycopy(doFinal, 0, combined, iv.length, doFinal.length);
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            String base64 = Base64.encodeToString(combined, 2);
            JSObject ok = new JSObject();
            ok.put("texto", base64);
            invoke.resolve(ok);
            return;
        } catch (Exception e) {
            invoke.reject(e.getClass().getSimpleName(), "pix_keystore_cifrar");
        }
    }

    @Command
    public void descifrar(Invoke invoke) throws JSONException {
        String texto = invoke.getArgs().getString("texto", null);
        if (texto == null) {
            invoke.reject("falta texto", null);
            return;
        }
        try {
            // false means a missing key is reported as lost instead of being replaced with a new
            // key that could never open older data.
            SecretKey secretKey = loadOrCreateKey(false);
            if (secretKey == null) {
                invoke.reject("sin clave", "pix_keystore_clave_perdida");
                return;
            }
            // Flag 2 matches the encoding; malformed Base64 throws IllegalArgumentException, which
            // is handled by the catch below.
            byte[] datos = Base64.decode(texto, 2);
            // The first 12 bytes are the GCM IV
            if (datos.length <= 12) {
                invoke.reject("datos cortos", "pix_keystore_descifrar");
                return;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE. The 128-bit tag length matches the default used when
            // encrypting, and bytes 0 to 11 are taken as the IV.
            cipher.init(2, secretKey, new GCMParameterSpec(128, datos, 0, 12));
            // Verifies the tag while decrypting; altered or truncated input throws
            // AEADBadTagException, whose name is reported by the catch.
            byte[] descifrado = cipher.doFinal(datos, 12, datos.length - 12);
            String plano = new String(descifrado, Charsets.UTF_8);
            JSObject ok = new JSObject();
            ok.put("texto", plano);
            invoke.resolve(ok);
            return;
        } catch (Exception e) {
            invoke.reject(e.getClass().getSimpleName(), "pix_keystore_descifrar");
            return;
        }
    }

    public static final class Companion {
    }
}
