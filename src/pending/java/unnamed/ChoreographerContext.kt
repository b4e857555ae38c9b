/*
 * Waits for the next frame in one of three modes chosen by the constructor. Kind 0 posts to a
 * Choreographer, and it batches into a shared source queue when that source uses the same
 * Choreographer. Kind 1 hands a request to a dispatcher together with a frame function. Kind 2
 * wraps another ChoreographerContext and may hold callers on a waiter list before deferring to it.
 * Each suspending wait registers a cancellation handler tied to its pending entry. The private
 * constructor keeps kind, owner and queue types matched, and the casts in awaitFrame rely on that.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class ChoreographerContext private constructor(
    val kind: Int,
    val owner: Any,
    val queue: Any,
) : FrameClock {
    constructor(choreographer: Choreographer, source: ChoreographerSource) : this(0, choreographer, source)

    constructor(function: FrameFunction) : this(1, function, FrameDispatcher())

    constructor(delegate: ChoreographerContext) : this(2, delegate, newFrameWaiters())

    override val key: CoroutineContext.Key<*>
        get() = ChoreographerKeys.Key

    override suspend fun awaitFrame(callback: FrameHandler): Any? = when (kind) {
        0 -> {
            val queue = queue as ChoreographerSource
            val ourChoreographer = owner as Choreographer
            suspendCancellableCoroutine<Any?> { cont ->
                val entry = FrameEntry(cont, this, callback)
                // When the choreographers differ, the entry itself is posted directly as a frame
                // callback, and the shared batch is not used.
                if (queue.choreographer == ourChoreographer) {
                    // Same choreographer: batch the callback with the source's pending frame work.
                    synchronized(queue.lock) {
                        queue.pending.add(entry)
                        // The scheduled flag, checked under the lock, means the shared frame
                        // callback is posted once per batch, however many entries join that batch.
                        if (!queue.scheduled) {
                            queue.scheduled = true
                            queue.choreographer.postFrameCallback(queue.frameCallback)
                        }
                    }
                    cont.invokeOnCancellation(FrameCancel(5, queue, entry))
                } else {
                    ourChoreographer.postFrameCallback(entry)
                    cont.invokeOnCancellation(FrameCancel(6, this, entry))
                }
            }
        }

        1 -> {
            suspendCancellableCoroutine<Any?> { cont ->
                val queue = queue as FrameDispatcher
                val request = FrameRequest()
                request.continuation = cont
                request.callback = callback
                val handle = queue.enqueue(request, owner as FrameFunction)
                cont.invokeOnCancellation(DisposeHandle(0, handle))
            }
        }

        else -> {
            // Waits until the waiters are released, then defers to the wrapped clock.
            val queue = queue as FrameWaiters
            var ready: Boolean
            // newFrameWaiters sets ready to true, so a new wrapper goes straight to delegation
            // unless something clears the flag.
            synchronized(queue.lock) { ready = queue.ready }
            if (!ready) {
                suspendCancellableCoroutine<Unit> { cont ->
                    synchronized(queue.lock) {
                        queue.waiters.add(cont)
                    }
                    cont.invokeOnCancellation(WaiterCancel(5, queue, cont))
                }
            }
            (owner as ChoreographerContext).awaitFrame(callback)
        }
    }
}

private fun newFrameWaiters(): FrameWaiters {
    val target = FrameWaiters()
    target.lock = Any()
    target.waiters = mutableListOf()
    target.spare = mutableListOf()
    target.ready = true
    return target
}
