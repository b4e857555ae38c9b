/*
 * Operation that closes a keyed scope. It reads the scope key from argument 0. If the state's
 * scopes map has an entry for that key, it pops the last saved frame back into currentFrame and
 * removes the key. DEFAULT is a shared instance built with counts 0, 1 and 1.
 */
package unnamed;

import java.util.ArrayList;

public final class PopRemoveOp extends BaseOp {

    public static final PopRemoveOp DEFAULT = new PopRemoveOp(0, 1, 1);

    public PopRemoveOp(int intCount, int objectCount, int defaultsMask) {
        super(intCount, objectCount, defaultsMask);
    }

    @Override
    public final void execute(vw args, Ref ref, Values values, OpState state, OpCallback callback) {
        ScopeKey key = (ScopeKey) args.g(0);

        KeyedScopes saved = state.scopes;

        // Without a scopes map, or without an entry for the key, nothing changes, so closing an
        // unknown key does nothing.
        if (saved == null) {
            return;
        }

        ScopeEntry entry = (ScopeEntry) saved.get(key);

        if (entry == null) {
            return;
        }

        ArrayList frames = state.frames;

        // Restore the frame that was current before this scope was entered
        if (frames != null) {
            // A non-null frames list is expected to hold at least one frame; if it is empty,
            // remove throws IndexOutOfBoundsException.
            SavedFrame removed = (SavedFrame) frames.remove(frames.size() - 1);

            // A null saved frame leaves currentFrame unchanged, but it is still removed from the
            // list.
            if (removed != null) {
                state.currentFrame = removed;
            }
        }

        // The key is removed even when there is no frames list.
        saved.remove(key);
    }
}
