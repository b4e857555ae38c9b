package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects color, extras and data, then build produces a ContentInfoData.
 */
public interface IntentBuilder {
    void setColor(int color);
    void setExtras(Bundle extras);
    void setData(Uri data);
    ContentInfoData build();
}
