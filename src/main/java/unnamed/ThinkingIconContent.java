/*
 * Composable lambda that draws MessageInputParts.ThinkingIcon with the two flags captured at
 * construction, for callers that take content as a Function2 of Composer and change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The thinking button's icon: filled while thinking is on, dimmed while a reply is generated.
 */
public final class ThinkingIconContent implements Function2<Composer, Integer, Unit> {
    private final boolean thinkingOn;
    private final boolean generating;

    public ThinkingIconContent(boolean thinkingOn, boolean generating) {
        this.thinkingOn = thinkingOn;
        this.generating = generating;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // 0 is passed as the change mask, so ThinkingIcon treats both flags as possibly changed
        // and compares them itself.
        MessageInputParts.ThinkingIcon(thinkingOn, generating, composer, 0);
        return Unit.INSTANCE;
    }
}
