package unnamed;

/** The layout node's factory and setters (ComposeUiNode's), as the screen emits its boxes and column. */
public final class NodeOps {
    public static final NodeConstructor constructor = new NodeConstructor();
    public static final NodeSetter setMeasurePolicy = new NodeSetter(a20.g);
    public static final NodeSetter setLocals = new NodeSetter(a20.f);
    public static final NodeSetter setKeyHash = new NodeSetter(a20.j);
    public static final NodeSetter setModifier = new NodeSetter(a20.d);
    public static final NodeUpdate keyHashUpdate = new NodeUpdate(a20.k);

    private NodeOps() {
    }
}
