/*
 * Sets the system bar style before TauriActivity's own onCreate runs. It builds a light and a dark
 * F_2 style that share the E_2.e query, evaluates that query against the decor view's resources,
 * picks a bar handler class by API level, and passes it the styles, window, decor and both
 * results, then calls f on the window.
 */
package com.zalvavia.pix;

import a.E_2;
import a.F_2;
import a.o_2;
import a.p_2;
import a.q_2;
import a.r_2;
import a.s_2;
import a.t_2;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import kotlin.jvm.functions.Function1;

public final class MainActivity extends TauriActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Estilo de las barras del sistema para modo claro y oscuro, con la
        // consulta que decide por los recursos si el tema está oscuro.
        int claro = o_2.a;
        Function1<Resources, Boolean> consultaOscuro;
        F_2 estiloClaro = new F_2(0, 0, consultaOscuro = E_2.e);
        F_2 estiloOscuro = new F_2(o_2.a, o_2.b, consultaOscuro);

        // El modo oscuro se lee de los recursos del decor, una vez por barra.
        View decor = getWindow().getDecorView();
        boolean esClarox = ((Boolean) consultaOscuro.invoke(decor.getResources())).booleanValue();
        boolean esOscuro = ((Boolean) consultaOscuro.invoke(decor.getResources())).booleanValue();

        F0.o_2 barras;
        // Checks run from the newest API level down, so each device gets the first class whose
        // minimum level it meets; a device on API 29, for example, gets s_2.
        if (Build.VERSION.SDK_INT >= 30) {
            barras = new t_2();
        } else if (Build.VERSION.SDK_INT >= 29) {
            barras = new s_2();
        } else if (Build.VERSION.SDK_INT >= 28) {
            barras = new r_2();
        } else if (Build.VERSION.SDK_INT >= 26) {
            barras = new q_2();
        } else {
            barras = new p_2();
        }
        Window ventana = getWindow();
        // D must receive both styles and the two query results before f is applied to the window.
        barras.D(estiloClaro, estiloOscuro, ventana, decor, esClarox, esOscuro);
        Window ventana2 = getWindow();
        barras.f(ventana2);

        // Called last, so the bar setup above is already done when the inherited setup starts.
        super.onCreate(savedInstanceState);
    }
}
