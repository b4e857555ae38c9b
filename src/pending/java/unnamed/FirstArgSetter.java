package unnamed;

import kotlin.jvm.functions.Function2;

public final class FirstArgSetter extends i72 {
    public static final FirstArgSetter INSTANCE;

    static {
        // The single shared instance is built with 0 int arguments and 2 object arguments.
        INSTANCE = new FirstArgSetter(0, 2, 1);
    }

    @Override
    public final void a(final vw args, final ri applier, final v03 writer, final dl2 rememberManager, final j72 errorContext) {
        // Object slot 0 holds the value and slot 1 holds the Function2 callback. Both are passed to
        // applier.m.
        final Object value = args.g(0);
        applier.m((Function2<Object, Object, Object>) args.g(1), value);
    }

    public FirstArgSetter(final int intCount, final int objectCount, final int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }
}
