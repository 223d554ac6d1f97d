/*
 * Sets the system bar style before TauriActivity's own onCreate runs. It builds a status bar and a
 * navigation bar SystemBarStyle that share the DETECT_DARK_MODE query, evaluates that query against
 * the decor view's resources, picks an EdgeToEdgeImpl by API level, and passes it the styles,
 * window, decor and both results, then has it adjust the window's display-cutout mode.
 */
package com.zalvavia.pix;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;

import kotlin.jvm.functions.Function1;

public final class MainActivity extends TauriActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Estilo de las barras del sistema para modo claro y oscuro, con la
        // consulta que decide por los recursos si el tema está oscuro.
        Function1<Resources, Boolean> consultaOscuro = SystemBarStyle.DETECT_DARK_MODE;
        SystemBarStyle estiloEstado = new SystemBarStyle(0, 0, consultaOscuro);
        SystemBarStyle estiloNavegacion = new SystemBarStyle(
            EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim(), consultaOscuro);

        // El modo oscuro se lee de los recursos del decor, una vez por barra.
        View decor = getWindow().getDecorView();
        boolean estadoOscuro = consultaOscuro.invoke(decor.getResources());
        boolean navegacionOscura = consultaOscuro.invoke(decor.getResources());

        EdgeToEdgeImpl barras;
        // Checks run from the newest API level down, so each device gets the first class whose
        // minimum level it meets; a device on API 29, for example, gets EdgeToEdgeApi29.
        if (Build.VERSION.SDK_INT >= 30) {
            barras = new EdgeToEdgeApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            barras = new EdgeToEdgeApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            barras = new EdgeToEdgeApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            barras = new EdgeToEdgeApi26();
        } else {
            barras = new EdgeToEdgeApi24();
        }
        Window ventana = getWindow();
        // setUp must receive both styles and the two query results before the cutout mode is set.
        barras.setUp(estiloEstado, estiloNavegacion, ventana, decor, estadoOscuro, navegacionOscura);
        barras.adjustLayoutInDisplayCutoutMode(ventana);

        // Called last, so the bar setup above is already done when the inherited setup starts.
        super.onCreate(savedInstanceState);
    }
}
