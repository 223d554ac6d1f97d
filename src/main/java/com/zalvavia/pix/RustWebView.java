/*
 * The web view of one Tauri window, known to Rust by the window's id.
 */
package com.zalvavia.pix;

import android.content.Context;
import android.webkit.WebView;

public class RustWebView extends WebView {
    private final String webViewId;

    public RustWebView(Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
    }

    public String getWebViewId() {
        return webViewId;
    }
}
