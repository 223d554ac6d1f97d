/*
 * Stand-in for Tauri's plugin base class (the Tauri runtime is not served): Tauri makes each plugin
 * with the activity, calls load once with the web view, and hands it the activity's new intents.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public abstract class Plugin {
    public Plugin(Activity activity) {
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }
}
