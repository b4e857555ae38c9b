/*
 * A click handler for a model row's button. It checks its kind, runs the list's shared action,
 * then passes the row's model to the frame function and returns whatever that returns.
 */
package unnamed;

/**
 * Kind 0, a model row's button: runs the list's action, then its model callback with the row's
 * model.
 */
public final class ModelRowAction implements Action {
    public final Action action;
    public final FrameFunction frameFunction;
    public final ModelEntry entry;
    public final int kind;

    public ModelRowAction(Action action, FrameFunction frameFunction, ModelEntry entry, int kind) {
        this.action = action;
        this.frameFunction = frameFunction;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object dispatch() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The shared action always runs first, so its effect comes before the model callback's. If
        // the kind check fails, neither runs.
        action.dispatch();
        return frameFunction.invoke(entry.model);
    }
}
