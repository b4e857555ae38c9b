package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

/**
 * A regular expression (Kotlin's Regex): a finds all matches, b replaces them.
 */
public final class xk2 {
    public final Regex regex;

    public xk2(Regex regex) {
        this.regex = regex;
    }

    /** The matches of the pattern in input, from its start, as dr1. */
    public static Sequence a(xk2 pattern, CharSequence input) {
        return SequencesKt.map(pattern.regex.findAll(input, 0), dr1::new);
    }

    public final String b(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }
}
