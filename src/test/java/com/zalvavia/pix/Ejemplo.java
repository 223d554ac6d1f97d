/*
 * Hace la parte de Tauri para probar la app a mano (el comando de inicio del README): lanza
 * MainActivity, pone el almacén de claves y Firebase como un dispositivo y un build con Firebase,
 * carga los tres plugins con sus nombres de Tauri y les pasa los comandos de la propiedad
 * pix.comandos (un archivo, o el texto mismo), uno por línea: "plugin comando {args json}".
 */
package com.zalvavia.pix;

import app.tauri.plugin.Plugin;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import keystore.AndroidKeyStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ejemplo {
    @Test
    public void ejecutar() throws Exception {
        MainActivity actividad = Tauri.lanzar(null);
        AndroidKeyStoreProvider.install();
        FirebaseApp.initializeApp(actividad);
        Map<String, Plugin> plugins = Map.of(
            "avisos", Tauri.cargar(actividad, "avisos", new AvisosPlugin(actividad)),
            "secretos", Tauri.cargar(actividad, "secretos", new SecretosPlugin(actividad)),
            "visor-pdf", Tauri.cargar(actividad, "visor-pdf", new VisorPdfPlugin(actividad)));

        String comandos = System.getProperty("pix.comandos", "");
        if (new File(comandos).isFile()) {
            comandos = Files.readString(new File(comandos).toPath());
        }
        for (String linea : comandos.split("\n")) {
            String[] partes = linea.trim().split("\\s+", 3);
            if (partes.length < 2) {
                continue;
            }
            Plugin plugin = plugins.get(partes[0]);
            String respuesta = plugin == null
                ? "no hay plugin " + partes[0]
                : Tauri.llamar(plugin, partes[1], partes.length > 2 ? partes[2] : "{}").toString();
            System.out.println(partes[0] + " " + partes[1] + " -> " + respuesta);
        }
    }
}
