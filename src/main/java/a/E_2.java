/*
 * The query "is this theme dark": the night bits of the resources' uiMode.
 */
package a;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class E_2 {
    public static final Function1<Resources, Boolean> e = resources ->
        (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            == Configuration.UI_MODE_NIGHT_YES;
}
