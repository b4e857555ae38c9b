/*
 * Maps source values off the main thread and posts only changed results to a target LiveData. Each
 * onChanged queues one task on the executor. Inside the shared lock the task maps the input,
 * compares the result with the last one posted, and posts it if it differs.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Maps each new source value on the task executor and posts it to the target, unless it equals
 * the last one posted.
 */
public final class MediatorSource implements Observer<Object> {
    public final FlowHolder executor;
    /**
     * Guards previous, so two mappings that run at once cannot both post the same result.
     */
    public final Object lock;
    public final LiveDataTag mapper;
    public final MediatorLiveData<Object> target;
    /**
     * The last output posted. While it is null every output is posted, so repeated null outputs
     * are all posted.
     */
    public Object previous;

    public MediatorSource(FlowHolder executor, Object lock, LiveDataTag mapper, MediatorLiveData<Object> target) {
        this.executor = executor;
        this.lock = lock;
        this.mapper = mapper;
        this.target = target;
    }

    @Override
    public void onChanged(Object input) {
        // Mapping runs on the task thread, hence postValue. If a later post arrives before the
        // main thread delivers an earlier one, the later value replaces it.
        executor.executor.executeOnTaskThread(() -> {
            synchronized (lock) {
                Object output = mapper.apply(input);
                // Compared with equals, so an output equal to the last one posted is dropped and
                // observers see only changes.
                if (previous == null || !previous.equals(output)) {
                    previous = output;
                    target.postValue(output);
                }
            }
        });
    }
}
