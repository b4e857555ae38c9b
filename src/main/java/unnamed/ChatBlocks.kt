/*
 * Suspend blocks for the chat's actions. Each one holds its arguments and a kind, which it checks
 * at the start of invoke, so a wrong kind fails with IllegalStateException instead of doing other
 * work. Most write to the chat or prompt tables through Room DAOs and then bring the in-memory
 * chat state into line. GenerationBlock is the only path that replaces the chat's session: it
 * stops the running reply, builds a new session on Dispatchers.Default and replays the history.
 * ModelBlock's kind 6 reuses it with an empty history.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import androidx.room.util.performSuspending
import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.llamacpp.LlamaModel
import com.prisarex.lmplayground.data.SystemPromptEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The coroutine bodies the chat's actions launch. Each takes its completion (always null here:
// launch supplies it) and the kind its call site names.

/** Kind 12: keeps [params] as the sampling settings of stored chat [chatId]. */
class SuspendBlock(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val params: GenerationParams,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 12) { "Unknown kind $kind" }
        // With no repository or DAO the call is skipped and nothing is saved.
        viewModel.conversationRepository?.dao?.updateParams(chatId, params)
    }
}

/**
 * Kind 1: a new session on [model] with [params] and the system prompt [prompt], with [messages]
 * replayed into it, takes the place of the chat's session.
 */
class GenerationBlock(
    private val viewModel: ChatViewModel,
    private val model: LlamaModel,
    private val params: GenerationParams,
    private val prompt: String,
    private val messages: List<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The stored-chat load's shape: the chat's current sampling settings, and [session], which the new one replaces. */
    constructor(viewModel: ChatViewModel, model: LlamaModel, prompt: String, session: LlamaGenerationSession?, messages: List<*>, completion: Continuation<*>?, kind: Int) :
        this(viewModel, model, viewModel.generationParams.value ?: GenerationParams(), prompt, messages, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 1) { "Unknown kind $kind" }
        // Cancels the running reply and waits for it to stop, so it has ended before its session
        // is destroyed below.
        viewModel.generationJob?.cancelAndJoinQuietly()
        withContext(Dispatchers.Default) {
            // If no session can be created the block returns, and the old session stays in place.
            val session = viewModel.createSession(model, params, prompt) ?: return@withContext
            // The old session is destroyed only once its replacement exists.
            viewModel.session?.destroy()
            viewModel.session = session
            // Only the ChatMessage entries of the list are replayed; anything else in it is
            // skipped.
            ChatViewModel.replayHistory(session, messages.filterIsInstance<ChatMessage>())
        }
    }
}

/**
 * Sends cancel first and then waits, so this returns once the job has reached its final state.
 */
private suspend fun kotlinx.coroutines.Job.cancelAndJoinQuietly() {
    cancel()
    join()
}

/**
 * Kind 6: the context size changed, so the model gets a new session of that size, which starts
 * without the earlier messages.
 */
class ModelBlock private constructor(private val values: Array<Any?>, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * Packs the arguments in the order kind 6 reads them: view model, model, params, prompt.
     */
    constructor(viewModel: ChatViewModel, model: LlamaModel, params: GenerationParams, prompt: String, completion: Continuation<*>?, kind: Int) :
        this(arrayOf(viewModel, model, params, prompt), kind)

    /** Kind 3: [text] is saved as a new prompt and becomes the chat's system prompt. */
    constructor(text: String, helper: PromptRepository, viewModel: ChatViewModel, completion: Continuation<*>?, kind: Int) :
        this(arrayOf(text, helper, viewModel), kind)

    /** Kind 7: saved prompt [target] gets [text], which becomes the chat's system prompt. */
    constructor(helper: PromptRepository, target: String, text: String, viewModel: ChatViewModel, completion: Continuation<*>?, kind: Int) :
        this(arrayOf(helper, target, text, viewModel), kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 3 || kind == 7) {
            // Slot positions depend on the constructor used. Kind 3 stores [text, repository,
            // viewModel] and kind 7 stores [repository, target, text, viewModel], so, for example,
            // the text is values[0] for kind 3 and values[2] for kind 7.
            val dao = (values[if (kind == 3) 1 else 0] as PromptRepository).dao
            val text = values[if (kind == 3) 0 else 2] as String
            val viewModel = values[if (kind == 3) 2 else 3] as ChatViewModel
            val now = System.currentTimeMillis()
            // A new prompt gets a random UUID, while an edit keeps the target's id so that row is
            // the one written.
            val id = if (kind == 3) java.util.UUID.randomUUID().toString() else values[1] as String
            // Runs as a write inside a Room transaction. Both timestamps are set to now, for an
            // edit too, and the action kind is 0 for a new prompt and 1 for an edit.
            performSuspending(dao.database, false, true, PromptDaoAction(dao, SystemPromptEntity(id, text, now, now), if (kind == 3) 0 else 1))
            // Editing mode is cleared and the text is applied as the system prompt, only after the
            // database write has returned.
            viewModel.editTarget.value = null
            viewModel.submit(text, text)
            return
        }
        check(kind == 6) { "Unknown kind $kind" }
        val viewModel = values[0] as ChatViewModel
        val params = values[2] as GenerationParams
        // An empty history means the new session starts without the earlier messages.
        GenerationBlock(viewModel, values[1] as LlamaModel, params, values[3] as String, emptyList<ChatMessage>(), null, 1).invoke(scope)
        // The context size is published only after the session swap has run.
        viewModel.contextSize.value = params.contextSize
    }
}

/** Kind 18: deletes stored chat [chatId] (its messages go with it); the open chat starts over. */
class SessionBlock(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 18) { "Unknown kind $kind" }
        // Without a repository or DAO there is nothing to delete, and the block ends.
        val dao = viewModel.conversationRepository?.dao ?: return
        // Runs DatabaseOperation kind 2 for this chat as a write inside a Room transaction.
        performSuspending(dao.database, false, true, DatabaseOperation(2, chatId))
        // The open conversation is reset only when it is the chat just deleted; any other open
        // chat stays on screen.
        if (viewModel.conversationId.value == chatId) {
            viewModel.conversationId.value = null
            // Clearing inside a mutable snapshot makes the empty list reach readers as one change.
            Snapshot.withMutableSnapshot { viewModel.messageStore.messages.clear() }
        }
    }
}

/** Opens stored chat [chatId] (ChatCoroutine's kind 1, under the name the chat list's open action creates). */
class SessionLoadBlock(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Delegates to a new ChatCoroutine for the same view model and chat, with a null completion.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        (ChatCoroutine(viewModel, chatId, null) as suspend (CoroutineScope) -> Unit).invoke(scope)
}

/** Kind 2: gives stored chat [chatId] the title [title]. */
class SessionTask(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val title: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 2) { "Unknown kind $kind" }
        // Skipped with no error when there is no repository or DAO.
        viewModel.conversationRepository?.dao?.renameSession(chatId, title)
    }
}

/** Pins stored chat [chatId] (or unpins it, when [pinned] is false). */
class SessionFlagTask(
    private val viewModel: ChatViewModel,
    private val chatId: String,
    private val pinned: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no repository or DAO, nothing changes.
        viewModel.conversationRepository?.dao?.setPinned(chatId, pinned)
    }
}

/** Kind 0: the conversation screen's new-chat action (its top bar's first button); kind 1: its model picker opens. */
class TopBarAction(
    private val viewModel: ChatViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 1 returns right after opening the picker, so the check below sees only the other
        // kinds.
        if (kind == 1) return viewModel.openModelPicker()
        check(kind == 0) { "Unknown kind $kind" }
        // The new chat is started in this block's own scope.
        viewModel.startNewChat(scope)
    }
}
