/*
 * Edge to edge from API 26: the navigation bar too takes its colour by the mode, with light or dark
 * icons.
 */
package com.zalvavia.pix;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeApi26 extends EdgeToEdgeApi24 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark,
            navigationBarIsDark);
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        new WindowInsetsControllerCompat(window, view)
            .setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
