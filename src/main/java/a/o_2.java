/*
 * The default scrims of the navigation bar, light and dark, as androidx.activity's edge-to-edge
 * gives them.
 */
package a;

import androidx.activity.EdgeToEdge;

public final class o_2 {
    public static final int a = EdgeToEdge.getDefaultLightScrim();
    public static final int b = EdgeToEdge.getDefaultDarkScrim();
}
