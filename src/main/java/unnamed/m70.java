package unnamed;

/** Kind 0: opening the settings sheet closes the model details (SheetDetailsEffect). */
public final class m70 extends SheetDetailsEffect implements tz0 {
    public m70(StateValue sheet, StateValue details, kotlin.coroutines.Continuation completion, int kind) {
        super(sheet, details, completion, kind);
    }
}
