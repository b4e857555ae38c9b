/*
 * A Function1 that maps each input through Mapper and sets the result on the target
 * MediatorLiveData.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

/**
 * Kind 24 sets the target to the mapped value of its input.
 */
public final class MapFunction implements Function1<Object, Object> {
    public final int kind;
    public final MediatorLiveData<Object> target;
    public final Mapper mapper;

    public MapFunction(int kind, MediatorLiveData<Object> target, Mapper mapper) {
        this.kind = kind;
        this.target = target;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object input) {
        // Only kind 24 is handled; any other kind throws on the first value, not at construction.
        if (kind != 24) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // setValue requires the main thread, which is where MediatorLiveData source callbacks run.
        target.setValue(mapper.apply(input));
        return kotlin.Unit.INSTANCE;
    }
}
