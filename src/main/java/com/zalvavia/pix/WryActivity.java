/*
 * Creates the main window's web view, joins it to Rust through the page's "ipc" interface and shows
 * it; WryLifecycleObserver tells Rust when the activity is created.
 */
package com.zalvavia.pix;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public abstract class WryActivity extends ComponentActivity {
    /** The label of Tauri's main window, the id its web view carries to Rust. */
    public static final String MAIN_WINDOW = "main";

    public RustWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebViewClient client = new RustWebViewClient();
        webView = new RustWebView(this, MAIN_WINDOW);
        webView.setWebViewClient(client);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Ipc(webView, client), "ipc");
        setContentView(webView);
        getLifecycle().addObserver(WryLifecycleObserver.INSTANCE);
    }
}
