/*
 * Exposes Compose's Modifier companion as a static field, the starting point that other modifiers
 * chain from.
 */
package unnamed;

/** The empty modifier, as the drawer sheet names it. */
public final class Modifier {
    public static final androidx.compose.ui.Modifier EMPTY = androidx.compose.ui.Modifier.Companion;

    private Modifier() {
    }
}
