package unnamed;

/**
 * Element that builds and refreshes a MetricsNode. Equality compares the key by value through
 * LangUtils.areEqual.
 */
final class ScopedNodeElement extends ElementBase {
    public final FloatMetrics key;

    public ScopedNodeElement(FloatMetrics metrics) {
        this.key = metrics;
    }

    @Override
    public UiNode create() {
        MetricsNode node = new MetricsNode();
        node.metrics = this.key;

        return node;
    }

    @Override
    public void update(UiNode uiNode) {
        MetricsNode node = (MetricsNode) uiNode;
        node.metrics = this.key;
    }

    @Override
    public int hashCode() {
        // Calls key.hashCode directly, so key must not be null.
        return this.key.hashCode();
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
            return LangUtils.areEqual(this.key, scoped.key);
        }
    }
}
