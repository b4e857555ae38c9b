/*
 * Builds and updates a CallbackNode that holds the given ResultCallback. Both create and update
 * reset the node's packed pair.
 */
package unnamed;

final class NodeElement extends ElementBase {
    public final ResultCallback key;

    public NodeElement(ResultCallback key) {
        this.key = key;
    }

    @Override
    public UiNode create() {
        // The int sign-extends into the long. Masking the low half with 0xffffffffL stops those
        // extended upper bits from overwriting the high half when the two halves are ORed.
        long unspecified = Integer.MIN_VALUE;
        CallbackNode node = new CallbackNode();
        node.callback = this.key;
        // both halves of the packed pair hold Integer.MIN_VALUE
        node.packedPair = unspecified & 0xffffffffL | unspecified << 32;
        return node;
    }

    @Override
    public void update(UiNode uiNode) {
        long unspecified = Integer.MIN_VALUE;
        CallbackNode node = (CallbackNode) uiNode;
        node.callback = this.key;
        node.packedPair = unspecified & 0xffffffffL | unspecified << 32;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof NodeElement)) {
            return false;
        }

        NodeElement node = (NodeElement) other;
        // Equality compares the key by reference while hashCode uses the key's own hash. Equal
        // elements share one key object, so their hashes always match.
        return this.key == node.key;
    }
}
