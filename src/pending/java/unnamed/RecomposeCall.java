/*
 * Stores the arguments for a LabelComposables.compose call and replays them when invoked. The
 * first argument is the UiComposer, and the second argument is ignored.
 */
package unnamed;

public final class RecomposeCall implements BiCallback {
    public final DisplayState state;
    public final String name;
    public final Modifier2 params;
    public final long version;
    public final int flags;

    public RecomposeCall(DisplayState state, String name, Modifier2 params, long version, int flags) {
        this.state = state;
        this.name = name;
        this.params = params;
        this.version = version;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lowest flag bit is set before ChangedFlags.update, so flags 4 become 5, while flags
        // that already have it, such as 5, stay the same.
        LabelComposables.compose(this.state, this.name, this.params, this.version, (UiComposer) obj, ChangedFlags.update(this.flags | 1));

        return VoidResult.INSTANCE;
    }
}
