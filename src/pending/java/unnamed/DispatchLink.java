package unnamed;

public final class DispatchLink extends SlotOperation {
    public static final DispatchLink INSTANCE = new DispatchLink(0, 1, 1);

    public DispatchLink(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.SlotOperation
    public final void process(OperationArgs explorer, ApplierRef scope, SlotEditor block, RememberTracker state, OperationContext callback) {
        // Takes the remembered item from object slot 0. It is added to the removed set first, then
        // pushed onto the released stack.
        RememberedItem cursor = (RememberedItem) explorer.objectAt(0);
        state.removed.add(cursor);
        state.released.push(cursor);
    }
}
