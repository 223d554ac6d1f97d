/*
 * Edge to edge from API 28: content also reaches into the display cutout on the short edges.
 */
package a;

import android.view.Window;
import android.view.WindowManager;

public class r_2 extends q_2 {
    @Override
    public void f(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
