/*
 * Modifier node that passes each event scope to the nodes reached under the EVENT traversal key,
 * wrapped in an EventAction. On release it traverses the same key again with NodeAction(13).
 */
package unnamed;

public final class EventObserver extends ModifierNodeBase implements EventNode {
    public NodeAction action;

    @Override
    public final void onRelease() {
        ComposeHelpers.traverseByKey(this, TraversalKeys.EVENT, new NodeAction(13));
    }

    @Override
    public final void handleEvent(EventScope scope) {
        ComposeHelpers.traverseByKey(this, TraversalKeys.EVENT, new EventAction(scope, 0));
        this.action.getClass();
    }
}
