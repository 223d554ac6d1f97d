/*
 * The style of one system bar: its colour in light mode, its colour in dark mode, and the query that
 * tells the two modes apart. androidx.activity.SystemBarStyle keeps these members internal to the
 * library, so the app has its own.
 */
package com.zalvavia.pix;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class SystemBarStyle {
    /** The query "is this theme dark": the night bits of the resources' uiMode. */
    public static final Function1<Resources, Boolean> DETECT_DARK_MODE = resources ->
        (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES;

    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim,
            Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
