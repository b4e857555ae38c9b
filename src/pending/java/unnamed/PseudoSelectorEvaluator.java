/*
 * Wraps one inner evaluator in a selector form chosen by mode. Mode 0 renders as :is(...) and
 * passes the match through. Mode 1 renders as :not(...) and negates it. Any other mode is a
 * descendant combinator that matches when an element up the chain toward root matches. a() derives
 * its value from the inner evaluator's a(), b() performs the match, and toString renders the
 * selector text.
 */
package unnamed;

public final class PseudoSelectorEvaluator extends SelectorBase {
    public final int mode;


    public PseudoSelectorEvaluator(kp0 selector, int mode) {
        super(selector);
        this.mode = mode;
    }

    @Override
    public final int a() {
        switch (this.mode) {
            case 0:
                return ((kp0) this.evaluator).a() + 2;
            case 1:
                return ((kp0) this.evaluator).a() + 2;
            default:
                // Worked example: with an inner a() of 3, modes 0 and 1 return 5 and the
                // descendant form returns 6.
                return ((kp0) this.evaluator).a() * 2;
        }
    }

    @Override
    public final boolean b(xl0 root, xl0 element) {
        switch (this.mode) {
            case 0:
                return ((kp0) this.evaluator).b(root, element);
            case 1:
                // Negates matchesEvaluator, the base class's check of the wrapped evaluator.
                return !matchesEvaluator(root, element);
            default:
                // Walk up the ancestors of element, stopping at root
                if (root != element) {

                    for (xl0 ancestor = (xl0) element.e; ancestor != null; ancestor = (xl0) ancestor.e) {
                        if (matchesEvaluator(root, ancestor)) {
                            return true;
                        }

                        // The root check comes after the match, so root itself can match but
                        // nothing above it is examined. The walk also ends when e is null.
                        if (ancestor == root) {
                            break;
                        }
                    }

                }
                return false;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return String.format(":is(%s)", this.evaluator);
            case 1:
                return String.format(":not(%s)", this.evaluator);
            default:
                // The trailing space is the descendant combinator placed after the inner
                // selector's text.
                return String.format("%s ", this.evaluator);
        }
    }
}
