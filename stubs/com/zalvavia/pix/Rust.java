/*
 * Stand-in for the app's native Rust library, which Tauri builds and loads and which can't be had
 * here: it logs each call and keeps it in calls, as [method, arguments...], oldest first.
 */
package com.zalvavia.pix;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Rust {
    public static final List<List<String>> calls = new CopyOnWriteArrayList<>();

    public static void ipc(String webViewId, String url, String message) {
        record("ipc", webViewId, url, message);
    }

    public static void onFirstActivityCreate() {
        record("onFirstActivityCreate");
    }

    public static void onFirstActivityCreateWry() {
        record("onFirstActivityCreateWry");
    }

    private static void record(String... call) {
        List<String> entry = new ArrayList<>(Arrays.asList(call));
        Log.i("Rust", entry.toString());
        calls.add(entry);
    }
}
