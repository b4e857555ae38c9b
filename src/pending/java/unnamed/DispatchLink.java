/*
 * A slot operation with no int arguments and one object argument. It adds that RememberedItem to
 * the tracker's removed collection and pushes it onto the released stack.
 */
package unnamed;

public final class DispatchLink extends SlotOperation {
    public static final DispatchLink INSTANCE = new DispatchLink(0, 1, 1);

    public DispatchLink(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override // unnamed.SlotOperation
    public final void process(OperationArgs args, ApplierRef applier, SlotEditor editor, RememberTracker tracker, OperationContext env) {
        RememberedItem item = (RememberedItem) args.objectAt(0);
        tracker.removed.add(item);
        tracker.released.push(item);
    }
}
