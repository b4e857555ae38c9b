/*
 * Turns the native engine's raw token bytes into UTF-8 text for the client listener without
 * splitting a character. The bytes of an unfinished trailing character wait in pending and are put
 * in front of the next token. A RemoteException from the listener marks the worker cancelled
 * instead of being thrown from onToken.
 */
package unnamed;

import android.os.RemoteException;

import com.prisarex.llamacpp.jni.NativeLlamaCpp;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.jvm.internal.Ref;

/**
 * Passes the engine's token bytes of one generation on to the client as text. A token may end
 * inside a UTF-8 character; its first bytes wait in pending (shared by every generate call of the
 * run) until the rest arrives.
 */
public final class GenerationCallback implements NativeLlamaCpp.TokenCallback {
    public final Ref.ObjectRef<byte[]> pending;
    public final GenerationWorker worker;

    public GenerationCallback(Ref.ObjectRef<byte[]> pending, GenerationWorker worker) {
        this.pending = pending;
        this.worker = worker;
    }

    @Override
    public void onToken(byte[] piece) {
        byte[] held = pending.element;
        byte[] bytes = piece;
        if (held != null) {
            // Example: held {E2 82} and piece {AC 41} join into {E2 82 AC 41}, which
            // completeLength finds whole.
            bytes = Arrays.copyOf(held, held.length + piece.length);
            System.arraycopy(piece, 0, bytes, held.length, piece.length);
        }
        int complete = completeLength(bytes);
        // The unfinished tail is copied out, so pending never shares an array with piece or bytes.
        // null means nothing is held.
        pending.element = complete < bytes.length ? Arrays.copyOfRange(bytes, complete, bytes.length) : null;
        // A token made only of partial bytes sends nothing yet; its bytes are already in pending.
        if (complete == 0) {
            return;
        }
        try {
            // The string covers only the complete prefix, so a sequence split across tokens
            // reaches the client whole.
            worker.listener.onResponseDelta(new String(bytes, 0, complete, StandardCharsets.UTF_8));
        } catch (RemoteException clientGone) {
            // Nobody is left to read the reply.
            worker.cancelled = true;
        }
    }

    /** Length of bytes without a trailing, unfinished UTF-8 sequence. */
    private static int completeLength(byte[] bytes) {
        // A sequence is at most four bytes, so its lead byte is among the last four.
        for (int i = bytes.length - 1; i >= Math.max(0, bytes.length - 4); i--) {
            int b = bytes[i] & 0xFF;
            // An ASCII byte cannot be inside a sequence, so everything up to the end is whole.
            if (b < 0x80) {
                return bytes.length;
            }
            if (b >= 0xC0) {
                int needed = b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : 2;
                // Example: for {41 E2 82}, index 2 is a continuation byte. Index 1 is a lead byte
                // needing 3, but only 2 bytes remain, so it returns 1: 41 is sent and E2 82 are
                // kept.
                return bytes.length - i >= needed ? bytes.length : i;
            }
        }
        // With no lead byte among the last four, the bytes are passed on as they are.
        return bytes.length;
    }
}
