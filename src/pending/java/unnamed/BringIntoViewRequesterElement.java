/*
 * Modifier element keyed on a single pq value. f creates a qq node that holds the value, and k
 * moves an existing node over to this element's value on update. equals and hashCode go by that
 * value alone, so elements with equal values compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A modifier element that links a qq node to a pq state.
 */
final class BringIntoViewRequesterElement extends bx1 {

    public final pq state;

    public BringIntoViewRequesterElement(pq state) {
        this.state = state;
    }

    /**
     * Two elements are equal when their states match under Intrinsics.areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        // The same instance gives true at once. A null, a different type or an element with a
        // different state gives false.
        if (this != obj) {
            if (obj instanceof BringIntoViewRequesterElement) {
                pq otherState = ((BringIntoViewRequesterElement) obj).state;
                if (Intrinsics.areEqual(this.state, otherState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final ww1 f() {
        qq node = new qq();
        // A new node starts out holding this element's state directly; only k goes through the old
        // state and the new state.
        node.s = state;
        return node;
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }

    /**
     * The node is removed from the old state before being added to the new one, then the state is
     * stored. This way a node is never held by two states, and a null state on either side is
     * skipped.
     */
    @Override
    public final void k(ww1 node) {
        // node must be a qq, as f creates, or the cast throws ClassCastException.
        qq stateNode = (qq) node;
        pq oldState = stateNode.s;
        if (oldState != null) {
            oldState.a.j(stateNode);
        }
        pq newState = this.state;
        if (newState != null) {
            newState.a.b(stateNode);
        }
        stateNode.s = newState;
    }
}
