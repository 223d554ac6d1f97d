/*
 * A shared lifecycle observer whose onCreate calls Rust.onFirstActivityCreate and then
 * Rust.onFirstActivityCreateWry, in that order, when an owner it is registered with is created.
 */
package com.zalvavia.pix;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class WryLifecycleObserver implements DefaultLifecycleObserver {
    public static final WryLifecycleObserver INSTANCE = new WryLifecycleObserver();

    @Override
    public void onCreate(LifecycleOwner owner) {
        Rust.onFirstActivityCreate();
        Rust.onFirstActivityCreateWry();
    }
}
