/*
 * Turns the WorkInfo list that WorkManager reports into an ordered map, which MapFunction
 * publishes.
 */
package unnamed;

import androidx.work.WorkInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps WorkManager's model downloads to what the screens show: model name to WorkInfo, for the
 * downloads that are queued, running or failed. A finished or cancelled download drops out, so
 * the map's size changes when a download ends well.
 */
public final class Mapper {
    public final ModelRepository repository;

    public Mapper(ModelRepository repository) {
        this.repository = repository;
    }

    public Map<String, WorkInfo> apply(Object infos) {
        // A LinkedHashMap keeps WorkManager's list order, so the screens see downloads in that
        // order.
        Map<String, WorkInfo> downloads = new LinkedHashMap<>();
        // A null list gives an empty map rather than an error.
        if (infos == null) {
            return downloads;
        }
        // Unchecked cast: an input that is not a list throws ClassCastException.
        for (WorkInfo info : (List<WorkInfo>) infos) {
            WorkInfo.State state = info.getState();
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.CANCELLED) {
                // Infos that share a model name collapse into one entry, and the later one in the
                // list wins; e.g. a failed run followed by a queued retry leaves the retry.
                downloads.put(repository.modelNameOf(info), info);
            }
        }
        return downloads;
    }
}
