/*
 * Edge to edge from API 30: content reaches into the display cutout on every edge.
 */
package a;

import android.view.Window;
import android.view.WindowManager;

public class t_2 extends s_2 {
    @Override
    public void f(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
