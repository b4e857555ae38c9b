/*
 * Carries a copy step's model name and position; e.g. index 2 with total 5 is the second of five
 * models.
 */
package unnamed;

/**
 * The model being copied, and its 1-based place among all being copied.
 */
public final class MigrationProgress {
    public final String name;
    public final int index;
    public final int total;

    public MigrationProgress(String name, int index, int total) {
        this.name = name;
        this.index = index;
        this.total = total;
    }
}
