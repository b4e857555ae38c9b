/*
 * Adapts CarouselLayoutManager to the OrientationHelper API by answering padding and space queries
 * according to the stored orientation. Orientation 0 uses E(), F() and o. Other values use n, D(),
 * G() and B0(). Each getter switches on the same stored value, so the base-class value and these
 * answers are chosen together at construction.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientationHelper extends OrientationHelper {
  public final int orientation;
  public final CarouselLayoutManager layoutManager;

  public CarouselOrientationHelper(CarouselLayoutManager layoutManager, int orientation) {
    // Orientation 1 hands 0 to the base class, any other value hands 1.
    super(orientation == 1 ? 0 : 1);
    this.orientation = orientation;
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getEndAfterPadding() {
    // Orientation 0 returns o unchanged. Otherwise o is reduced by D().
    switch (orientation) {
      case 0:
        return layoutManager.o;
      default:
        return layoutManager.o - layoutManager.D();
    }
  }

  @Override
  public final int getStartAfterPadding() {
    switch (orientation) {
      case 0:
        return layoutManager.E();
      default:
        return 0;
    }
  }

  @Override
  public final int getTotalSpace() {
    switch (orientation) {
      case 0:
        return layoutManager.n - layoutManager.F();
      default:
        return layoutManager.n;
    }
  }

  @Override
  public final int getStartPadding() {
    switch (orientation) {
      case 0:
        return 0;
      default:
        // Returns n only when B0() is true, otherwise 0.
        return layoutManager.B0() ? layoutManager.n : 0;
    }
  }

  @Override
  public final int getEndPadding() {
    switch (orientation) {
      case 0:
        return 0;
      default:
        return layoutManager.G();
    }
  }
}
