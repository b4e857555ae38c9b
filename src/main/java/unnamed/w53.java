package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string trimming: P0 both ends, Q0 the given character at the end, R0 the start;
 * C0 is isBlank.
 */
public final class w53 {
    private w53() {
    }

    public static CharSequence P0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String Q0(String text, char c) {
        return StringsKt.trimEnd(text, new char[] {c});
    }

    public static CharSequence R0(CharSequence text) {
        return StringsKt.trimStart(text);
    }

    /** Kotlin's isBlank. */
    public static boolean C0(String text) {
        return StringsKt.isBlank(text);
    }
}
