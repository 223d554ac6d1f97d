/*
 * Follows the page that the web view loads: currentUrl is the URL of the page being loaded, or
 * about:blank before any.
 */
package com.zalvavia.pix;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RustWebViewClient extends WebViewClient {
    public volatile String currentUrl = "about:blank";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        currentUrl = url;
    }
}
