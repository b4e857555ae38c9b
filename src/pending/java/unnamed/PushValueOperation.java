package unnamed;

/**
 * Pushes the value from slot 0 onto senseLock.
 */
public final class PushValueOperation extends i72 {

    public static final PushValueOperation instance = new PushValueOperation(0, 1, 1);

    public PushValueOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void a(vw senseScheduler, ri reference, v03 senseLock, dl2 slotSnapshot, j72 slotObserver) {
        Object defaultValue = senseScheduler.g(0);
        senseLock.S(defaultValue);
    }
}
