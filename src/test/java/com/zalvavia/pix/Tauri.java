/*
 * La parte de Tauri en las pruebas y en Ejemplo: lanza la app desde su intent de inicio, carga un
 * plugin en el pluginManager de la actividad con su RustWebView y le pasa un comando como lo hace
 * Tauri, llamando al método @Command de ese nombre con un Invoke de los argumentos.
 */
package com.zalvavia.pix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.tauri.annotation.Command;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

final class Tauri {
    /** La respuesta de un comando: sus datos, o el mensaje y el código del error. */
    record Respuesta(JSObject datos, String mensaje, String codigo) {
        @Override
        public String toString() {
            return datos != null ? datos.toString() : "error: " + mensaje + " (" + codigo + ")";
        }
    }

    static MainActivity lanzar(Bundle extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null) {
            inicio.putExtras(extras);
        }
        Class<? extends MainActivity> actividad =
            Class.forName(inicio.getComponent().getClassName()).asSubclass(MainActivity.class);
        return Robolectric.buildActivity(actividad, inicio).setup().get();
    }

    static <P extends Plugin> P cargar(TauriActivity actividad, String nombre, P plugin) {
        actividad.pluginManager.load(actividad.webView, nombre, plugin);
        return plugin;
    }

    static Respuesta llamar(Plugin plugin, String comando, String args) throws Exception {
        Method metodo = plugin.getClass().getMethod(comando, Invoke.class);
        if (!metodo.isAnnotationPresent(Command.class)) {
            throw new NoSuchMethodException(comando + " no es un @Command");
        }
        CompletableFuture<Respuesta> respuesta = new CompletableFuture<>();
        metodo.invoke(plugin, new Invoke(new JSObject(args),
            (datos, mensaje, codigo) -> respuesta.complete(new Respuesta(datos, mensaje, codigo))));
        return respuesta.get(10, TimeUnit.SECONDS);
    }

    private Tauri() {
    }
}
