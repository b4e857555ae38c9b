/*
 * A restartable suspend lambda that takes a scope and runs a session's press handler at a stored
 * frame time. invoke builds a fresh copy through create, which stores the scope in receiver, and
 * then starts invokeSuspend on that copy. label drives the resume state machine: 0 runs the
 * handler, 1 means the handler was already called, and any other value is an error.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Kind 0 runs the press handler at a position. (Kind 1, which stores a new prompt record, is in
// src/main.)
class SavePromptCoroutine : CoroutineLambda, TwoArgFunction {
    var label: Int = 0
    val kind: Int
    val source: Any?
    val timestamp: Long
    /**
     * create sets this on the copy; an instance that was only constructed keeps null.
     */
    var receiver: Any? = null

    /**
     * Kind 0 stores the context as source. The scope arrives later through create and is kept in
     * receiver.
     */
    constructor(context: SessionContext, timestamp: Long, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 0
        this.source = context
        this.timestamp = timestamp
    }

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (this.kind) {
        0 -> SavePromptCoroutine(this.source as SessionContext, this.timestamp, completion).also { it.receiver = value }
        else -> throw IllegalArgumentException("Unknown kind $kind") // kind 1 is in src/main
    }

    /**
     * invoke always runs the body on a fresh copy made by create, so this instance keeps label 0
     * and can be invoked again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<Any?>) as SavePromptCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? = when (this.kind) {
        0 -> {
            if (this.label != 0) {
                if (this.label != 1) error("call to 'resume' before 'invoke' with coroutine")
                Unit
            } else {
                val scope = this.receiver as CoroutineScope
                val handler = (this.source as SessionContext).pressHandler
                // The timestamp given at construction is wrapped here, so every invoke uses the
                // same time.
                val position = FrameTime(this.timestamp)
                // label is set to 1 before the call so that a later resume takes the finished
                // branch and returns Unit instead of running the handler again.
                this.label = 1
                val outcome = handler.run(scope, position, this)
                // A suspended handler returns the marker so the caller waits; when it resumes,
                // invokeSuspend runs again with label 1 and returns Unit.
                if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
        }
        else -> throw IllegalArgumentException("Unknown kind $kind") // kind 1 is in src/main
    }
}
