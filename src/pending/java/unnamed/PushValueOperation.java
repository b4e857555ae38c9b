/*
 * A shared singleton operation; applying it reads object slot 0 from args and hands it to
 * writer.S, using no other argument.
 */
package unnamed;

/**
 * Pushes the value from slot 0 onto writer.
 */
public final class PushValueOperation extends i72 {

    /**
     * The second constructor argument, 1, matches the single slot read in a.
     */
    public static final PushValueOperation instance = new PushValueOperation(0, 1, 1);

    public PushValueOperation(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override
    public final void a(vw args, ri applier, v03 writer, dl2 rememberManager, j72 errorContext) {
        Object defaultValue = args.g(0);
        writer.S(defaultValue);
    }
}
