/*
 * The style of one system bar: its colour in light mode, its colour in dark mode, and the query that
 * tells the two modes apart.
 */
package a;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class F_2 {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public F_2(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }
}
