/*
 * Opens a PDF received as Base64 by writing it into a fresh subdirectory of the app cache and
 * handing it to an external viewer through a FileProvider URI. Each call first prunes cache
 * entries older than a day, so earlier files stay readable for a while without piling up. On
 * failure the directory created for this call is deleted, and the error code tells a missing
 * viewer apart from any other failure.
 */
package com.zalvavia.pix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

@TauriPlugin
public final class VisorPdfPlugin extends Plugin {
    public final Activity activity;

    public VisorPdfPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    public void abrir(final Invoke invoke) {
        final Activity ctx = this.activity;

        File contains = null;
        try {
            PdfParaAbrir pdf = invoke.parseArgs(PdfParaAbrir.class);

            File cacheDir = new File(ctx.getCacheDir(), "pix-pdf");
            // 86400000 ms is 24 hours; entries last modified before this instant are removed.
            long limit = System.currentTimeMillis() - 86400000L;
            // listFiles returns null when pix-pdf does not exist yet, as on first use, so pruning
            // is skipped then.
            File[] files = cacheDir.listFiles();
            // Remove cached entries older than one day
            if (files != null) {
                Collection<File> listQualificado = new ArrayList<>();
                for(int index = 0; index < files.length; ++index) {
                    File target1 = files[index];
                    if (target1.lastModified() < limit) {
                        listQualificado.add(target1);
                    }
                }
                Iterator<File> iterator = listQualificado.iterator();
                while(iterator.hasNext()) {
                    File it = iterator.next();
                    FilesKt.deleteRecursively(it);
                }
            }

            // A random directory per call keeps two PDFs with the same name from overwriting each
            // other. mkdirs also creates pix-pdf if it is missing.
            contains = new File(cacheDir, UUID.randomUUID().toString());
            if (!contains.mkdirs()) {
                throw new IllegalStateException("Check failed.");
            }
            // getName drops any directory parts, so a name like a/b/x.pdf is written as x.pdf
            // inside this call's directory.
            File target = new File(contains, new File(pdf.getNombre()).getName());

            byte[] bytes = Base64.decode(pdf.getBase64(), Base64.DEFAULT);

            FileOutputStream fos = new FileOutputStream(target);
            try {
                fos.write(bytes);
            } catch (Throwable writeError) {
                try {
                    throw writeError;
                } finally {
                    CloseableKt.closeFinally(fos, writeError);
                }
            }
            fos.close();

            String authority = ctx.getPackageName() + ".fileprovider";
            // getUriForFile throws IllegalArgumentException if the authority or path is not
            // configured, which is handled by the generic catch.
            Uri uri = FileProvider.getUriForFile(ctx, authority, target);

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the viewer read the file.
            intent.addFlags(1);

            ctx.startActivity(intent);

            invoke.resolve();
        } catch (ActivityNotFoundException e) {
            // contains is null only if the failure came before the directory path was chosen, and
            // then there is nothing to remove.
            if (contains != null) {
                FilesKt.deleteRecursively(contains);
            }
            invoke.reject(null, "visor_pdf_no_disponible");
        } catch (Exception e) {
            if (contains != null) {
                FilesKt.deleteRecursively(contains);
            }
            invoke.reject(null, "visor_pdf_no_pudo_abrir");
        }
    }
}
