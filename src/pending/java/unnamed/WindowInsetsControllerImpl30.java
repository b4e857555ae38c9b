/*
 * Hands its Window and Job unchanged to the ModelFileStore constructor, and, being final, cannot
 * be subclassed further.
 */
package unnamed;

import android.view.Window;

/**
 * The API 30 window insets controller; adds no behaviour, window handling comes entirely from
 * ModelFileStore.
 */
public final class WindowInsetsControllerImpl30 extends ModelFileStore {
  public WindowInsetsControllerImpl30(Window window, Job job) {
    super(window, job);
  }
}
