package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 24 sets the target to the mapped value of its input.
 */
public final class MapFunction implements Function1<Object, Object> {
    public final int kind;
    public final ts1 target;
    public final Mapper mapper;

    public MapFunction(int kind, ts1 target, Mapper mapper) {
        this.kind = kind;
        this.target = target;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object input) {
        if (kind != 24) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        target.k(mapper.apply(input));
        return kotlin.Unit.INSTANCE;
    }
}
