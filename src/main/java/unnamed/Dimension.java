/*
 * Each method forwards one call with fixed extra arguments. This gives Java screen code Compose
 * effects and remembered lambdas with the composer passed explicitly, plus ContextCompat's
 * permission check.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

/**
 * Compose helpers called from Java: LaunchedEffect, and a remembered composable lambda; and the
 * permission check.
 */
public final class Dimension {
    private Dimension() {
    }

    /** Runs block in the composition's scope, again whenever key changes. */
    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        // Passes 0 as changed, so Compose compares key itself. When key changes, the running block
        // is cancelled before the new one starts.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /**
     * The same as rememberLambda. Both keep one remembered instance per key at the call site,
     * tracked so it follows a changed block.
     */
    public static Function2 composableLambda(int key, Object block, Composer composer) {
        return rememberLambda(key, block, composer);
    }

    public static Function2 rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
