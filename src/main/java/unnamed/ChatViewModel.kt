/*
 * Drives one chat with a local model. selectModel loads a model through LlamaCpp, GenerationBlock
 * builds the session from the settings and system prompt, and messages and replies live in
 * messageStore. The first user message creates the stored chat through fileNameFor. Later
 * messages, replies and the after-turn update are written through launchStore or processResponse
 * on storeDispatcher, which runs one write at a time. UI state sits in MutableLiveValue fields
 * that any coroutine may set. Room invalidation flows keep the lists of stored chats and saved
 * prompts current. onCleared stops generation and unloads the model outside viewModelScope.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.snapshots.Snapshot
import com.prisarex.llamacpp.InferenceLimits
import com.prisarex.llamacpp.LlamaCpp
import com.prisarex.llamacpp.PayloadTooLargeException
import com.prisarex.lmplayground.R
import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.llamacpp.LlamaModel
import com.prisarex.llamacpp.SamplerParams
import com.prisarex.lmplayground.App
import com.prisarex.lmplayground.data.ChatMessageEntity
import com.prisarex.lmplayground.data.ChatSessionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.util.UUID
import kotlin.coroutines.Continuation

// The chat view model's other names, as the Kotlin callers use them.
typealias ConversationViewModel = ChatViewModel
typealias LlamaViewModel = ChatViewModel
typealias UserMessage = ChatMessage
typealias MessageList = SnapshotStateList<ChatMessage>
typealias SessionParams = GenerationParams
typealias ConversationDao = ChatDao

/**
 * A value of the chat that its coroutines set from any thread: set off the main thread it is
 * posted, and every read gives the newest value at once.
 */
class MutableLiveValue<T>(initial: T) : MutableLiveData<T>(initial) {
    @Volatile
    private var latest: T = initial

    override fun setValue(value: T) {
        latest = value
        // On the main thread the value reaches observers at once. From any other thread it goes
        // through postValue, while getValue already returns it.
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }

    // The post hands observers the newest value when it runs, so a value set later on the main
    // thread is not overwritten by an older one posted before it.
    override fun postValue(value: T) {
        latest = value
        // Each posted runnable reads latest when it runs. So if A and then B are set off the main
        // thread before either post runs, both posts deliver B.
        android.os.Handler(Looper.getMainLooper()).post { super.setValue(latest) }
    }

    /**
     * Reads never wait for a post, which is why code that sets a value and reads it back on a
     * worker thread sees its own write.
     */
    override fun getValue(): T = latest
}

/** The chats' store: the chat DAO of the app's database. */
class ChatRepository(@JvmField val dao: ChatDao)

/** A model too large for the device's RAM, held back until the user confirms loading it. */
class LowMemoryEvent(@JvmField val model: ModelRef, @JvmField val requiredMemory: String, @JvmField val availableMemory: String)

/** Sampling settings of a chat ([SamplerParams] without the system prompt). */
data class GenerationParams @JvmOverloads constructor(
    @JvmField val temperature: Float = 0.7f,
    @JvmField val topP: Float = 0.95f,
    @JvmField val topK: Int = 40,
    @JvmField val minP: Float = 0.05f,
    @JvmField val repetitionPenalty: Float = 1.1f,
    @JvmField val thinkingBudget: Int = -1,
    @JvmField val seed: Int = -1,
    @JvmField val contextSize: Int = 4096,
)

/** Parses the "name=value,..." form kept in gen_params_<model>; a missing value keeps its default. */
fun sessionParamsOf(saved: String): GenerationParams {
    /**
     * For example, "temperature=0.8,topK=50,foo" keeps temperature 0.8 and topK 50, while "foo"
     * has no '=' and is dropped. A value that is not a number becomes null and falls back to its
     * default. An empty string gives all defaults, and a repeated key keeps its last value.
     */
    val values = saved.split(',').mapNotNull { it.split('=').takeIf { kv -> kv.size == 2 } }
        .associate { (key, value) -> key to value.toFloatOrNull() }
    val defaults = GenerationParams()
    return GenerationParams(
        values["temperature"] ?: defaults.temperature,
        values["topP"] ?: defaults.topP,
        values["topK"]?.toInt() ?: defaults.topK,
        values["minP"] ?: defaults.minP,
        values["repetitionPenalty"] ?: defaults.repetitionPenalty,
        values["thinkingBudget"]?.toInt() ?: defaults.thinkingBudget,
        values["seed"]?.toInt() ?: defaults.seed,
        values["contextSize"]?.toInt() ?: defaults.contextSize,
    )
}

/** Room's performSuspending with the block first, as the chat's callers pass it. */
suspend fun <R> performSuspending(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

/**
 * The chat: loads a model into the inference service, sends the user's messages into its session,
 * streams the replies into [messageStore] and keeps the chat in the database.
 */
class ChatViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField val application: Application = app
    @JvmField val settings = SettingsHolder(app)
    @JvmField val modelStore = ModelFileStore(app, ModelStorage(app))
    @JvmField val linkRegistry = WebLinkRegistry()
    @JvmField val toolRegistry = ToolRegistry(app, linkRegistry)
    @JvmField val llamaCpp: LlamaCpp? = (app as? App)?.inferenceClient?.let { LlamaCpp(it) }
    @JvmField val conversationRepository: ChatRepository? = (app as? App)?.database?.let { ChatRepository(it.chatDao()) }
    @JvmField val promptRepository: PromptRepository? = (app as? App)?.database?.let { PromptRepository(it.promptDao()) }

    /** The chat's messages, oldest first, as the screen shows them. */
    @JvmField val messageStore = ModelFileStore()

    @JvmField val status = MutableLiveValue<String?>(null)
    @JvmField val statusDetail = MutableLiveValue<String?>(null)
    @JvmField val errorMessage = MutableLiveValue<String?>(null)
    @JvmField val loadingProgress = MutableLiveValue(0f)
    @JvmField val loadState = MutableLiveValue<Any?>(null)
    @JvmField val selectedModel = MutableLiveValue<ModelRef?>(null)
    @JvmField val visionHintModel = MutableLiveValue<ModelRef?>(null)
    @JvmField val isModelLoaded = MutableLiveValue(false)
    @JvmField val isGenerating = MutableLiveValue(false)
    @JvmField val supportsThinking = MutableLiveValue(false)
    @JvmField val supportsVision = MutableLiveValue(false)
    @JvmField val supportsToolCalling = MutableLiveValue(false)
    @JvmField val contextSize = MutableLiveValue(0)
    @JvmField val generationParams = MutableLiveValue<GenerationParams?>(null)
    @JvmField val systemPrompt = MutableLiveValue("")
    @JvmField val selectedPromptName = MutableLiveValue<String?>(null)
    @JvmField val toolStates = MutableLiveValue<Map<String, Boolean>>(emptyMap())
    @JvmField val toolsEnabled = MutableLiveValue(true)
    /** Whether the model thinks before it answers (its reply starts in the thinking section). */
    @JvmField val reasoningEnabled = MutableLiveValue(false)
    @JvmField val conversationId = MutableLiveValue<String?>(null)
    @JvmField val lowMemoryEvents = MutableSharedFlow<LowMemoryEvent>(extraBufferCapacity = 1)

    @JvmField var model: LlamaModel? = null
    @JvmField var session: LlamaGenerationSession? = null
    @JvmField var modelFileHandle: ModelStorage? = null
    @JvmField var modelDescription: String? = null
    @JvmField var modelName: String? = null
    @JvmField var serverJob: Job? = null
    /** The running generation; stop cancels it, and a turn ends its work only while it is this one. */
    @JvmField var generationJob: Job? = null

    /** The saved prompt being edited in the sheet (its id), the saved prompts' store, and a model file waiting to be chosen. */
    @JvmField val editTarget = MutableLiveValue<String?>(null)
    @JvmField val pendingDownload = MutableLiveValue<Any?>(null)

    /** Whether [prompt] and [history] fit into a session; when not, the error says so. */
    fun shouldApply(prompt: String, history: List<*>): Boolean = try {
        // The first prompt or message over the budget throws, so the remaining checks are skipped.
        // Only messages that are ChatMessage are checked.
        InferenceLimits.requireWithinBudget(prompt, "system prompt")
        history.filterIsInstance<ChatMessage>().forEach { InferenceLimits.requireWithinBudget(it.content, "message") }
        true
    } catch (tooLarge: PayloadTooLargeException) {
        errorMessage.value = application.getString(R.string.replay_history_too_large)
        false
    }

    fun canApplyParams(prompt: String, history: List<*>) = shouldApply(prompt, history)

    /**
     * Makes [text] the chat's system prompt, known by [name] (a saved prompt's) or by none: the
     * session takes it with the messages so far, and a stored chat keeps it.
     */
    fun submit(name: Any?, text: String) {
        val messages = messageStore.messages.toList()
        // If the check fails, nothing changes: the old prompt and session stay, and errorMessage
        // explains why.
        if (!shouldApply(text, messages)) return
        systemPrompt.value = text
        selectedPromptName.value = name as String?
        conversationId.value?.let { id -> launchStore { it.updateSystemPrompt(id, text) } }
        val model = model ?: return
        // The session is rebuilt only when a model is loaded, and it is given the messages
        // captured before the prompt changed.
        viewModelScope.launch(block = GenerationBlock(this, model, generationParams.value ?: GenerationParams(), text, messages, null, 1))
    }

    /** Loads [modelRef] for the chat; [useMmap] also skips the RAM check. */
    fun selectModel(modelRef: ModelRef, useMmap: Boolean) {
        val llamaCpp = llamaCpp ?: return
        viewModelScope.launch { loadModel(this@ChatViewModel, modelRef, useMmap, llamaCpp) }
    }

    fun getModelFiles(): List<DocumentEntry> = modelStore.listModelFiles().filterIsInstance<DocumentEntry>()

    suspend fun loadConversationModel(modelFileRef: ModelRef, modelRef: ModelRef, llamaCpp: LlamaCpp, disableRepack: Boolean) =
        coroutineScope { ConversationModelLoader(this@ChatViewModel, modelFileRef, modelRef, llamaCpp, disableRepack).invoke(this) }

    fun createSession(model: LlamaModel, params: GenerationParams, prompt: String): LlamaGenerationSession? =
        model.createSession(
            SamplerParams(
                params.contextSize, params.temperature, params.topP, params.repetitionPenalty,
                params.topK, params.minP, params.seed, params.thinkingBudget, prompt,
            )
        )

    /** Shows [titleRes] with [text] (by default the loaded model) in the inference notification. */
    fun updateNotification(titleRes: Int, text: String? = null) {
        // runCatching drops any failure of the notification update. The text falls back to
        // modelDescription, then to an empty string.
        runCatching { llamaCpp?.setForegroundContent(application.getString(titleRes), text ?: modelDescription ?: "", null) }
    }

    fun showNotification(titleRes: Int, text: String) = updateNotification(titleRes, text)

    fun notificationText(tokens: Int): String = "$tokens tokens"

    fun readyNotificationText(title: String): String? = title

    fun readImage(file: File): ByteArray? = SuspendTask(this, file, noCompletion, 1).invokeSuspend(Unit) as ByteArray?

    fun executeToolCalls(callsJson: String): String = SuspendTask(this, callsJson, noCompletion, 2).invokeSuspend(Unit) as String

    /** The tool calls of one round, each with the result its tool gave. */
    fun buildToolMessages(callsJson: String, resultsJson: String, durationMs: Long): ArrayList<ToolCall> {
        val calls = JSONArray(callsJson)
        // Every call in the round gets the same start time, now minus durationMs. For example, a
        // round that took 1500 ms is stamped 1.5 s ago.
        val startedAt = System.currentTimeMillis() - durationMs
        return ArrayList((0 until calls.length()).map { i ->
            val call = calls.getJSONObject(i)
            ToolCall(call.getString("id"), call.getString("name"), call.getString("arguments"), startedAt)
        })
    }

    fun onToolsConfigured(session: LlamaGenerationSession, toolsJson: String) {
        // The key passed with the cache path is derived from the hash of toolsJson, so a different
        // tools list yields a different key for the same file.
        session.setPreambleCachePath(File(application.cacheDir, "preamble.bin").absolutePath, toolsJson.hashCode().toString())
    }

    // The authority is the package name plus ".fileprovider". FileProvider throws when no provider
    // with that authority is declared for the app.
    fun uriForFile(file: File): Uri = FileProvider.getUriForFile(application, application.packageName + ".fileprovider", file)

    fun toImagePath(file: File): Uri = Uri.fromFile(file)

    /** The id of the chat [userMessage] belongs to; the first message of a new chat stores the chat. */
    fun fileNameFor(userMessage: ChatMessage): String {
        // Once a chat has an id, every later message reuses it, and only the first message creates
        // and stores a chat.
        conversationId.value?.let { return it }
        val id = UUID.randomUUID().toString()
        conversationId.value = id
        val params = generationParams.value ?: GenerationParams()
        val now = System.currentTimeMillis()
        val model = selectedModel.value
        val entity = ChatSessionEntity(
            id, userMessage.content.take(40), model?.filename ?: "", modelName ?: "", now, now, false,
            params.contextSize, params.temperature, params.topP, params.repetitionPenalty, params.topK,
            params.minP, params.seed, params.thinkingBudget, systemPrompt.value, "{}",
        )
        // The insert is queued on storeDispatcher, so it runs before the insertMessage that
        // writeMessage queues after it.
        launchStore { it.insertSession(entity) }
        return id
    }

    /** Stores the user's [message] (with the image at [imagePath]) in chat [chatId]. */
    fun writeMessage(chatId: String, message: ChatMessage, imagePath: String?) {
        launchStore { it.insertMessage(entityOf(chatId, message, imagePath)) }
    }

    /** Stores the finished reply [bubble] in chat [chatId]. */
    suspend fun processResponse(chatId: String, bubble: ChatMessage, imagePath: String?) {
        // The reply is written on the same one-at-a-time dispatcher as the queued writes, and this
        // suspends until the insert returns. Without a database, nothing is written.
        withContext(storeDispatcher) { conversationRepository?.dao?.insertMessage(entityOf(chatId, bubble, imagePath)) }
    }

    /** Keeps the web links the turn used in the chat's metadata, and marks the chat as updated. */
    suspend fun handleCompletedPrompt(chatId: String) {
        val dao = conversationRepository?.dao ?: return
        // The empty block is dispatched onto storeDispatcher behind the tasks already queued
        // there, before the chat's row is updated.
        withContext(storeDispatcher) {}
        // The links map is copied into JSON while the registry is locked, the same lock
        // startNewChat takes to clear it.
        val links = synchronized(linkRegistry) { org.json.JSONObject(linkRegistry.links as Map<*, *>) }
        dao.updateAfterTurn(chatId, System.currentTimeMillis(), org.json.JSONObject().put("webLinks", links).toString())
    }

    private fun entityOf(chatId: String, message: ChatMessage, imagePath: String?) = ChatMessageEntity(
        0L, chatId, message.author, message.content, message.thinkingDurationSeconds, message.thinkingTokens,
        message.responseTokens, message.responseDurationSeconds, message.timestamp, imagePath,
    )

    private fun launchStore(block: suspend (ChatDao) -> Unit) {
        val dao = conversationRepository?.dao ?: return
        // Without a database the block is skipped. Otherwise it runs on storeDispatcher in launch
        // order.
        viewModelScope.launch(storeDispatcher) { block(dao) }
    }

    // The chat's writes run one at a time, in the order they were made (a chat before its messages).
    private val storeDispatcher = kotlinx.coroutines.Dispatchers.IO.limitedParallelism(1)

    override fun onCleared() {
        // viewModelScope is cancelled when the view model is cleared, so the session and model are
        // detached here and unloaded in a scope of their own on Dispatchers.Default.
        generationJob?.cancel()
        val session = session
        val model = model
        this.session = null
        this.model = null
        CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(block = ModelUnloadContinuation(session, model, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /** A model too large for the RAM, held until the user answers the warning (fed from lowMemoryEvents). */
    @JvmField val lowMemoryWarning = MutableLiveValue<LowMemoryEvent?>(null).also { e -> viewModelScope.launch { lowMemoryEvents.collect { e.value = it } } }
    /** The model picker: the stored models while it is open, an empty list while it is closed. */
    @JvmField val modelState = MutableLiveValue<List<*>>(emptyList<Any?>())
    /** The storage folder. */
    @JvmField val storage = StorageRef(ModelStorage(app))
    /** The system prompts the chat's settings offer. */
    @JvmField val systemPrompts = MutableLiveValue<List<*>>(emptyList<Any>())

    /** The stored chats ([ChatSummary]), kept current while the view model lives. */
    @JvmField val chats = MutableLiveValue<List<ChatSummary>>(emptyList()).also { chats ->
        val dao = conversationRepository?.dao ?: return@also
        // Each change to chat_sessions reads the list again with listSessions and replaces chats.
        viewModelScope.launch { dao.database.invalidationTracker.createFlow("chat_sessions").collect { chats.value = dao.listSessions() } }
    }

    /** Opens the model picker on the models stored in the storage folder (a catalog model as its entry, with its projector). */
    suspend fun openModelPicker() {
        val files = withContext(kotlinx.coroutines.Dispatchers.IO) { getModelFiles() }
        val catalog = MimeTypes.catalog(ModelStorage(application).downloadHost)
        modelState.value = files.map { file ->
            SuggestionItem(catalog.find { it.filename == file.fileName } ?: ModelRef(file.displayName.removeSuffix(".gguf"), file.fileName, null, null), true)
        }
    }

    companion object {
        // The tool and image bodies run directly, never suspending, so nothing is resumed.
        private val noCompletion: Continuation<Any?> = Continuation(kotlin.coroutines.EmptyCoroutineContext) {}

        @JvmField
        val CHAR_TABLE = CharArray(0)

        @JvmField
        val charTable = CHAR_TABLE

        /** Replays [messages] into [session] as user/assistant pairs (a user message without a reply pairs with ""). */
        @JvmStatic
        fun replayHistory(session: LlamaGenerationSession, messages: List<ChatMessage>) {
            val users = ArrayList<String>()
            val assistants = ArrayList<String>()
            for (message in messages) {
                // Each user message opens a pair with an empty reply, and the next non-user
                // message fills that reply. For example, User "a", Assistant "b", User "c" replays
                // as users [a, c] and assistants [b, ""]. Non-user messages before the first user
                // message are skipped, and a second reply in a row overwrites the first.
                if (message.author == "User") {
                    users.add(message.content)
                    assistants.add("")
                } else if (users.isNotEmpty()) {
                    assistants[assistants.size - 1] = message.content
                }
            }
            session.replayHistory(users.toTypedArray(), assistants.toTypedArray())
        }

        @JvmStatic
        fun updateNotification(vm: ChatViewModel, titleRes: Int, text: String?, mask: Int) = vm.updateNotification(titleRes, text)

        @JvmStatic
        fun progressText(vm: ChatViewModel, tokens: Int): String = vm.notificationText(tokens)
    }

    // The stored chats: opening one (ChatCoroutine kind 1) and starting a new one.
    /** The model an opened chat was held with, while another is loaded; the screen offers to switch. */
    @JvmField val pendingModelSwitch = MutableLiveValue<ModelSwitchRequest?>(null)

    /**
     * A new chat: the running reply stops, the messages and web links go, the next message stores
     * a new chat, and the loaded model gets a new session with the chat's settings.
     */
    suspend fun startNewChat(scope: CoroutineScope) {
        // join waits for the cancelled generation to finish, so it cannot add to the messages
        // after they are cleared below.
        generationJob?.let { it.cancel(); it.join() }
        conversationId.value = null
        pendingModelSwitch.value = null
        // The links are cleared under the same lock handleCompletedPrompt uses to read them.
        synchronized(linkRegistry) {
            linkRegistry.links.clear()
            linkRegistry.maxIndex = 0
        }
        // The clear runs in a mutable snapshot, so readers of the message list see all or none of
        // it.
        Snapshot.withMutableSnapshot { messageStore.messages.clear() }
        val model = model ?: return
        GenerationBlock(this, model, generationParams.value ?: GenerationParams(), systemPrompt.value, emptyList<ChatMessage>(), null, 1).invoke(scope)
    }

    // The chat's settings sheet: the saved system prompts it offers ([systemPrompts]), kept current while the view model lives.
    init {
        promptRepository?.dao?.let { dao ->
            viewModelScope.launch {
                dao.database.invalidationTracker.createFlow("system_prompts").collect {
                    // ValueConverter(21) is the same read-only query ChatSession.reload runs to
                    // fill its own list.
                    systemPrompts.value = androidx.room.util.performSuspending(dao.database, true, false, ValueConverter(21)) as List<*>
                }
            }
        }
    }
}
