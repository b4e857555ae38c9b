/*
 * Supplies the function objects the conversation screen hands to ScreenUi and its Java hosts:
 * suspend bodies that ScreenUi.effect runs inside LaunchedEffect, click and value callbacks, and
 * composable lambdas invoked with a composer and flags 0. Each holds the snapshot states,
 * LazyListState, DrawerState or TaskScope it acts on. Suspend work such as opening or closing the
 * drawer and scrolling is launched in the TaskScope's scope, so callbacks return Unit at once.
 * Chat operations go to ConversationActionHandler, ConversationCallback or ConversationAction,
 * each built once per wrapper with the kind it was given.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.prisarex.lmplayground.conversation.ConversationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// The conversation screen's compiled lambdas, each written once from its call sites; the kind
// picks the body where one class serves several.

/** Kind 1: a new item in the message list marks it as updated (the list follows the reply). */
open class ItemsUpdatedEffect(private val updated: SnapshotState, completion: Continuation<*>?, private val kind: Int) : SuspendBody() {
    override suspend fun run(scope: CoroutineScope) {
        // Sets the flag on every run, that is each time the effect's key changes in
        // ScreenUi.effect; nothing here sets it back to false.
        updated.value = true
    }
}

/** Kind 0: whether the top bar frosts (the list is scrolled); kind 1: whether it is scrolled off the newest message. */
class ListScrollCheck(private val list: LazyListState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        // Example: item 0 scrolled by 12 px gives true, while item 0 at offset 0 gives false;
        // every kind other than 0 takes the other branch.
        list.firstVisibleItemIndex > 0 || list.firstVisibleItemScrollOffset > 0
    } else {
        // False once the last item is fully in view, so true means newer messages lie below.
        list.canScrollForward
    }
}

/** Kind 10: when a reply starts, the list goes to its newest message. */
open class BusyScrollEffect(private val list: LazyListState, private val input: InputFieldState, private val busy: StateValue, completion: Continuation<*>?, private val kind: Int) : SuspendBody() {
    override suspend fun run(scope: CoroutineScope) {
        val count = list.layoutInfo.totalItemsCount
        // busy.value == true is false for null or any non-Boolean value; the count check keeps
        // scrollToItem from getting -1, and the jump is instant rather than animated.
        if (busy.value == true && count > 0) list.scrollToItem(count - 1)
    }
}

/** Kind 0: while the screen shows, the stored models' folder state is posted (ConversationNavigationLambda mode 0). */
open class StorageStateEffect(private val fragment: ConversationFragment, completion: Continuation<*>?, private val kind: Int) : SuspendBody() {
    override suspend fun run(scope: CoroutineScope) {
        // A new ConversationNavigationLambda is made on each run, and its body runs here with Unit
        // inside this effect's coroutine.
        ConversationNavigationLambda(fragment, null, 0).invokeSuspend(Unit)
    }
}

/** Kind 0: opening the chat's settings sheet closes the model details. */
open class SheetDetailsEffect(private val sheet: StateValue, private val details: StateValue, completion: Continuation<*>?, private val kind: Int) : SuspendBody() {
    override suspend fun run(scope: CoroutineScope) {
        // Only ever closes the details and never reopens them; details must be a SnapshotState for
        // the write, or the cast throws.
        if (sheet.value == true) (details as SnapshotState).value = false
    }
}

/** Kind 1: a dialog's dismiss that leaves its state to the buttons. */
class IgnoredDismiss(private val kind: Int) : Action {
    /**
     * Returns Unit without touching any state, so a dismiss request leaves the dialog's state as
     * it was.
     */
    override fun dispatch(): Any = Unit
}

/** Kind 3: sets the state to false (closes the chat's settings sheet). */
class ResetFlagAction(private val state: SnapshotState, private val kind: Int) : Action {
    override fun dispatch(): Any {
        state.value = false
        return Unit
    }
}

/** Opens the chats drawer. */
class DrawerOpener(private val scope: TaskScope, private val drawer: DrawerState) : Action {
    override fun dispatch(): Any {
        // drawer.open suspends until its animation ends, so it is launched and dispatch returns at
        // once.
        scope.scope.launch { drawer.open() }
        return Unit
    }
}

/** Kind 3: opens the stored chat whose id it is given, and closes the drawer. */
class OpenChatAction(private val fragment: ConversationFragment, private val scope: TaskScope, private val drawer: DrawerState, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(chatId: Any?): Any {
        // The chat is opened first; the drawer close is launched after it and does not hold up the
        // open.
        ConversationActionHandler(fragment, 5).call(chatId)
        scope.scope.launch { drawer.close() }
        return Unit
    }
}

/** Kind 4: deletes the stored chat whose id it is given (ConversationActionHandler kind 4). */
class DeleteChatAction(fragment: ConversationFragment, kind: Int) : (Any?) -> Any? {
    /**
     * Built once per action, with the kind this action was given.
     */
    private val handler = ConversationActionHandler(fragment, kind)
    override fun invoke(chatId: Any?): Any? = handler.call(chatId)
}

/** Kinds 4 (rename) and 5 (pin) of ConversationCallback: a chat's id and its new title or pin. */
open class ChatCallback(fragment: ConversationFragment, kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Built once with the kind passed in; the chat id and the new value go through unchanged.
     */
    private val callback = ConversationCallback(fragment, kind)
    override fun invoke(chatId: Any?, value: Any?): Any? = callback.call(chatId, value)
}

/** Kind 5: a new chat (TopBarAction kind 0), and the drawer closes. */
class NewChatAction(private val scope: TaskScope, private val drawer: DrawerState, private val fragment: ConversationFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        val vm = fragment.getChatViewModel()
        // The new chat runs in the view model's scope, so it lasts as long as the view model; only
        // the drawer close uses the TaskScope's scope.
        vm.viewModelScope.launch(block = TopBarAction(vm, null, 0))
        scope.scope.launch { drawer.close() }
        return Unit
    }
}

/** The chats drawer's content: ConversationContentLambda case 0 under its compiled name. */
open class ChatsDrawerContent(fragment: ConversationFragment, scope: TaskScope, drawer: DrawerState, chats: StateValue, current: StateValue, kind: Int) : (Any?, Any?) -> Any? {
    private val content = ConversationContentLambda(fragment, scope, drawer, chats, current, kind)
    override fun invoke(composer: Any?, changed: Any?): Any? = content.call(composer, changed)
}

/** Kinds 1 (wide) and 2 (narrow): the screen's shared content in its layout. */
open class LayoutContent(private val content: Any, private val kind: Int, unused: Byte) : (Any?, Any?) -> Any? {
    /**
     * The caller's changed flags are replaced with 0, so the content compares its inputs itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}

/** The screen's callbacks that take no value: ConversationAction of the same kind. */
class FragmentAction(fragment: ConversationFragment, kind: Int) : Callback {
    private val action = ConversationAction(fragment, kind)
    override fun invoke(): Any? = action.invoke()
}

/** The screen's callbacks that take a value: ConversationActionHandler of the same kind. */
class FragmentValueAction(fragment: ConversationFragment, kind: Int) : ValueCallback {
    private val handler = ConversationActionHandler(fragment, kind)
    override fun invoke(value: Any?): Any? = handler.call(value)
}

/** Kind 1: the message list's animations have run (the state is set false). */
class FragmentStateAction(private val fragment: ConversationFragment, private val state: MutableStateValue, private val kind: Int) : Callback {
    override fun invoke(): Any {
        state.value = false
        return Unit
    }
}

/**
 * Kind 7: once a model is loaded ([first]) the input row's hint is marked dismissed ([second]);
 * kind 8: the list goes to its newest message.
 */
class PairAction(private val kind: Int, private val first: Any?, private val second: Any?) : Callback {
    override fun invoke(): Any {
        when (kind) {
            // The kind decides how first and second are cast: 7 reads a StateValue and a
            // MutableStateValue and only ever sets true, while every other kind takes them as a
            // TaskScope and a LazyListState, and a mismatch throws ClassCastException.
            7 -> if ((first as StateValue).value == true) (second as MutableStateValue).value = true
            else -> (first as TaskScope).scope.launch { scrollToEnd(second as LazyListState) }
        }
        return Unit
    }
}

/** Kind 6: the jump button goes to the newest message and follows the reply again. */
class TripleAction(private val scope: TaskScope, private val list: LazyListState, private val following: MutableStateValue, private val kind: Int) : Callback {
    override fun invoke(): Any {
        // Following is switched on before the scroll is launched, so it is already true while the
        // animation runs.
        following.value = true
        scope.scope.launch { scrollToEnd(list) }
        return Unit
    }
}

private suspend fun scrollToEnd(list: LazyListState) {
    // The count comes from the last layout; an empty list scrolls nowhere, and this scroll is
    // animated, unlike BusyScrollEffect's jump.
    val count = list.layoutInfo.totalItemsCount
    if (count > 0) list.animateScrollToItem(count - 1)
}

/** Kinds 0 (bottom) and 1 (top): a bar's measured height in pixels goes into [size]. */
class SizeCallback(private val size: MutableIntState, private val kind: Int) : ValueCallback {
    override fun invoke(coordinates: Any?): Any {
        // Stores the node's measured height in pixels, e.g. a 168 px bar stores 168; any other
        // argument type throws ClassCastException.
        size.intValue = (coordinates as androidx.compose.ui.layout.LayoutCoordinates).size.height
        return Unit
    }
}

/** Kind 0: the top bar's frost follows the given state. */
class StateCallback(private val state: StateValue, private val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any = Unit
}

/** Kind 12: the top bar's scroll and tap hooks. */
class PairCallback(private val kind: Int, private val first: Any?, private val second: Any?) : ValueCallback {
    override fun invoke(value: Any?): Any = Unit
}

/** Kind 4: sets the state (whether the list follows the reply). */
class StateValueAction(private val state: MutableStateValue, private val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any {
        // Stores whatever it is given, with no type check.
        state.value = value
        return Unit
    }
}

/** The clipboard (the platform's manager) and the chat it copies. */
class ClipboardHandle(@JvmField val manager: ClipboardManager, @JvmField val messages: List<*>)

/** Copies the chat (its messages' texts) to the clipboard. */
class ClipboardAction(private val scope: TaskScope, private val clipboard: ClipboardHandle) : Callback {
    override fun invoke(): Any {
        // Entries that are not ChatMessage are dropped; each message becomes its author, a colon
        // and its markdown-stripped text, joined by a blank line, e.g. two messages give user: Hi,
        // a blank line, then assistant: Hello. An empty list puts an empty string on the
        // clipboard.
        val text = clipboard.messages.filterIsInstance<ChatMessage>().joinToString("\n\n") { it.author + ": " + MarkdownRenderer.stripMarkdown(it.content) }
        // The first argument is the clip's label, not part of the copied text.
        clipboard.manager.setPrimaryClip(ClipData.newPlainText("chat", text))
        return Unit
    }
}

/** Kind 16: the header slides in from above by its own height. */
class OffsetCalculator(private val kind: Int) : ValueCallback {
    /**
     * Negates the height, e.g. 120 gives -120, so the header starts exactly its own height above
     * its place.
     */
    override fun invoke(height: Any?): Any = -(height as Int)
}

/** Kind 11: the slide's offset, as an IntOffset from the calculated height. */
class OffsetFunction(private val kind: Int, private val offset: ValueCallback) : (androidx.compose.ui.unit.IntSize) -> androidx.compose.ui.unit.IntOffset {
    /**
     * x stays 0; with a header 120 px high the calculator gives IntOffset(0, -120).
     */
    override fun invoke(size: androidx.compose.ui.unit.IntSize) = androidx.compose.ui.unit.IntOffset(0, offset.call(size.height) as Int)
}

/** Kind 19: the model picker lists the stored models again. */
class ReopenModelPicker(private val viewModel: ChatViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openModelPicker()
    }
}

/** Lets a Java caller hand a composer to a composable lambda. */
internal fun Any.invokeWith(composer: Composer) {
    // Flags 0 mark no argument as known unchanged; a receiver that is not a Function2 throws
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    (this as Function2<Any?, Any?, Any?>).invoke(composer, 0)
}

/**
 * Kind 11: the folder the picker returned for the conversation screen (null when none) becomes the
 * storage folder, as on the models screen, and is kept in [state].
 */
class StorageFolderPicked(private val kind: Int, private val fragment: ConversationFragment, private val state: MutableState<Any?>) : FrameFunction {
    override fun invoke(uri: Any?): Any {
        // The folder is taken first, with the fragment's context and download view model, and only
        // then recorded; a null uri reaches both steps through the nullable cast.
        com.prisarex.lmplayground.storage.ModelsFragment.takeFolder(fragment.requireContext(), fragment.getDownloadViewModel(), uri as android.net.Uri?)
        state.value = uri
        return Unit
    }
}
