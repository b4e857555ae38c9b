/*
 * Forwards the Updater calls on the node being emitted to UpdaterCalls, unwrapping each NodeSetter
 * or NodeUpdate to its block.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** The Updater's calls on the node being emitted. */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(Composer composer, NodeSetter setter, Object value) {
        UpdaterCalls.set(composer, setter.block, value);
    }

    /**
     * Unlike set, this method takes the key hash before the setter, in the same order that
     * UpdaterCalls.setKeyHash takes them.
     */
    public static void updateKeyHash(Composer composer, Integer keyHash, NodeSetter setter) {
        UpdaterCalls.setKeyHash(composer, keyHash, setter.block);
    }

    public static void apply(Composer composer, NodeUpdate update) {
        UpdaterCalls.init(composer, update.block);
    }
}
