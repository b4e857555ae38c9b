/*
 * Defines an operation that reads from, to, fromState and toState from argument slots 1, 0, 2 and
 * 3 and passes fromState to from.m. It then calls k20.b with a resolution message and throws
 * UnsupportedDimensionException, so a never returns normally. The shared instance passes 0, 4 and
 * 1 to the base constructor.
 */
package unnamed;

public final class MovableContentOperation extends i72 {

    public static final MovableContentOperation instance = new MovableContentOperation(0, 4, 1);

    public MovableContentOperation(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override
    public final void a(vw args, ri applier, v03 writer, dl2 rememberManager, j72 errorContext) {
        ay1 fromState = (ay1) args.g(2);
        ay1 toState = (ay1) args.g(3);
        m20 from = (m20) args.g(1);
        zx1 to = (zx1) args.g(0);
        from.m(fromState);
        k20.b("Could not resolve state for movable content");
        throw new UnsupportedDimensionException();
    }
}
