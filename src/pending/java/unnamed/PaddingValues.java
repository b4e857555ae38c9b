/*
 * Implementations report each side's padding as a float; only horizontal sides depend on
 * direction.
 */
package unnamed;

/**
 * Padding on each side of a box; left and right are given for a layout direction.
 */
public interface PaddingValues {
  float calculateLeftPadding(gg1 layoutDirection);
  float calculateRightPadding(gg1 layoutDirection);
  float calculateTopPadding();
  float calculateBottomPadding();
}
