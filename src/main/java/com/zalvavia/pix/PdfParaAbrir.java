/*
 * Carries the arguments of the PDF-opening command: a file name and the file's bytes in base64.
 * The @InvokeArg annotation lets a command read its arguments into this class. Both fields stay
 * null until they are set.
 */
package com.zalvavia.pix;

import app.tauri.annotation.InvokeArg;

/**
 * Lo que la app le manda al plugin para abrir un PDF: el nombre y los bytes
 * en base64.
 */
@InvokeArg
public final class PdfParaAbrir {
    public String nombre;
    public String base64;

    public PdfParaAbrir() {}

    public final String getBase64() {
        return base64;
    }

    public final String getNombre() {
        return nombre;
    }

    public final void setBase64(String base64) {
        this.base64 = base64;
    }

    public final void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
