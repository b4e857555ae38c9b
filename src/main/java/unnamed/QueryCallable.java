/*
 * Runs the by-tag work-spec query as a Callable.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a work spec query; kind 0 is the query by tag, whose rows WorkManager's own
 * getWorkStatusPojoForTag reads (the same SELECT, with the tags and progress of each row).
 */
public final class QueryCallable implements Callable<Object> {
    public final WorkSpecQueries dao;
    public final RoomQuery query;
    public final int kind;

    public QueryCallable(WorkSpecQueries dao, RoomQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Only kind 0 exists, and any other kind throws before the database is touched.
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // Only args[0] is read, and the query's sql text is not used because the DAO method runs
        // its own query.
        return dao.dao.getWorkStatusPojoForTag(query.args[0]);
    }
}
