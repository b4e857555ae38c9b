package unnamed;

public final class PseudoSelectorEvaluator extends SelectorBase {
    public final int mode;


    public PseudoSelectorEvaluator(kp0 selector, int i) {
        super(selector);
        this.mode = i;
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

                    for (xl0 element3 = (xl0) element2.e; element3 != null; element3 = (xl0) element3.e) {
                        if (matchesEvaluator(element, element3)) {
                            return true;
                        }

                        if (element3 == element) {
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
                return String.format(":is(%s)", (kp0) this.evaluator);
            case 1:
                return String.format(":not(%s)", (kp0) this.evaluator);
            default:
                // The trailing space marks the ancestor (descendant) form.
                return String.format("%s ", (kp0) this.evaluator);
        }
    }
}
