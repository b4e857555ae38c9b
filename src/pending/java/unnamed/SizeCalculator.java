/*
 * Contract for computing a size from available space, an item size and a layout direction.
 */
package unnamed;

public interface SizeCalculator {
    int calculateSize(int availableSpace, int itemSize, gg1 layoutDirection);
}
