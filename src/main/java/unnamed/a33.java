package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Static helpers the compiled code calls under this name: string concatenation, and the key hash
 * step of the compiled inline layouts.
 */
public final class a33 {
    private a33() {
    }

    /** stringResource in a group of its own. */
    public static String i(Composer composer, int key, int id, Composer sameComposer, boolean unused) {
        composer.startReplaceGroup(key);
        String text = b81.E(id, composer);
        composer.endReplaceGroup();
        return text;
    }

    public static String k(String first, String second) {
        return first + second;
    }

    /** Sets the node's composite key hash, then runs the new-node step (qb1.F and qb1.K). */
    @SuppressWarnings("rawtypes")
    public static void s(int keyHash, Composer composer, Function2 setKeyHash, Composer sameComposer, Function1 onNewNode) {
        qb1.F(composer, keyHash, setKeyHash);
        qb1.K(sameComposer, onNewNode);
    }
}
