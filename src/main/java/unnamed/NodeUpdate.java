/*
 * Holds a block run on a ComposeUiNode, which NodeUpdater.apply hands to UpdaterCalls.init.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An update of a new layout node. */
public final class NodeUpdate {
    public final Function1<ComposeUiNode, Unit> block;

    public NodeUpdate(Function1<ComposeUiNode, Unit> block) {
        this.block = block;
    }
}
