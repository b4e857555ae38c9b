package unnamed;

public final class PseudoSelectorEvaluator extends SelectorBase {
    public final int mode;


    public PseudoSelectorEvaluator(kp0 selector, int mode) {
        super(selector);
        this.mode = mode;
    }

    /**
     * Cost: :is and :not add 2 to the inner selector's cost and the ancestor form doubles it, so
     * inner 3 gives 5 or 6.
     */
    @Override
    public final int a() {
        switch (this.mode) {
            case 0:
                return ((kp0) this.evaluator).a() + 2;
            case 1:
                return ((kp0) this.evaluator).a() + 2;
            default:
                return ((kp0) this.evaluator).a() * 2;
        }
    }

    @Override
    public final boolean b(xl0 element, xl0 element2) {
        switch (this.mode) {
            case 0:
                return ((kp0) this.evaluator).b(element, element2);
            case 1:
                return !matchesEvaluator(element, element2);
            default:
                // Walk up the ancestors of element2, stopping at element
                if (element != element2) {

                    for (xl0 ancestor = (xl0) element2.e; ancestor != null; ancestor = (xl0) ancestor.e) {
                        if (matchesEvaluator(element, ancestor)) {
                            return true;
                        }

                        if (ancestor == element) {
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
                // The trailing space marks the ancestor (descendant) form.
                return String.format("%s ", this.evaluator);
        }
    }
}
