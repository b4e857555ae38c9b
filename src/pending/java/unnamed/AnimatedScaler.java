/*
 * Sets the first float cell of the shared TransformState to the given scale and resets the second
 * cell to 0.
 */
package unnamed;

public final class AnimatedScaler {
    public final TransformState animState;

    public AnimatedScaler(TransformState state) {
        this.animState = state;
    }

    public static void applyScale(AnimatedScaler scaler, float scale) {
        TransformState state = scaler.animState;
        ((FloatCell) state.first).set(scale);
        ((FloatCell) state.second).set(0.0F);
    }
}
