package unnamed;

import java.util.ArrayList;

public final class PopRemoveOp extends BaseOp {

    /**
     * Shared instance built with the arguments 0, 1, 1.
     */
    public static final PopRemoveOp DEFAULT = new PopRemoveOp(0, 1, 1);

    public PopRemoveOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(vw context, Ref ref, Values values, OpState state, OpCallback callback) {
        ScopeKey dim = (ScopeKey) context.g(0);

        KeyedScopes saved = state.scopes;

        // Does nothing when no scope map exists or the key has no entry.
        if (saved == null) {
            return;
        }

        ScopeEntry bcp = (ScopeEntry) saved.get(dim);

        if (bcp == null) {
            return;
        }

        ArrayList arrayList = state.frames;

        // Restore the frame that was current before this scope was entered
        if (arrayList != null) {
            // Restores the most recently saved frame. A null entry leaves the current frame
            // unchanged.
            SavedFrame removed = (SavedFrame) arrayList.remove(arrayList.size() - 1);

            if (removed != null) {
                state.currentFrame = removed;
            }
        }

        // The key is removed even when there is no frame list.
        saved.remove(dim);
    }
}
