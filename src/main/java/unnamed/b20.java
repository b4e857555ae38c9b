package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * The layout node's companion, which holds the node constructor and setters (see a20).
 */
public final class b20 {
    public static final ComposeUiNode.Companion b = ComposeUiNode.Companion;

    private b20() {
    }
}
