/*
 * Draws one AnnotatedString through ScreenUi.annotated. The composer arrives untyped and is cast
 * back, and 0 is passed as the changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 1: a message's rendered text. */
public final class AnnotatedTextContent implements Function2<Object, Object, Object> {
    private final AnnotatedString text;

    public AnnotatedTextContent(AnnotatedString text, int kind) {
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ScreenUi.annotated(text, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
