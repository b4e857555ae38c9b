/*
 * Forwards Kotlin's not-null checks with the value and name in the order Intrinsics expects, and
 * copies a stream through a buffer of the size the caller gives.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin runtime helpers: null checks and a stream copy.
 */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static void ensureParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void ensureExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static long copyStream(InputStream input, OutputStream output, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        // Stops only when read returns -1 at end of stream; the byte total is a long, so copies
        // over 2 GiB still count correctly.
        for (int n; (n = input.read(buffer)) >= 0; ) {
            output.write(buffer, 0, n);
            copied += n;
        }
        return copied;
    }
}
