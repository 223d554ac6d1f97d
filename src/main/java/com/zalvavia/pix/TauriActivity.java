/*
 * The Tauri activity that MainActivity extends: holds the plugin manager that Tauri loads the plugins
 * into, and hands it each new intent, so a plugin hears a notice tapped while the app is alive.
 */
package com.zalvavia.pix;

import android.content.Intent;

import app.tauri.plugin.PluginManager;

public abstract class TauriActivity extends WryActivity {
    public final PluginManager pluginManager = new PluginManager();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pluginManager.onNewIntent(intent);
    }
}
