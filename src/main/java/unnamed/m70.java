package unnamed;

import kotlin.jvm.functions.Function2;

/** Kind 0: opening the settings sheet closes the model details (SheetDetailsEffect). */
public final class m70 extends SheetDetailsEffect implements Function2<Object, Object, Object> {
    public m70(q43 sheet, q43 details, kotlin.coroutines.Continuation completion, int kind) {
        super(sheet, details, completion, kind);
    }
}
