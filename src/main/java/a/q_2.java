/*
 * Edge to edge from API 26: the navigation bar too takes its colour by the mode, with light or dark
 * icons.
 */
package a;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class q_2 extends p_2 {
    @Override
    public void D(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.D(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark,
            navigationBarIsDark);
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        new WindowInsetsControllerCompat(window, view)
            .setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
