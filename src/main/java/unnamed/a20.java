package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The layout node's constructor and setters, as the compiled inline layouts use them.
 */
public final class a20 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, Object, Unit> d = cast(ComposeUiNode.Companion.getSetModifier());
    public static final Function2<ComposeUiNode, Object, Unit> f = cast(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Function2<ComposeUiNode, Object, Unit> g = cast(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final Function2<ComposeUiNode, Object, Unit> j = cast(ComposeUiNode.Companion.getSetCompositeKeyHash());
    /** Runs on a new node; the Compose version in this build has nothing to do at that point. */
    public static final Function1<ComposeUiNode, Unit> k = node -> Unit.INSTANCE;

    private a20() {
    }

    @SuppressWarnings("unchecked")
    private static Function2<ComposeUiNode, Object, Unit> cast(Function2<?, ?, ?> setter) {
        return (Function2<ComposeUiNode, Object, Unit>) setter;
    }
}
