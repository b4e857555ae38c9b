/*
 * Formats progress as the name followed by index/total in parentheses; e.g. name "a" at 2 of 5
 * gives "a (2/5)".
 */
package unnamed;

/** Kind 0: a migration's progress, the model moved and its place in the count. */
public final class MigrationProgressText extends DialogText {
    public MigrationProgressText(MigrationProgress progress, int kind) {
        super(2, progress.name + " (" + progress.index + "/" + progress.total + ")");
    }
}
