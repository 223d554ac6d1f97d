/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalvavia.pix;

public final class WryActivityKt {
}
