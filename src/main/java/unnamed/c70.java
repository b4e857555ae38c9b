package unnamed;

/** Kind 0: a migration's progress, the model moved and its place in the count. */
public final class c70 extends u60 {
    public c70(MigrationProgress progress, int kind) {
        super(2, progress.name + " (" + progress.index + "/" + progress.total + ")");
    }
}
