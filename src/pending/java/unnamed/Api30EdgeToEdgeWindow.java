package unnamed;

import android.view.Window;

/**
 * Adds no behaviour; window handling comes entirely from ModelFileStore.
 */
public final class Api30EdgeToEdgeWindow extends ModelFileStore {
  public Api30EdgeToEdgeWindow(Window window, Job job) {
    super(window, job);
  }
}
