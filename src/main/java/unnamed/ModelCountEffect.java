/*
 * Runs as a Compose effect body. It compares the current size of the observed downloads map with
 * the size saved in a shared tracker, and asks the settings view model to list the models again
 * only when the map has shrunk. It then saves the new size for the next run. The tracker is the
 * only state kept between runs.
 */
package unnamed;

import com.prisarex.lmplayground.settings.SettingsFragment;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs when the number of downloads under way changes: one fewer means a download ended, so the
 * stored models are listed again.
 */
public final class ModelCountEffect implements TwoArgFunction {
    /**
     * Holds the map size seen on the previous run. Each invoke reads it and then overwrites it, so
     * it must outlive any single invocation.
     */
    public final SizeTracker tracker;
    public final SettingsFragment fragment;
    public final ObservedState downloads;
    public final int kind;

    public ModelCountEffect(SizeTracker tracker, SettingsFragment fragment, ObservedState downloads,
                            Continuation<?> completion, int kind) {
        this.tracker = tracker;
        this.fragment = fragment;
        this.downloads = downloads;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int size = ((Map<?, ?>) downloads.getValue()).size();
        // Example: the tracker holds 2 and the map now has 1 entry, so the models are refreshed
        // and the tracker becomes 1. If the map then grows to 3, nothing is refreshed and the
        // tracker becomes 3.
        if (size < tracker.size) {
            fragment.getViewModel().refreshModels();
        }
        tracker.size = size;
        return Unit.INSTANCE;
    }
}
