package unnamed;

import androidx.work.WorkRequest;

/**
 * A built work request.
 */
public final class x52 {
    public final WorkRequest request;

    public x52(WorkRequest request) {
        this.request = request;
    }
}
