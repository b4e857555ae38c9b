/*
 * Declares a builder contract only: callers set flags, extras and link URI, then call build.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects flags, extras and link URI, then build produces a ContentInfoData.
 */
public interface ContentInfoBuilder {
    void setFlags(int flags);
    void setExtras(Bundle extras);
    void setLinkUri(Uri linkUri);
    ContentInfoData build();
}
