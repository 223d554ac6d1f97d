/*
 * Builds a user-agent string. With no parts it returns "Tauri"; otherwise the parts are joined
 * with slashes, so ("a","b") gives "Tauri/a/b".
 */
package com.zalvavia.pix;

import android.text.TextUtils;

public final class Logger {
    public static final class Companion {
        public static String userAgent(String... parts) {
            return parts.length == 0 ? "Tauri" : "Tauri/"
                    + TextUtils.join("/", parts);
        }
    }
}
