/*
 * Holds a single SelectionHandle in a final field and has no behavior.
 */
package unnamed;

public final class ScopeHolder {
    public final SelectionHandle holder;

    public ScopeHolder(SelectionHandle holder) {
        this.holder = holder;
    }
}
