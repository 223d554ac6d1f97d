/*
 * Lays the window's content behind the system bars and styles the bars, as androidx.activity's
 * edge-to-edge does. D styles the status and navigation bars; f sets the display-cutout mode, which
 * below API 28 has nothing to set. a.p_2 to a.t_2 are the versions by API level.
 */
package F0;

import android.view.View;
import android.view.Window;

import a.F_2;

public abstract class o_2 {
    public abstract void D(F_2 statusBarStyle, F_2 navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    public void f(Window window) {
    }
}
