/*
 * Restart lambda: when recomposition runs it again, it calls the chosen composable with the five
 * captured arguments. Every branch passes the saved changed flags with bit 1 set, through
 * updateChangedFlags. The Integer in p2 is only unboxed or checked for null, never used.
 */
package unnamed;

/** Calls one of several composables with the captured arguments, chosen by {@code kind}. */
public final class DelegatingLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Changed flags of the call being repeated.
     */
    public final int changed;

    public DelegatingLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ThemeColors colors = (ThemeColors) this.first;
                ThemeMotion motion = (ThemeMotion) this.second;
                ThemeShapes shapes = (ThemeShapes) this.third;
                ThemeTypography typography = (ThemeTypography) this.fourth;
                ContentLambda content = (ContentLambda) this.fifth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Kind 0 passes its five arguments in capture order.
                ThemeComposables.theme(colors, motion, shapes, typography, content, composer, RuntimeSupport.updateChangedFlags(this.changed | 1));
                break;
            }
            case 1: {
                ItemSpec spec = (ItemSpec) this.first;
                FrameFunction firstFunction = (FrameFunction) this.second;
                Function2 content = (Function2) this.third;
                FrameFunction secondFunction = (FrameFunction) this.fourth;
                Action action = (Action) this.fifth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ItemComposables.item(spec, firstFunction, content, secondFunction, action, composer, RuntimeSupport.updateChangedFlags(this.changed | 1));
                break;
            }
            default: {
                SceneState state = (SceneState) this.first;
                SceneTransition transition = (SceneTransition) this.second;
                // The scene branch casts first, second and fifth; third and fourth are passed on
                // uncast.
                SceneContent content = (SceneContent) this.fifth;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RuntimeSupport.updateChangedFlags(this.changed | 1);
                // Argument order is state, transition, third, fourth, content, which differs from
                // capture order.
                SceneComposables.scene(state, transition, this.third, this.fourth, content, composer, flags);
                break;
            }
        }
        return Unit.a;
    }
}
