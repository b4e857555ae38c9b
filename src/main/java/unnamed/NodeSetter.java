/*
 * Holds one ComposeUiNode setter block for NodeUpdater, and the wildcard leaves the type of the
 * set value unchecked at compile time.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A setter of the layout node being emitted. */
public final class NodeSetter {
    public final Function2<ComposeUiNode, ?, Unit> block;

    public NodeSetter(Function2<ComposeUiNode, ?, Unit> block) {
        this.block = block;
    }
}
