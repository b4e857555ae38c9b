package unnamed;

/**
 * Element that builds and refreshes a MetricsNode. Equality compares the padding values through
 * LangUtils.areEqual.
 */
final class ScopedNodeElement extends ElementBase {
    public final PaddingValues paddingValues;

    public ScopedNodeElement(PaddingValues paddingValues) {
        this.paddingValues = paddingValues;
    }

    @Override
    public UiNode create() {
        MetricsNode node = new MetricsNode();
        node.metrics = this.paddingValues;

        return node;
    }

    @Override
    public void update(UiNode uiNode) {
        MetricsNode node = (MetricsNode) uiNode;
        node.metrics = this.paddingValues;
    }

    @Override
    public int hashCode() {
        // Calls paddingValues.hashCode directly, so paddingValues must not be null.
        return this.paddingValues.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        ScopedNodeElement scoped;
        // Any other type, or null, compares unequal.
        if (other instanceof ScopedNodeElement) {
            scoped = (ScopedNodeElement) other;
        } else {
            scoped = null;
        }
        if (scoped == null) {
            return false;
        } else {
            return LangUtils.areEqual(this.paddingValues, scoped.paddingValues);
        }
    }
}
