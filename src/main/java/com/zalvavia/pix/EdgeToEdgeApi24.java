/*
 * Edge to edge from API 24: content behind the bars, the bars' colours from their styles, and light
 * or dark status bar icons. The navigation bar's icons can't change colour yet, so it takes its dark
 * colour.
 */
package com.zalvavia.pix;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeApi24 extends EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        new WindowInsetsControllerCompat(window, view)
            .setAppearanceLightStatusBars(!statusBarIsDark);
    }
}
