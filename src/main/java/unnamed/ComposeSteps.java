/*
 * Bundles two recurring composition steps into single calls. stringResourceInGroup reads a string
 * resource inside a replace group of its own. setKeyHashAndInit first sets a node's composite key
 * hash and then runs the new-node step.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Steps the compiled composables share: a string resource read in a group of its own, and the key
 * hash step of the compiled inline layouts.
 */
public final class ComposeSteps {
    private ComposeSteps() {
    }

    /** stringResource in a group of its own. */
    public static String stringResourceInGroup(Composer composer, int key, int id, Composer sameComposer, boolean unused) {
        // The replace group, keyed by key, keeps this read's slots apart from its neighbours. It
        // must be closed by the endReplaceGroup below, or the composer's group nesting is left
        // unbalanced.
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** Sets the node's composite key hash, then runs the new-node step (UpdaterCalls.setKeyHash and UpdaterCalls.init). */
    @SuppressWarnings("rawtypes")
    public static void setKeyHashAndInit(int keyHash, Composer composer, Function2 setKeyHash, Composer sameComposer, Function1 onNewNode) {
        // The hash goes through composer and the new-node step through sameComposer, in that
        // order.
        UpdaterCalls.setKeyHash(composer, keyHash, setKeyHash);
        UpdaterCalls.init(sameComposer, onNewNode);
    }
}
