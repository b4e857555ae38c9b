package unnamed;

public final class MovableContentOperation extends i72 {

    public static final MovableContentOperation instance = new MovableContentOperation(0, 4, 1);

    public MovableContentOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void a(vw senseScheduler, ri reference, v03 senseLock, dl2 slotSnapshot, j72 slotObserver) {
        // Slots read: 0 target, 1 source composition, 2 and 3 the from and to states.
        ay1 fromState = (ay1) senseScheduler.g(2);
        ay1 toState = (ay1) senseScheduler.g(3);
        m20 from = (m20) senseScheduler.g(1);
        zx1 to = (zx1) senseScheduler.g(0);
        // After applying fromState to from, this always ends by throwing.
        from.m(fromState);
        k20.b("Could not resolve state for movable content");
        throw new UnsupportedDimensionException();
    }
}
