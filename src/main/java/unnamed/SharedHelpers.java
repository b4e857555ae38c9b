/*
 * Unwraps the setter and update holders and hands their blocks to ComposeSteps.setKeyHashAndInit,
 * together with the key hash and both composer arguments, in that order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** Sets a new node's key hash and runs its update. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    public static void updateKeyHashAndApply(int keyHash, Composer composer, NodeSetter setter, Composer sameComposer, NodeUpdate update) {
        ComposeSteps.setKeyHashAndInit(keyHash, composer, setter.block, sameComposer, update.block);
    }
}
