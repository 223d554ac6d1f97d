package com.zalvavia.pix;

public final class BuildConfig {
}
