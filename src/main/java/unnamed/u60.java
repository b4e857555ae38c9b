package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A dialog's text: kind 0 the given text, kind 1 the string resource of that id. b70 (the import's
 * count and size), c70 (a migration's progress), vt (a model's details) and ComposableLambdas'
 * button labels are kinds of it.
 */
public class u60 implements Function2<Object, Object, Object> {
    private final int kind;
    private final Object value;

    public u60(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (kind == 1) {
            ScreenUi.textRes((Integer) value, composer, 0);
        } else {
            ScreenUi.text(String.valueOf(value), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
