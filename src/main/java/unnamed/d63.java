package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's String.repeat.
 */
public final class d63 {
    private d63() {
    }

    public static String l0(int count, String text) {
        return StringsKt.repeat(text, count);
    }
}
