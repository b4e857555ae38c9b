/*
 * A modifier element that carries a FrameFunction offset. create builds a PxOffsetNode with
 * rtlAware set. update copies the offset onto an existing node and requests a relayout only when
 * needed. Equality compares offsets by reference.
 */
package unnamed;

final class OffsetPxModifier extends ModifierElement {
    public final FrameFunction offset;

    public OffsetPxModifier(FrameFunction offset) {
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        OffsetPxModifier that = other instanceof OffsetPxModifier ? (OffsetPxModifier) other : null;
        return that != null && this.offset == that.offset;
    }

    @Override
    public final ElementNode create() {
        PxOffsetNode node = new PxOffsetNode();
        node.offset = this.offset;
        node.rtlAware = true;
        return node;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + (this.offset.hashCode() * 31);
    }

    @Override
    public final void update(ElementNode node) {
        PxOffsetNode offsetNode = (PxOffsetNode) node;
        FrameFunction oldOffset = offsetNode.offset;
        FrameFunction newOffset = this.offset;
        // Relayout is requested when the offset reference changed or rtlAware was off. Because the
        // comparison is by reference, an equal but distinct FrameFunction still triggers it.
        if (oldOffset != newOffset || !offsetNode.rtlAware) {
            NodeAccess.requireLayoutNode(offsetNode).requestRelayout(false);
        }
        offsetNode.offset = newOffset;
        offsetNode.rtlAware = true;
    }

    @Override
    public final String toString() {
        return "OffsetPxModifier(offset=" + this.offset + ", rtlAware=true)";
    }
}
