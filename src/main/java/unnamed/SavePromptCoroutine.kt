/*
 * Saves one system prompt as a new record through a chat session's store, as a two-step resumable
 * state machine. `invoke` starts a fresh copy built by `create`. Its first step begins the
 * database write, and a resume after that write only finishes.
 */
package unnamed

import com.prisarex.lmplayground.data.SystemPromptEntity
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Kind 1 stores a new prompt record. (Kind 0, the press handler, waits in src/pending.)
class SavePromptCoroutine : CoroutineLambda, TwoArgFunction {
    /**
     * 0 before the first step and 1 once the write has been started; resuming with any other value
     * raises an error.
     */
    var label: Int = 0
    val kind: Int
    val source: Any?
    val timestamp: Long
    var receiver: Any? = null

    /**
     * Arity 2 matches `invoke(scope, completion)`.
     */
    constructor(session: ChatSession, text: String, timestamp: Long, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 1
        this.receiver = session
        this.source = text
        this.timestamp = timestamp
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavePromptCoroutine(this.receiver as ChatSession, this.source as String, this.timestamp, completion as Continuation<Any?>)

    /**
     * Each call runs a new instance, so this instance's label stays 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<Any?>) as SavePromptCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val done: Any? = Unit
        return if (this.label != 0) {
            if (this.label != 1) error("call to 'resume' before 'invoke' with coroutine")
            done
        } else {
            val store = (this.receiver as ChatSession).store
            // With no store, the coroutine finishes at once and nothing is written.
            if (store == null) done
            else {
                // `createdAt` and `updatedAt` get the same timestamp and the id is a fresh random
                // UUID, so saving the same text twice makes two records.
                val record = SystemPromptEntity(UUID.randomUUID().toString(), this.source as String, this.timestamp, this.timestamp)
                // Set before the call, so a resume after suspension takes the label-1 branch and
                // returns Unit.
                this.label = 1
                val flow = store.dao as PromptDao
                val outcome = DatabaseUtil.performSuspending(this, PromptDaoAction(flow, record, 0), flow.database, false, true)
                if (outcome == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else done
            }
        }
    }
}
