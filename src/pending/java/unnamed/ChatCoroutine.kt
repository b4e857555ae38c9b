/*
 * Runs several unrelated coroutine bodies through one suspend-lambda class; kind picks among the
 * bodies for 0 and 2 to 7. The bodies touch text input, a text field, image loading, the
 * recomposer, prompt templates and gestures. A constructed instance only holds captured values in
 * its slots: invoke asks create for a fresh copy that carries the coroutine scope, then starts
 * invokeSuspend on that copy. Each body has one suspension point: label goes from 0 to 1 just
 * before the suspending call, and the resume re-enters invokeSuspend, which rejects any label but
 * 0 or 1 and continues after that call.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.prisarex.llamacpp.LlamaGenerationSession
import com.prisarex.llamacpp.LlamaModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.File

// One suspend lambda class shared by several call sites; `kind` selects the body that runs.
class ChatCoroutine : SuspendLambdaBase, TwoArgFunction {
    /**
     * State-machine position: 0 on first entry, set before each suspension so that resumption
     * continues at the matching step. Any other value is rejected.
     */
    var label: Int = 0
    /**
     * The five slots have a different meaning for each kind. Several of them are also reused to
     * save locals across suspensions.
     */
    val kind: Int
    var third: Any? = null
    val fourth: Any?
    val fifth: Any?
    var second: Any? = null
    /**
     * For kinds 0, 5, 6 and 7, create stores the coroutine scope here. Kind 5 later reuses the
     * slot for the runner job across its suspension, and kind 6 clears it.
     */
    var first: Any? = null

    /**
     * Kind 0 capture: first stays null until create stores the scope in the copy.
     */
    constructor(
        viewBinder: ViewBinder,
        lifecycle: ResultCallback?,
        settings: ChatSettings,
        options: ChatOptions,
        completion: Cont
    ) : super(2, completion) {
        kind = 0
        second = viewBinder
        third = lifecycle
        fourth = settings
        fifth = options
    }

    /**
     * The handler goes to fourth and the callback to third, the reverse of the parameter order.
     * create and the gesture body read them back the same way.
     */
    constructor(
        inputScope: InputScope,
        handler: SuspendCallback,
        callback: ResultCallback,
        pressState: PressState,
        completion: Cont
    ) : super(2, completion) {
        kind = 7
        second = inputScope
        fourth = handler
        third = callback
        fifth = pressState
    }

    /**
     * Kind 5 capture: first and second stay free, for the scope and later for the observer handle.
     */
    constructor(
        recomposer: RecomposerHost,
        effects: RecomposerEffects,
        frameClock: RecomposerFrameClock,
        completion: Cont
    ) : super(2, completion) {
        kind = 5
        third = recomposer
        fourth = effects
        fifth = frameClock
    }

    /**
     * Generic form used by kinds 2, 3 and 4, which read all five slots directly.
     */
    constructor(
        value0: Any?,
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        completion: Cont,
        kind: Int
    ) : super(2, completion) {
        // Every slot is taken as given, so for kinds 2 to 4 first holds value0, not the scope
        // passed to invoke.
        this.kind = kind
        first = value0
        second = value1
        third = value2
        fourth = value3
        fifth = value4
    }

    /**
     * Kind 6 leaves first and second free: the body clears first and keeps the found template in
     * second.
     */
    constructor(
        templates: List<*>,
        callback: ResultCallback,
        outRef: MutableValue,
        completion: Cont
    ) : super(2, completion) {
        kind = 6
        fourth = templates
        third = callback
        fifth = outRef
    }

    // Registers the recomposer as running, invalidates its compositions and runs the recomposition block.
    private fun runRecomposer(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val state = label
        val job: TaskJob
        val handle: ObserverHandle
        // Label 0 registers the recomposer and starts the run. Label 1 is the resume after the
        // recomposition block suspended.
        if (state == 0) {
            ResultChecks.throwOnFailure(result)
            // This job becomes the runner job and is the identity that finishRunning compares
            // against.
            job = JobLookup.jobOf((first as CoroutineScope).coroutineContext)
            val recomposer = third as RecomposerHost
            synchronized(recomposer.stateLock) {
                // A recorded close cause is rethrown before the status is checked. A recomposer
                // closed with a cause therefore reports that cause, not the shut-down message.
                val cause = recomposer.closeCause
                if (cause != null) {
                    throw cause
                }
                // A status at or below ShuttingDown refuses to start. Only one runner job may be
                // attached at a time.
                if ((recomposer.state.value as RecomposerStatus).compareTo(RecomposerStatus.ShuttingDown) <= 0) {
                    throw IllegalStateException("Recomposer shut down")
                }
                if (recomposer.runnerJob != null) {
                    throw IllegalStateException("Recomposer already running")
                }
                recomposer.runnerJob = job
                // deriveStateLocked runs under the same lock right after runnerJob changes, so a
                // reader that takes the lock never sees the new job without the state that follows
                // from it.
                recomposer.deriveStateLocked()
            }
            val observer = ObserverLambda(16, third as RecomposerHost)
            // The global snapshot is advanced before the apply observer is added.
            Snapshots.advanceGlobal(Snapshots.globalAction)
            synchronized(Snapshots.lock) {
                // The observer list is replaced by a new collection under Snapshots.lock rather
                // than changed in place.
                Snapshots.applyObservers = CollectionUtils.plus(Snapshots.applyObservers as Collection<*>, observer)
            }
            // The handle wraps the same observer that was added to the list above, and
            // finishRunning disposes it on every exit.
            handle = ObserverHandle(observer)
            val info = (third as RecomposerHost).info
            // Appends this recomposer's info to the ordered set of running recomposers.
            var current: Any?
            var updated: OrderedPersistentSet
            // Lock-free append: the loop reads the set, builds an updated copy and retries while
            // another thread changed the set before compareAndSet. If info is already present,
            // updated stays the same object and the loop exits without writing.
            do {
                val running = RecomposerHost.runningRecomposers
                current = running.value as PersistentSetBase?
                updated = current as OrderedPersistentSet
                val none = LinkMarkers.NONE
                val links = updated.links
                if (!links.containsKey(info)) {
                    // The first entry has both links NONE and is both the first and the last
                    // element.
                    if (updated.isEmpty()) {
                        val added = links.put(info, LinkNode(none, none))
                        updated = OrderedPersistentSet(info, info, added)
                    } else {
                        val last = updated.lastElement
                        val node = links.get(last) as LinkNode
                        // The old last node keeps its previous link and now points forward to
                        // info. The new node points back to the old last and has no successor.
                        val added = links.put(last, LinkNode(node.previous, info)).put(info, LinkNode(last, none))
                        // For example, with the set [a], adding b rewrites a's node to (NONE, b)
                        // and adds b as (a, NONE). a stays first and b becomes last.
                        updated = OrderedPersistentSet(updated.firstElement, info, added)
                    }
                }
                if (current === updated) {
                    break
                }
                val nullSymbol = Symbols.NULL
                if (current == null) {
                    current = nullSymbol
                }
            } while (!running.compareAndSet(current, updated))
            // If anything throws between registering and suspending, finishRunning removes the
            // observer, the runner job and the running entry, so the recomposer is not left marked
            // as running.
            val outcome = try {
                val host = third as RecomposerHost
                // The compositions are fetched under stateLock. Invalidation then runs on that
                // result outside the lock, over a size read once.
                val compositions = synchronized(host.stateLock) {
                    host.knownCompositions()
                }
                val size = compositions.size
                for (index in 0 until size) {
                    (compositions[index] as TrackedComposition).invalidateAll()
                }
                // The runner gets the effects from fourth and the frame clock from fifth. first
                // gives up the scope just after this, because the resume needs only the job and
                // the handle.
                val runner = RunnerLambda(fourth as RecomposerEffects, fifth as RecomposerFrameClock, null, 26)
                // The job and handle are kept in first and second because the resume path at label
                // 1 reads them back for cleanup.
                first = job
                second = handle
                // label becomes 1 before coroutineScope is called, so a resume enters the label 1
                // branch with the job and handle already saved.
                label = 1
                CoreUtils.coroutineScope(runner, this)
            } catch (t: Throwable) {
                finishRunning(handle, job)
                throw t
            }
            // When the block finished without suspending, control falls through to the same
            // cleanup a resume reaches.
            if (outcome === suspended) {
                return suspended
            }
        } else {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            handle = second as ObserverHandle
            job = first as TaskJob
            try {
                // A failed result, including the block's own exception, still releases the runner
                // before the exception propagates.
                ResultChecks.throwOnFailure(result)
            } catch (t: Throwable) {
                finishRunning(handle, job)
                throw t
            }
        }
        // This runs both when the block finishes without suspending and after a successful resume,
        // so cleanup happens on every exit.
        finishRunning(handle, job)
        // Unit is the body's result on every normal exit.
        return UnitValue.INSTANCE
    }

    // Drops the apply observer, releases the runner job and unregisters the recomposer.
    private fun finishRunning(handle: ObserverHandle, job: TaskJob) {
        // The observer handle is disposed before stateLock is taken. The running entry is removed
        // only after the lock is released.
        handle.dispose()
        val host = third as RecomposerHost
        synchronized(host.stateLock) {
            // The runner job is cleared only if it is still this job, so a runner registered later
            // is not dropped. The state is derived again in either case.
            if (host.runnerJob === job) {
                host.runnerJob = null
            }
            host.deriveStateLocked()
        }
        RecomposerInfo.removeRunning((third as RecomposerHost).info)
    }

    /**
     * Each invocation gets a fresh instance built from this one's captured slots. Kinds 0, 5, 6
     * and 7 store the incoming scope in first. Kinds 2 to 4 copy first through unchanged. Kind 1
     * ignores value.
     */
    override fun create(value: Any?, completion: Cont): Cont {
        // Any kind not listed, 7 or any other value, falls to the else branch and yields a kind 7
        // copy.
        when (kind) {
            0 -> {
                val copy = ChatCoroutine(
                    second as ViewBinder,
                    third as ResultCallback?,
                    fourth as ChatSettings,
                    fifth as ChatOptions,
                    completion
                )
                // The scope goes into first, where the kind 0 body reads it as a CoroutineScope to
                // launch its helper.
                copy.first = value
                return copy
            }
            // Kinds 2 to 4 drop value and copy first as it was captured.
            2 -> return ChatCoroutine(first, second, third, fourth, fifth, completion, 2)
            3 -> return ChatCoroutine(first, second, third, fourth, fifth, completion, 3)
            4 -> return ChatCoroutine(first, second, third, fourth, fifth, completion, 4)
            5 -> {
                val copy = ChatCoroutine(
                    third as RecomposerHost,
                    fourth as RecomposerEffects,
                    fifth as RecomposerFrameClock,
                    completion
                )
                copy.first = value
                return copy
            }
            6 -> {
                // The slots are read back as the kind 6 constructor stored them: templates from
                // fourth, callback from third, outRef from fifth.
                val copy = ChatCoroutine(fourth as List<*>, third as ResultCallback, fifth as MutableValue, completion)
                copy.first = value
                return copy
            }
            else -> {
                val copy = ChatCoroutine(
                    second as InputScope,
                    fourth as SuspendCallback,
                    third as ResultCallback,
                    fifth as PressState,
                    completion
                )
                copy.first = value
                return copy
            }
        }
    }

    /**
     * Kind 0 only returns COROUTINE_SUSPENDED or throws, so returning the marker directly matches
     * its body. Every other kind passes the body's result through.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val kind = this.kind
        // scope must be a CoroutineScope and completion a Cont, or the casts throw before any body
        // runs.
        val taskScope = scope as CoroutineScope
        val cont = completion as Cont
        when (kind) {
            // The body always runs on a fresh copy. This instance keeps label 0 and its captured
            // values, so it can be invoked again.
            0 -> {
                (create(taskScope, cont) as ChatCoroutine).invokeSuspend(UnitValue.INSTANCE)
                return CoroutineMarkers.COROUTINE_SUSPENDED
            }
            else -> return (create(taskScope, cont) as ChatCoroutine).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        // Kinds with no branch of their own, 1 and 7 among them, run the gesture body at the end.
        when (kind) {
            // Opens a text input session on the view and keeps it active until cancelled.
            0 -> {
                val settings = fourth as ChatSettings
                val viewBinder = second as ViewBinder
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                if (label == 0) {
                    // A failure handed to the first entry is rethrown before anything is opened.
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val view: View = viewBinder.view
                    val manager = InputMethodManagerWrapper(view)
                    // The flow ties together the view, a listener over the options and the input
                    // method wrapper. It is what the callback and bind receive and what activeFlow
                    // holds.
                    val flow = ViewFlow(viewBinder.view, ViewListener(fifth as ChatOptions), manager)
                    // The helper coroutine is launched only while the flag is enabled.
                    if (TextInputFlags.ENABLED) {
                        CoroutineBuilders.launch(scope, null, null, LaunchLambda(settings, manager, null, 3), 3)
                    }
                    // The optional callback receives the flow before activeFlow is set and before
                    // bind is called.
                    val lifecycle = third as ResultCallback?
                    lifecycle?.onResult(flow)
                    // activeFlow is set before binding and cleared on any throw, including
                    // cancellation, so it never outlives the session.
                    settings.activeFlow = flow
                    try {
                        // label is 1 before bind is entered, so any resume comes back to the label
                        // 1 branch. bind's return value is not read, and the body reports
                        // suspension.
                        label = 1
                        viewBinder.bind(flow, this)
                        return suspended
                    } catch (t: Throwable) {
                        settings.activeFlow = null
                        throw t
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                        // bind does not return normally. Resumption always ends in a throw that
                        // clears activeFlow.
                        throw NothingValueException()
                    } catch (t: Throwable) {
                        settings.activeFlow = null
                        throw t
                    }
                }
            }
            // Collects the text field state flow until cancelled, then releases the field state.
            2 -> {
                // The field state is read before the label check, so both the first entry and the
                // resume can release it.
                val fieldState = first as LegacyTextFieldState
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                // The field state is released on every exit: normal completion, a thrown collector
                // and a failed resume.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (t: Throwable) {
                        FieldStateHelpers.release(fieldState)
                        throw t
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    try {
                        val source = second as MutableValue
                        // snapshotFlow builds the flow from StateReaderLambda over source and runs
                        // it again when the snapshot state it reads changes. FocusCollector
                        // handles each emission with the field state, input service, value and IME
                        // config.
                        val flow = FlowBuilders.snapshotFlow(StateReaderLambda(source, 7))
                        val collector = FocusCollector(fieldState, third as InputService, fourth as FieldValue, fifth as ImeConfig, 1)
                        label = 1
                        // If collect returns without suspending, the flow has completed, and
                        // control falls through to the release below.
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (t: Throwable) {
                        FieldStateHelpers.release(fieldState)
                        throw t
                    }
                }
                FieldStateHelpers.release(fieldState)
                return UnitValue.INSTANCE
            }
            // Brings the cursor area of the selection end into view.
            3 -> {
                // The result stays Unit unless bringIntoView suspends. The resume path also
                // returns Unit.
                var outcome: Any? = UnitValue.INSTANCE
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val target = first as BringIntoViewTarget
                    val editValue = second as EditValue
                    // The delegate's style, density and font resolver are used only when the text
                    // is empty.
                    val delegate = (third as LegacyTextFieldState).delegate
                    val layout = (fourth as LayoutHolder).layout
                    val mapper = fifth as OffsetMapper
                    label = 1
                    // The selection end is mapped into the transformed text before the layout is
                    // queried.
                    val offset = mapper.toTransformed(RangeUtils.end(editValue.selection))
                    val rect: BoxRect
                    // An offset inside the text uses its own cursor. One at or past the end uses
                    // the previous character. For example, length 5 and offset 5 give
                    // cursorRect(4). Empty text gets a box 1 wide whose height is the low 32 bits
                    // of the default text size.
                    if (offset < layout.layoutInput.annotatedText.text.length) {
                        rect = layout.cursorRect(offset)
                    } else if (offset != 0) {
                        rect = layout.cursorRect(offset - 1)
                    } else {
                        val size = TextSizes.defaultTextSize(delegate.style, delegate.density, delegate.fontResolver)
                        rect = BoxRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                    }
                    // If bringIntoView completes without suspending, Unit is returned.
                    val requested = target.bringIntoView(rect, this)
                    if (requested === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Runs an image load task for the request.
            4 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                    // On resume, the result the task delivered becomes the body's result
                    // unchanged.
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = first as ImageContext
                    // The context is passed twice, and the last flag is true exactly when fifth
                    // holds a value.
                    val task = ImageLoadTask(
                        context,
                        (second as ImageRequest).data,
                        0,
                        context,
                        third as SizeSpec,
                        fourth as DecodeOptions,
                        fifth != null
                    )
                    label = 1
                    // Whatever the task returns, including the suspension marker, is returned as
                    // is. On resume, its result becomes the outcome.
                    outcome = task.execute(context, this)
                }
                return outcome
            }
            // The recomposer body does its own label handling in runRecomposer.
            5 -> return runRecomposer(result)
            // Delivers the template whose name is pending after a short delay, then clears the pending name.
            6 -> {
                val done = UnitValue.INSTANCE
                // outRef holds the pending template name; null means nothing is pending.
                val outRef = fifth as MutableValue
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val template: PromptTemplate
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    // With no pending name nothing happens. An unknown name clears the pending
                    // name without calling back.
                    val name = outRef.value as String? ?: return done
                    // The first template whose name equals the pending one wins. With duplicate
                    // names, the earlier entry in the list is delivered.
                    val found = (fourth as List<*>).firstOrNull { (it as PromptTemplate).name == name } as PromptTemplate?
                    if (found == null) {
                        outRef.value = null
                        return done
                    }
                    // first, which held the scope, is cleared; the body does not read it again.
                    first = null
                    // The template is kept in second so that it survives the 440 ms delay.
                    second = found
                    label = 1
                    // If delay returns without suspending, delivery goes on at once with found.
                    if (CoroutineBuilders.delay(440L, this) === suspended) {
                        return suspended
                    }
                    template = found
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The template is restored before the result check. If the delay ended in a
                    // failure such as cancellation, the throw skips the callback, and outRef keeps
                    // the pending name.
                    template = second as PromptTemplate
                    ResultChecks.throwOnFailure(result)
                }
                (third as ResultCallback).onResult(template)
                // The pending name is cleared only after the callback has run.
                outRef.value = null
                return done
            }
            // Runs the gesture handler in the input scope.
            else -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScope
                    val inputScope = second as InputScope
                    // The handler comes from fourth and the callback from third, matching where
                    // the kind 7 constructor stored them.
                    val gesture = GestureLambda(scope, fourth as SuspendCallback, third as ResultCallback, fifth as PressState, null)
                    label = 1
                    // The gesture lambda captures the outer scope so that it can start work
                    // outside the input scope.
                    if (CoroutineBuilders.runWithScope(inputScope, gesture, this) === suspended) {
                        return suspended
                    }
                }
                // Unit is returned whether runWithScope finished at once or the coroutine was
                // resumed.
                return UnitValue.INSTANCE
            }
        }
    }
}
