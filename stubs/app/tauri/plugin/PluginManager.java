/*
 * Stand-in for Tauri's plugin manager (the Tauri runtime is not served): loads each plugin under its
 * name and hands every new intent of the activity to the plugins loaded.
 */
package app.tauri.plugin;

import android.content.Intent;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void load(WebView webView, String name, Plugin plugin) {
        plugin.load(webView);
        plugins.put(name, plugin);
    }

    public void onNewIntent(Intent intent) {
        for (Plugin plugin : plugins.values()) {
            plugin.onNewIntent(intent);
        }
    }
}
