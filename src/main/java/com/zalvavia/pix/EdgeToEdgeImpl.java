/*
 * Lays the window's content behind the system bars and styles the bars, as androidx.activity's
 * edge-to-edge does; the library keeps its own versions private, so these are the app's. setUp
 * styles the status and navigation bars; adjustLayoutInDisplayCutoutMode sets the display-cutout
 * mode, which below API 28 has nothing to set. EdgeToEdgeApi24 to EdgeToEdgeApi30 are the versions
 * by API level.
 */
package com.zalvavia.pix;

import android.view.View;
import android.view.Window;

public abstract class EdgeToEdgeImpl {
    public abstract void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    public void adjustLayoutInDisplayCutoutMode(Window window) {
    }
}
