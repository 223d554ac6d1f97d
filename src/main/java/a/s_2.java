/*
 * Edge to edge from API 29: both bars transparent, the system keeping the navigation bar's contrast
 * and not the status bar's.
 */
package a;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class s_2 extends r_2 {
    @Override
    public void D(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.D(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark,
            navigationBarIsDark);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
    }
}
