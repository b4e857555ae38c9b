package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.core.content.ContextCompat;

/**
 * LaunchedEffect for compiled composables, and the permission check.
 */
public final class Dimension {
    private Dimension() {
    }

    /** Runs block in the composition's scope, again whenever key changes. */
    public static void launchedEffect(Composer composer, TwoArgFunction block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
