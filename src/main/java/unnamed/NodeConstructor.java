/*
 * Supplies Compose's layout-node factory as a Function0, and each invoke returns a new node from
 * ComposeUiNode's constructor.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** The layout node's factory (ComposeUiNode.Constructor). */
public final class NodeConstructor implements Function0<ComposeUiNode> {
    @Override
    public ComposeUiNode invoke() {
        return ComposeUiNode.Companion.getConstructor().invoke();
    }
}
