/*
 * Static wrappers for the layout node's factory and setters, which the screen hands to NodeUpdater
 * when it emits a node.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The layout node's factory and setters (ComposeUiNode's), as the screen emits its boxes and column. */
public final class NodeOps {
    public static final NodeConstructor constructor = new NodeConstructor();
    /**
     * Each setter wraps the matching ComposeUiNode companion block, and the same static instances
     * serve every node that is emitted.
     */
    public static final NodeSetter setMeasurePolicy = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter setLocals = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setKeyHash = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter setModifier = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    /**
     * Wraps UpdaterCalls.noInit so that NodeUpdater.apply can pass it on.
     */
    public static final NodeUpdate keyHashUpdate = new NodeUpdate(UpdaterCalls.noInit);

    private NodeOps() {
    }
}
