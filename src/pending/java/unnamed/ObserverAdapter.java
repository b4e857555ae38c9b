/*
 * Modifier node that hands each event scope to the given handler; the handler must also be a
 * LambdaBase, or the constructor's cast fails.
 */
package unnamed;

public final class ObserverAdapter extends ModifierNodeBase implements EventNode {
    public final LambdaBase delegate;

    public ObserverAdapter(FrameFunction handler) {
        this.delegate = (LambdaBase) handler;
    }

    @Override
    public final void handleEvent(EventScope scope) {
        ((FrameFunction) this.delegate).invoke(scope);
    }
}
