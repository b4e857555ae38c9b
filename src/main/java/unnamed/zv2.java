package unnamed;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's Sequence.toList.
 */
public final class zv2 {
    private zv2() {
    }

    public static List S(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
