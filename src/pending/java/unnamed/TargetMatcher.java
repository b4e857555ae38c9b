/*
 * Records whether a given target has been seen: a sets found once the passed shape is the very
 * same object as target.
 */
package unnamed;

public final class TargetMatcher implements mv2 {
    public boolean found;
    public final px2 target;

    public TargetMatcher(px2 target) {
        this.target = target;
    }

    @Override
    public final void a(BooleanSemanticsKey scope, Object shape) {
        // This is an identity comparison, not equals, and found is never reset, so a single match
        // stays recorded.
        if (shape == this.target) {
            this.found = true;
        }
    }
}
