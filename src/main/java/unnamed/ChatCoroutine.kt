/*
 * Loads one stored conversation by its key and makes it the view model's current chat, then
 * resumes generation if a model is loaded. The work is a resumable state machine: `invoke` calls
 * `create` for a fresh instance and then `invokeSuspend`, and each later resume re-enters
 * `invokeSuspend` with `label` naming the suspension point it left from. The steps run in a fixed
 * order: query the message entities, query the chat record, and build `ChatMessage` items. Then it
 * applies the record's settings, looks up the prompt template and restores the web links. Last, it
 * posts any model switch, swaps the visible messages in one snapshot and starts generation on a
 * background dispatcher. Locals that must survive a suspension are parked in `first`, `second` and
 * `third`.
 */
package unnamed

import android.net.Uri
import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.llamacpp.LlamaModel
import org.json.JSONObject
import java.io.File

// One suspend lambda class shared by several call sites; `kind` selects the body that runs.
// Kind 1 builds here; the Compose, Coil and prompt-template kinds wait in src/pending.
class ChatCoroutine : SuspendLambdaBase, TwoArgFunction {
    /**
     * Resume point: 0 is a fresh start, 1 is after the entity query, 2 is after the record query,
     * 3 is after the prompt lookup and 4 is after generation. Any other value throws in
     * `invokeSuspend`.
     */
    var label: Int = 0
    /**
     * Only the shown constructor sets this, and it sets it to 1. Both `create` and `invokeSuspend`
     * throw for any other value.
     */
    val kind: Int
    /**
     * Holds the built message list across the label 3 suspension.
     */
    var third: Any? = null
    /**
     * The `ChatViewModel` this load writes into. It is cast back at each use.
     */
    val fourth: Any?
    val fifth: Any?
    var second: Any? = null
    /**
     * Holds the entity list across the label 2 suspension. It is nulled before later suspensions.
     */
    var first: Any? = null

    /**
     * Passes 2 to the base as the lambda's arity. `fifth` keeps the conversation key used by every
     * query and by `conversationId`.
     */
    constructor(obj: ChatViewModel, key: String, completion: Cont?) : super(2, completion) {
        kind = 1
        fourth = obj
        fifth = key
    }

    /**
     * Ignores `value` and builds a new instance with `label` 0, so every invocation has its own
     * resume state.
     */
    override fun create(value: Any?, completion: Cont): Cont {
        when (kind) {
            1 -> return ChatCoroutine(fourth as ChatViewModel, fifth as String, completion)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }

    /**
     * The scope is only cast. The run starts with `UnitValue` as the incoming result for state 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val taskScope = scope as kotlinx.coroutines.CoroutineScope
        val cont = completion as Cont
        return (create(taskScope, cont) as ChatCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Loads a stored chat with its messages, settings and web links, then resumes generation.
            1 -> {
                // Marker that a callee returned when it suspended. It is compared by identity
                // after each suspending call.
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val state = label
                lateinit var messages: ArrayList<ChatMessage>
                var record: ChatRecord? = null
                // These labelled blocks act as jumps. Leaving `recordFetched` skips the queries,
                // leaving `promptResolved` goes straight to link restore, and leaving `loaded`
                // goes to the model switch step.
                run loaded@{
                    run promptResolved@{
                        lateinit var entities: List<*>
                        var recordResult: Any? = null
                        run recordFetched@{
                            val entitiesResult: Any?
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            if (state != 4) {
                                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                            }
                                            // Generation has finished. A failed result is
                                            // rethrown, otherwise the coroutine ends.
                                            ResultChecks.throwOnFailure(result)
                                            return UnitValue.INSTANCE
                                        }
                                        // Locals are lost across a suspension, so the list and
                                        // record are read back from the fields saved before label
                                        // 3.
                                        messages = third as ArrayList<ChatMessage>
                                        record = second as ChatRecord
                                        ResultChecks.throwOnFailure(result)
                                        val template = result as PromptTemplate?
                                        (fourth as ChatViewModel).selectedPromptName.postValue(template?.text)
                                        return@promptResolved
                                    }
                                    // Resumed after the record query: the entities come from
                                    // `first`, and `result` is the record.
                                    entities = first as List<*>
                                    ResultChecks.throwOnFailure(result)
                                    recordResult = result
                                    return@recordFetched
                                }
                                // Resumed after the entity query: `result` is the list.
                                ResultChecks.throwOnFailure(result)
                                entitiesResult = result
                            } else {
                                ResultChecks.throwOnFailure(result)
                                val repository = (fourth as ChatViewModel).conversationRepository
                                    ?: return UnitValue.INSTANCE
                                val key = fifth as String
                                // The label is set before the suspending call, so a later resume
                                // lands in the branch that reads this query's result.
                                label = 1
                                val database = repository.dao.database
                                // Returns either the suspension marker or the entity list right
                                // away.
                                entitiesResult = DbUtil.performSuspending(this, QueryLambda(3, key), database, true, false)
                                if (entitiesResult === suspended) {
                                    return suspended
                                }
                            }
                            // A null entity list ends the load before any view model state is
                            // touched.
                            entities = entitiesResult as List<*>? ?: return UnitValue.INSTANCE
                            val chatRepository = (fourth as ChatViewModel).conversationRepository
                            val key = fifth as String
                            // Saved before the next suspension because the entities are still
                            // needed to build messages.
                            first = entities
                            label = 2
                            val database = chatRepository!!.dao.database
                            recordResult = DbUtil.performSuspending(this, QueryLambda(4, key), database, true, false)
                            if (recordResult === suspended) {
                                return suspended
                            }
                        }
                        // The record may be null. Later steps branch on that.
                        record = recordResult as ChatRecord?
                        val obj = fourth as ChatViewModel
                        // Presizes the list from the entity collection's size when it can be
                        // known.
                        messages = ArrayList(IterableUtils.sizeOrDefault(entities))
                        for (item in entities) {
                            val entity = item as MessageEntity
                            val imagePath = entity.imagePath
                            val uri: Uri?
                            if (imagePath != null) {
                                val file = File(imagePath)
                                // A stored image path gives a URI only while the file still
                                // exists. Otherwise the message gets a null URI.
                                uri = if (file.exists()) obj.uriForFile(file) else null
                            } else {
                                uri = null
                            }
                            // Two numeric slots are fixed at 0L and the last argument is null. The
                            // other values are copied from the entity.
                            messages.add(
                                ChatMessage(
                                    entity.author,
                                    entity.content,
                                    uri,
                                    entity.thinkingDurationSeconds,
                                    0L,
                                    entity.thinkingTokens,
                                    entity.responseTokens,
                                    0L,
                                    entity.responseDurationSeconds,
                                    entity.timestamp,
                                    entity.id,
                                    null
                                )
                            )
                        }
                        // A missing record is checked as an empty prompt.
                        val loadedPrompt = record?.systemPrompt ?: ""
                        if (!(fourth as ChatViewModel).shouldApply(loadedPrompt, messages)) {
                            // A false answer ends the load with no posts, no registry change and
                            // no list change.
                            return UnitValue.INSTANCE
                        }
                        (fourth as ChatViewModel).conversationId.postValue(fifth as String)
                        // The links are cleared before the null-record exit below, so links from a
                        // previously shown chat never remain.
                        val clearedRegistry = (fourth as ChatViewModel).linkRegistry
                        synchronized(clearedRegistry) {
                            (clearedRegistry.links as LinkMap).clear()
                            clearedRegistry.maxIndex = 0
                        }
                        // With no record, the params, prompt and link steps are skipped, and the
                        // model switch step posts null.
                        val current = record ?: return@loaded
                        val params = GenerationParams(
                            current.temperature,
                            current.topP,
                            current.topK,
                            current.minP,
                            current.repetitionPenalty,
                            current.thinkingBudget,
                            current.seed,
                            current.contextSize
                        )
                        (fourth as ChatViewModel).generationParams.postValue(params)
                        (fourth as ChatViewModel).systemPrompt.postValue(current.systemPrompt)
                        val promptText = current.systemPrompt
                        // An empty prompt clears the selected name without a database lookup.
                        if (promptText.length == 0) {
                            (fourth as ChatViewModel).selectedPromptName.postValue(null)
                        } else {
                            val prompts = (fourth as ChatViewModel).promptRepository
                            val template: PromptTemplate?
                            if (prompts == null) {
                                template = null
                            } else {
                                // Entities are no longer needed. The record and messages are
                                // parked for the label 3 resume.
                                first = null
                                second = current
                                third = messages
                                label = 3
                                val database = (prompts.dao as PromptDao).database
                                val found = DbUtil.performSuspending(this, QueryLambda(15, promptText), database, true, false)
                                if (found === suspended) {
                                    return suspended
                                }
                                template = found as PromptTemplate?
                            }
                            (fourth as ChatViewModel).selectedPromptName.postValue(template?.text)
                        }
                    }
                    // Restores the web links stored in the chat metadata.
                    val linkRecord = record as ChatRecord
                    val registry = (fourth as ChatViewModel).linkRegistry
                    val metadata = linkRecord.metadata
                    val holder: KindHolder
                    // Blank or missing metadata and unparsable JSON all fall back to an empty
                    // object, so bad metadata never aborts the load.
                    if (metadata != null && !StringExt.isBlank(metadata)) {
                        holder = try {
                            KindHolder(20, JSONObject(metadata))
                        } catch (e: Exception) {
                            KindHolder(20, JSONObject())
                        }
                    } else {
                        holder = KindHolder(20, JSONObject())
                    }
                    // `optJSONObject` yields null when the key is absent or not an object, and
                    // that gives an empty link map.
                    val webLinks = (holder.value as JSONObject).optJSONObject("webLinks")
                    val linkMap: Map<*, *>
                    if (webLinks == null) {
                        linkMap = EmptyMapHolder.INSTANCE
                    } else {
                        // Insertion order follows the JSON key iteration. `optString` turns
                        // non-string values into their text.
                        val collected = LinkedHashMap<String, String>()
                        val iterator = webLinks.keys()
                        while (iterator.hasNext()) {
                            val name = iterator.next()
                            collected[name] = webLinks.optString(name)
                        }
                        linkMap = collected
                    }
                    var maxIndex = 0
                    // Clearing, refilling and setting `maxIndex` happen under one lock, so code
                    // synchronized on the registry sees either the old set or the new one.
                    synchronized(registry) {
                        (registry.links as LinkMap).clear()
                        for (entry in linkMap.entries) {
                            val linkKey = entry.key as String
                            val linkValue = entry.value as String
                            (registry.links as LinkMap).put(linkKey, linkValue)
                            // The key "ddg:12" gives 12. The key "ddg:x" gives null and is
                            // skipped. The keys "ddg:3" and "ddg:12" end with `maxIndex` 12. Zero
                            // or negative numbers never raise it above 0.
                            val index = NumberParsing.toIntOrNull(StringExt.removePrefix(linkKey, "ddg:"))
                            if (index != null && index > maxIndex) {
                                maxIndex = index
                            }
                        }
                        registry.maxIndex = maxIndex
                    }
                }
                val finalRecord = record
                // An empty filename counts as no stored model.
                if (finalRecord != null && finalRecord.modelFilename.length > 0) {
                    val path = finalRecord.modelFilename
                    val loadedModel = (fourth as ChatViewModel).selectedModel.value
                    // A differing filename, including the case where no model is selected, posts a
                    // switch request. A match posts null.
                    if (path != loadedModel?.filename) {
                        (fourth as ChatViewModel).pendingModelSwitch.postValue(
                            ModelSwitchRequest(finalRecord.modelName, finalRecord.modelFilename)
                        )
                    } else {
                        (fourth as ChatViewModel).pendingModelSwitch.postValue(null)
                    }
                } else {
                    (fourth as ChatViewModel).pendingModelSwitch.postValue(null)
                }
                // Replaces the visible messages inside a nested mutable snapshot.
                val items = (fourth as ChatViewModel).messageStore.messages as ObservableList
                // Only a mutable current snapshot can nest. A read-only one throws before the list
                // is touched.
                val snapshot = Snapshots.current()
                val mutable: MutableSnapshotBase? = if (snapshot is MutableSnapshotBase) snapshot else null
                val nested = mutable?.takeNestedMutableSnapshot(null, null)
                    ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                try {
                    // The clear and add go into the nested snapshot while it is current. The
                    // previous snapshot is restored even if they throw.
                    val previous = nested.makeCurrent()
                    try {
                        items.clear()
                        items.addAll(messages)
                    } finally {
                        SnapshotBase.restoreCurrent(previous)
                    }
                } catch (t: Throwable) {
                    // On failure the nested snapshot is disposed before the error is rethrown.
                    nested.dispose()
                    throw t
                }
                try {
                    // Applying publishes the clear and the add together, so no observer sees an
                    // empty list in between. `check` throws if the apply failed, and dispose runs
                    // either way.
                    nested.apply().check()
                } finally {
                    nested.dispose()
                }
                val obj = fourth as ChatViewModel
                // With no loaded model the coroutine ends after the list update.
                val model: LlamaModel? = obj.model
                if (model != null) {
                    val storedPrompt = obj.systemPrompt.value as String?
                    val promptForSession = storedPrompt ?: ""
                    val owner = fourth as ChatViewModel
                    val session: LlamaGenerationSession? = owner.session
                    val dispatcher = DispatcherHolder.BACKGROUND
                    val generation = GenerationLambda(owner, model, promptForSession, session, messages, null, 1)
                    // The parked fields are nulled so they hold no references during generation.
                    first = null
                    second = null
                    third = null
                    label = 4
                    // Generation runs on the background dispatcher. Its resume arrives with label
                    // 4, which only checks for failure.
                    if (CoroutineBuilders.withContext(dispatcher, generation, this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
