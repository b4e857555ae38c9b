/*
 * Collects pending requests for one owner at a fixed index, and each enqueue builds a
 * PendingRequest from the owner's frame waiters and tool registry.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestBatch {
    public final int index;
    public final RequestOwner owner;
    public final ArrayList requests;

    public RequestBatch(RequestOwner owner, int index) {
        this.owner = owner;
        this.index = index;
        this.requests = new ArrayList();
    }

    public final void enqueueRequest(int i) {
        RequestOwner requestOwner = this.owner;
        FrameWaiters frameWaiters = requestOwner.frameWaiters;
        // With no frame waiters on the owner, the call queues nothing.
        if (frameWaiters == null) {
            return;
        }
        ToolRegistry toolRegistry = requestOwner.toolRegistry;
        this.requests.add(new PendingRequest(frameWaiters, i, toolRegistry, null));
    }
}
