/*
 * Subclasses must handle onStream and may override onSettings, whose default only rejects null
 * settings. REFUSE_INCOMING_STREAMS is one instance shared class-wide.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class Http2ConnectionListener {
    public static final d61 REFUSE_INCOMING_STREAMS = new d61();

    public abstract void onStream(u61 stream);

    /**
     * The default only checks that settings is non-null. connection is ignored.
     */
    public void onSettings(n61 connection, rw2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
