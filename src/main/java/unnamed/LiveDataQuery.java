/*
 * A MediatorLiveData that republishes the results of a Room invalidation-tracker LiveData.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.Callable;

/**
 * A query result that is computed again whenever one of the tables changes.
 */
public final class LiveDataQuery extends MediatorLiveData<Object> {
    public LiveDataQuery(Database database, TableHolder tableHolder, String[] tableNames, Callable<Object> callable) {
        // false means callable runs without a transaction. Each invalidation of the named tables
        // reruns it, and setValue republishes the result, but only while this LiveData has active
        // observers.
        addSource(database.room.getInvalidationTracker().createLiveData(tableNames, false, callable), this::setValue);
    }
}
