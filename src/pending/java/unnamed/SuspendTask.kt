/*
 * Runs one of several coroutine bodies chosen by kind, in one class that can also be called as a
 * two-argument function. invoke builds a fresh instance through create, which keeps secondValue
 * and stores the incoming first argument as firstValue, then starts that instance with
 * invokeSuspend(Unit). The bodies set a snapshot flag, swap a newly launched job into a holder,
 * run a query or block against a raw connection, run a blocking call, block the thread until a
 * launched block finishes, or list model files in a document tree. Each body passes its result to
 * ResultFailures.throwOnFailure before doing any work.
 */
package unnamed

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.DocumentsContract

import java.io.File
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Ten task bodies share this class and are chosen by kind. firstValue and secondValue hold the values each
 * body reads.
 */
class SuspendTask : SuspendBodyBase, (Any?, Any?) -> Any? {

    /**
     * Chooses the body in create, invoke and invokeSuspend. It is set once by a constructor, and
     * the function-taking constructor always sets it to 7. A value with no branch of its own in
     * invokeSuspend falls to the document-listing body.
     */
    @JvmField
    val kind: Int

    /**
     * Captured at construction and passed unchanged into every instance that create builds. Its
     * runtime type depends on kind, for example a JobHolder for kind 3 or a Uri for the listing
     * body.
     */
    @JvmField
    val secondValue: Any?

    @JvmField
    var firstValue: Any? = null

    /**
     * Stores the given kind and block. firstValue stays null until create assigns it.
     */
    constructor(type: Int, completion: Continuation<Any?>, block: ConnectionBlock) : super(2, completion) {
        kind = type
        secondValue = block
    }

    /**
     * Fixes kind to 7, so the block must also be a SuspendBodyBase; if it is not, the cast throws
     * ClassCastException.
     */
    constructor(block: (Any?, Any?) -> Any?, completion: Continuation<Any?>) : super(2, completion) {
        kind = 7
        secondValue = block as SuspendBodyBase
    }

    /**
     * Single-value form: kind comes from type, and firstValue is left null until it is assigned
     * afterwards.
     */
    constructor(captured: Any?, completion: Continuation<Any?>, type: Int) : super(2, completion) {
        kind = type
        secondValue = captured
    }

    /**
     * Sets both values at once. The kind 0 branch of create uses this constructor to copy
     * firstValue and secondValue into the new instance.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>, type: Int) : super(2, completion) {
        kind = type
        firstValue = first
        secondValue = second
    }

    /**
     * Types 0, 1, 2, 8 and 9 copy both captured values. Types 3 to 7 take the incoming value as
     * firstValue and keep only secondValue.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return when (kind) {
            // Kind 0 ignores the incoming value and keeps both stored values.
            0 -> SuspendTask(firstValue, secondValue, completion, 0)
            // For kinds 3, 6 and 7 the incoming value is later cast to CoroutineScope, and for
            // kinds 4 and 5 to RawConnectionAccessor. A caller passing any other type gets a
            // ClassCastException when the body runs, not here.
            3 -> SuspendTask(secondValue as JobHolder, completion, 3).also { it.firstValue = value }
            4 -> SuspendTask(4, completion, secondValue as ConnectionQuery).also { it.firstValue = value }
            5 -> SuspendTask(5, completion, secondValue as ConnectionBlock).also { it.firstValue = value }
            6 -> SuspendTask(secondValue as BlockingCall, completion, 6).also { it.firstValue = value }
            7 -> SuspendTask(secondValue as (Any?, Any?) -> Any?, completion).also { it.firstValue = value }
        }
    }

    /**
     * Types 0 and 8 drop the body's result and always return Unit. All other types return what
     * the body returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
                return Unit
            }
            // Each branch passes p2 on as the continuation and starts the fresh instance's body
            // with Unit as its result. This instance's own fields are left as they were.
            3 -> return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
            4 -> return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
            5 -> return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
            6 -> return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
            7 -> return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
        }
        return (create(p1, p2 as Continuation<Any?>) as SuspendTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                ResultFailures.throwOnFailure(result)
                // The flag is set to true only while the other value reads false.
                if (!((firstValue as StateValue).value as Boolean)) {
                    (secondValue as SnapshotState).value = true
                }
                return Unit
            }
            3 -> {
                ResultFailures.throwOnFailure(result)
                // firstValue must be the CoroutineScope that was handed to create, and the launch
                // below runs in it.
                val scope = firstValue as CoroutineScope
                val holder = secondValue as JobHolder
                // The old job is taken out before launching, and the new block receives it.
                val previous = holder.job.getAndSet(null) as Job?
                val slot = holder.job
                // The new block is built with the job taken out above and with the holder itself.
                val launched = CoroutineScopes.launch(scope, null, null, SuspendBlock(previous, holder, null, 21), 3)
                // the new job is kept only if no other job was stored in the meantime
                while (true) {
                    // Returns false when another job got stored first. The launched job is then
                    // not kept in the slot.
                    if (slot.compareAndSet(null, launched)) {
                        // True means the newly launched job now occupies the slot.
                        return true
                    }
                    if (slot.get() != null) {
                        // The loop repeats only while the slot still reads null. It therefore ends
                        // as soon as either this job or another one has been stored.
                        return false
                    }
                }
            }
            4 -> {
                ResultFailures.throwOnFailure(result)
                // Kinds 4 and 5 have the same shape: the accessor's c() result is passed to
                // execute, and execute's return value becomes the task's result.
                val connection = (firstValue as RawConnectionAccessor).c()
                return (secondValue as ConnectionQuery).execute(connection)
            }
            5 -> {
                ResultFailures.throwOnFailure(result)
                val connection = (firstValue as RawConnectionAccessor).c()
                return (secondValue as ConnectionBlock).execute(connection)
            }
            6 -> {
                ResultFailures.throwOnFailure(result)
                // Only the scope's context is used here, to set up threadState.j before the call
                // runs.
                val context = (firstValue as CoroutineScope).coroutineContext
                val call = secondValue as BlockingCall
                try {
                    val threadState = pg3()
                    threadState.j = q91.C(q91.x(context), true, threadState)
                    val stateUpdater = pg3.k
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        // states 0, 2 and 3 run the call, any other state fails
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                pg3.n(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            // When the compareAndSet fails, the state is read again and the check
                            // repeats.
                            continue
                        }
                        try {
                            // The call's return value becomes the task's result. Any exception it
                            // throws passes through after m() has run, except
                            // InterruptedException, which the catch below turns into a
                            // CancellationException.
                            return call.call()
                        } finally {
                            // Runs whether the call returns or throws.
                            threadState.m()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupted wait surfaces as cancellation, with the interrupt as its
                    // cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            7 -> {
                ResultFailures.throwOnFailure(result)
                // The element taken from the scope's context serves as the dispatcher for both the
                // launch and the blocking wait.
                val element = (firstValue as CoroutineScope).coroutineContext.C(nl0.E)
                val dispatcher = element as p60
                val deferred = vc1.b()
                val block = secondValue as SuspendBodyBase
                // Because the block starts UNDISPATCHED, it runs on this thread up to its first
                // suspension before the loop below looks at the deferred.
                CoroutineBuilders.D(e11.e, dispatcher, z90.UNDISPATCHED, LaunchBlock(deferred, block as (Any?, Any?) -> Any?, null))
                // wait for the result, starting over when the blocking wait is interrupted
                while (true) {
                    val stateField = le1.e
                    // A state that is no longer s81 is final. A failure stored as e00 is rethrown
                    // as is, and anything else is unwrapped as the value.
                    if (stateField.get(deferred) !is s81) {
                        val state = stateField.get(deferred)
                        if (state is s81) {
                            throw IllegalStateException("This job has not completed yet")
                        }
                        if (state is e00) {
                            throw state.a
                        }
                        return d3.E(state)
                    }
                    try {
                        // Blocks this thread until the deferred completes.
                        return CoroutineBuilders.L(dispatcher, AwaitBlock(deferred, null, 15))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
            }
            else -> {
                // The stored view model supplies the Application used to open the tree at
                // secondValue. Each document that is kept becomes a DocumentEntry holding its
                // name, MimeTypes.displayName(name), its length and its uri.
                ResultFailures.throwOnFailure(result)
                // Only documents whose names are in MimeTypes.modelFileNames are listed, and
                // entries without a name are dropped.
                return SafDocument.fromUri((firstValue as ModelDownloadViewModel).getApplication<Application>(), secondValue as Uri).listFiles()
                    .filter { it.name in MimeTypes.modelFileNames }
                    .mapNotNull { doc ->
                        doc.name?.let { DocumentEntry(it, MimeTypes.displayName(it), doc.length, doc.uri) }
                    }
            }
        }
    }
}
