/*
 * Collects a worker class, tags and a WorkSpecHolder, then turns them into a OneTimeWorkRequest.
 * tags and workSpec are typed Object and cast back in build, so they must stay a LinkedHashSet of
 * strings and a WorkSpecHolder.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import java.util.LinkedHashSet;

/**
 * Builds a one-time work request for a worker class from its tags and its work spec.
 */
public final class WorkBuilder {
    public final Class<? extends ListenableWorker> workerClass;
    public final Object tags = new LinkedHashSet<String>();
    public final Object workSpec = new WorkSpecHolder();

    public WorkBuilder(Class<? extends ListenableWorker> workerClass) {
        this.workerClass = workerClass;
    }

    /** The request keeps WorkManager's default timing: no initial delay, default backoff. */
    public void applyTiming() {
    }

    public WorkRequest build() {
        // A fresh builder is made on every call, so each built request gets its own id.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass);
        WorkSpecHolder spec = (WorkSpecHolder) workSpec;
        // Input and constraints are set only when present; otherwise the builder's defaults stay.
        if (spec.input != null) {
            builder.setInputData(spec.input.data);
        }
        if (spec.constraints != null) {
            builder.setConstraints(spec.constraints.constraints);
        }
        // Tags are added in the order they were inserted.
        for (Object tag : (LinkedHashSet) tags) {
            builder.addTag((String) tag);
        }
        return builder.build();
    }
}
