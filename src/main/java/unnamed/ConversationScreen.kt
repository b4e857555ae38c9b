/*
 * Builds the conversation screen from the fragment's two view models. screen turns each LiveData
 * into a remembered snapshot state and passes them positionally to ConversationContentLambda2. It
 * also provides the fragment and the top bar's toggles as composition locals, which the drawer,
 * top bar, picker and details dialog read further down. The stored chats show either in a modal
 * drawer or in a fixed panel, both drawn through sheet. A pending model switch shows as a dialog
 * over the content.
 */
package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.conversation.ConversationFragment
import java.io.File
import unnamed.SuspendFunction2 as ChatAction2

/** The way to open the chats drawer on a narrow window (none on a wide one, where the chats show beside). */
internal val LocalDrawerOpener = staticCompositionLocalOf<Action?> { null }

/** The conversation screen's fragment, for the drawer's ways to settings and to the models. */
internal val LocalConversationFragment = staticCompositionLocalOf<ConversationFragment?> { null }

/** Whether the chat's settings sheet shows and whether the model's details show, which the top bar opens. */
internal class ScreenToggles(@JvmField val sheet: SnapshotState, @JvmField val details: SnapshotState)

/**
 * Null outside screen's provider, so the top bar there shows neither the details nor the settings
 * button.
 */
internal val LocalScreenToggles = staticCompositionLocalOf<ScreenToggles?> { null }

/**
 * The conversation screen: its root (the fragment's content) gathers the chat's and the models'
 * values as states for ConversationContentLambda2; the chats drawer and panel.
 */
object ConversationScreen {
    /**
     * Keying remember on the observed state keeps one wrapper while that state stays the same
     * object, and makes a new wrapper if it changes.
     */
    @Composable
    private fun live(source: LiveData<*>, initial: Any?): SnapshotState {
        val state = AppFunctions.observe(source, initial)
        return remember(state) { SnapshotState(state) }
    }

    /**
     * remember is positional, so each call site keeps its own state; reordering box or live calls
     * in screen, or making one conditional, would shift which state each argument gets.
     */
    @Composable
    private fun box(initial: Any?): SnapshotState = remember { ComposeStates.mutableStateOf(initial) }

    @JvmStatic
    @Composable
    fun screen(fragment: ConversationFragment, view: ComposeView) {
        val vm = fragment.getChatViewModel()
        val models = fragment.getDownloadViewModel()
        // Delegates to the message store's list without copying it; keyed on vm, so a different
        // view model gets a new wrapper.
        val items = remember(vm) { MessageItems(vm.messageStore.messages) }
        // Worked out once, when the screen first composes, and then only seeds its box, so a later
        // change in that answer is not picked up.
        val hasCamera = remember { ConversationAction(fragment, 0).invoke() }
        // The ScreenToggles object is new on each recomposition, but its two boxes are remembered,
        // so the sheet and details flags survive; the top bar sets them and the content gets the
        // same states.
        val toggles = ScreenToggles(box(false), box(false))
        // Arguments are positional and many share a type, so each must sit in the slot
        // ConversationContentLambda2 expects. The initial values are what shows before the
        // LiveData delivers, such as contextSize 0 and toolsEnabled true.
        val lambda = ConversationContentLambda2(
            items, fragment, live(vm.isGenerating, false), box(false), toggles.details, live(models.pendingImport, null), view,
            live(models.migrationProgress, null), live(vm.lowMemoryWarning, null), live(vm.errorMessage, null), toggles.sheet, box(null),
            live(vm.contextSize, 0), live(vm.reasoningEnabled, false), live(vm.toolsEnabled, true), live(vm.toolStates, emptyMap<String, Boolean>()),
            live(vm.status, null), live(vm.statusDetail, null), live(vm.modelState, emptyList<Any?>()), box(true), live(vm.visionHintModel, null), box(false),
            live(vm.selectedModel, null), live(vm.isModelLoaded, false), box(false), box(hasCamera), live(vm.supportsThinking, false),
            live(vm.supportsVision, false), remember { ComposeStates.mutableStateOf(false) }, box(false), live(vm.chats, emptyList<Any>()), live(vm.conversationId, null),
        )
        MaterialTheme {
            // Both the content and the switch dialog sit inside the provider, so every part drawn
            // there can reach the fragment and the toggles.
            CompositionLocalProvider(LocalConversationFragment provides fragment, LocalScreenToggles provides toggles) {
                lambda.call(currentComposer, 0)
                // A stored chat held with another model offers that model (ChatCoroutine's request).
                (live(vm.pendingModelSwitch, null).value as ModelSwitchRequest?)?.let { modelSwitchOffer(fragment, it) }
            }
        }
    }

    /** The offer to load a stored chat's model: taking it loads the model as the picker does; either way it goes. */
    @Composable
    private fun modelSwitchOffer(fragment: ConversationFragment, request: ModelSwitchRequest) {
        // Goes through postValue, so the request reads as null only after the main thread applies
        // it and the screen recomposes.
        val dismiss = { fragment.getChatViewModel().pendingModelSwitch.postValue(null) }
        // Dismisses before loading, so the offer is gone even if loading takes a while or fails.
        // The request's first and second become the ModelRef's first two arguments, and the rest
        // are null.
        val confirm: @Composable () -> Unit = {
            TextButton(onClick = {
                dismiss()
                ConversationActionHandler(fragment, 8).call(ModelRef(request.first, request.second, null, null))
            }) { Text(stringResource(R.string.dialog_ok)) }
        }
        // Cancel only clears the request and leaves the current model and chat as they are.
        val cancel: @Composable () -> Unit = { TextButton(onClick = dismiss) { Text(stringResource(R.string.dialog_cancel)) } }
        ComposeUiCalls.alertDialog(dismiss, confirm, null, cancel, null, DispatchLambda(12, request), null, 0L, 0L, 0L, 0L, 0f, null, currentComposer, 0, 0)
    }

    @JvmStatic
    @Composable
    fun withDrawer(opener: Action?, content: Any) {
        // The opener is visible only inside content, and the top bar draws its menu button only
        // when the opener is non-null.
        CompositionLocalProvider(LocalDrawerOpener provides opener) { content.show() }
    }

    /** The chats drawer's sheet: the stored chats, and what can be done with them. */
    @JvmStatic
    @Composable
    fun content(chats: List<*>, current: String?, onSelect: (Any?) -> Any?, onDelete: (Any?) -> Any?, onRename: (Any?, Any?) -> Any?, onPin: (Any?, Any?) -> Any?, onNewChat: () -> Any?) {
        androidx.compose.material3.ModalDrawerSheet {
            // The modal drawer passes kind 1 and the wide panel kind 0; otherwise both hand the
            // same callbacks to sheet.
            sheet(chats, current, onSelect, onDelete, onRename, onPin, onNewChat, 1)
        }
    }

    /** The chats beside the conversation on a wide window. */
    @JvmStatic
    @Composable
    fun panel(fragment: ConversationFragment, width: Float, chats: List<*>?, current: String?) {
        // A null chat list draws as an empty panel rather than hiding it.
        Box(Modifier.width(width.dp).fillMaxHeight()) {
            sheet(chats ?: emptyList<Any>(), current, ConversationActionHandler(fragment, 5), ConversationActionHandler(fragment, 4),
                ConversationCallback(fragment, 4), ConversationCallback(fragment, 5), ConversationAction(fragment, 11), 0)
        }
    }

    @Composable
    private fun sheet(chats: List<*>, current: String?, onSelect: (Any?) -> Any?, onDelete: (Any?) -> Any?, onRename: (Any?, Any?) -> Any?, onPin: (Any?, Any?) -> Any?, onNewChat: () -> Any?, kind: Int) {
        // ChatActions adapts each callback to the arity the sheet body calls: one argument for
        // select and delete, two for rename and pin, none for a new chat. The body is then invoked
        // directly with a new DrawerScope as receiver.
        DrawerSheetLambda(chats, current, ChatActions.one(onSelect), ChatActions.one(onDelete), ChatActions.two(onRename),
            ChatActions.two(onPin), ChatActions.none(onNewChat), kind).call(DrawerScope(), currentComposer, 0)
    }
}

/** The receiver of the drawer sheets' content. */
class DrawerScope

/** The chats drawer's list: a new chat, the stored chats (open, rename, pin, delete), and the ways to settings and models. */
object ModalDrawerKt {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun ModalDrawerSheet(chats: List<*>, current: String?, onSelect: FrameFunction, onDelete: FrameFunction, onRename: ChatAction2,
                         onPin: ChatAction2, onNewChat: Action, permanent: Boolean = false) {
        val fragment = LocalConversationFragment.current
        // The chat whose rename dialog is open, or null for none; it is a plain remember, so an
        // open rename is lost when the activity is recreated.
        var renaming by remember { mutableStateOf<ChatSummary?>(null) }
        Column(Modifier.fillMaxHeight().padding(12.dp)) {
            Text(stringResource(R.string.conversation_chats), Modifier.padding(12.dp), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = { onNewChat.call() }) { Text(stringResource(R.string.conversation_new_chat)) }
            LazyColumn(Modifier.weight(1f)) {
                // Entries that are not ChatSummary are skipped; the rest keep the list's order.
                items(chats.filterIsInstance<ChatSummary>()) { chat ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                        // The current chat is marked only by its text style: titleSmall, against
                        // bodyLarge for the others.
                        Text(chat.title, Modifier.fillMaxWidth().clickable { onSelect.call(chat.id) }.padding(vertical = 4.dp),
                            style = if (chat.id == current) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyLarge)
                        Row {
                            TextButton(onClick = { renaming = chat }) { Text(stringResource(R.string.chat_rename)) }
                            // Sends the flipped flag: a pinned chat gets false, an unpinned one
                            // true.
                            TextButton(onClick = { onPin.call(chat.id, !chat.pinned) }) {
                                Text(stringResource(if (chat.pinned) R.string.chat_unpin else R.string.chat_pin))
                            }
                            TextButton(onClick = { onDelete.call(chat.id) }) { Text(stringResource(R.string.chat_delete)) }
                        }
                    }
                }
            }
            if (fragment != null) {
                HorizontalDivider()
                TextButton(onClick = { ConversationAction(fragment, 9).invoke() }) { Text(stringResource(R.string.settings_title)) }
                // The models screen is reached by handing ConversationNavigationLambda to
                // CoroutineScopes.launch with the chat view model's scope, not a composition
                // scope.
                TextButton(onClick = {
                    val vm = fragment.getChatViewModel()
                    CoroutineScopes.launch(vm.viewModelScope, null, null, ConversationNavigationLambda(fragment, null, 1), 3)
                }) { Text(stringResource(R.string.models_title)) }
            }
        }
        // The field starts from the chat's title and is re-seeded for another chat, because the
        // remember is keyed on the chat. The confirmed text is sent as typed, empty included, and
        // then the dialog closes.
        renaming?.let { chat ->
            var title by remember(chat) { mutableStateOf(chat.title) }
            AlertDialog(
                onDismissRequest = { renaming = null },
                title = { Text(stringResource(R.string.chat_rename_title)) },
                text = { OutlinedTextField(title, { title = it }, singleLine = true) },
                confirmButton = {
                    TextButton(onClick = {
                        onRename.call(chat.id, title)
                        renaming = null
                    }) { Text(stringResource(R.string.dialog_ok)) }
                },
                dismissButton = { TextButton(onClick = { renaming = null }) { Text(stringResource(R.string.dialog_cancel)) } },
            )
        }
    }
}

/** The conversation's parts: the message list and the top bar. */
object ChatUi {
    @JvmStatic
    @Composable
    fun messageList(messages: List<*>, list: LazyListState, modifier: Modifier, padding: PaddingSpec, error: ErrorState?,
                    pendingName: String?, onVisionModule: Callback, onOpenImage: ValueCallback) {
        // Items come in order: messages, then the vision module offer, then the error, 8 dp apart,
        // with the padding supplied by the caller.
        LazyColumn(modifier, state = list, contentPadding = padding.values, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only ChatMessage entries are drawn. An author of exactly "User" gets a right-aligned
            // bubble; any other author gets full-width text rendered from markdown.
            items(messages.filterIsInstance<ChatMessage>()) { message ->
                if (message.author == "User") {
                    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp), contentAlignment = Alignment.CenterEnd) {
                        Column(Modifier.background(MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp)).padding(12.dp)) {
                            message.imageUri?.let { sentImage(it, onOpenImage) }
                            DispatchLambda(11, message).call(currentComposer, 0)
                        }
                    }
                } else {
                    Text(MarkdownRenderer.toAnnotatedString(message.content, true, currentComposer), Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                }
            }
            // Shown only while a name is pending; tapping calls onVisionModule and leaves the name
            // as it is.
            if (pendingName != null) {
                item { TextButton(onClick = { onVisionModule.call() }, Modifier.padding(horizontal = 12.dp)) { Text(stringResource(R.string.vision_module_offer, pendingName)) } }
            }
            if (error != null) {
                item { Text(error.message, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error) }
            }
        }
    }

    /**
     * The image sent with a message (kept in files/chat_images: a file uri when just sent, a
     * FileProvider uri when the chat was stored), shrunk to about 512 px; a tap opens it in a
     * viewer through the FileProvider.
     */
    @Composable
    private fun sentImage(uri: Uri, onOpen: ValueCallback) {
        val context = LocalContext.current
        // Decoded once per uri, and the result is kept even when it is null, so a failed image is
        // not retried until the uri changes.
        val bitmap = remember(uri) {
            runCatching {
                // This first pass reads only the size, not the pixels.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                // Divides the larger side by 512 and never goes below 1: a 4000 by 3000 photo
                // gives 7, while 400 by 300 gives 0 and so 1, a full-size decode.
                val sample = maxOf(1, maxOf(bounds.outWidth, bounds.outHeight) / 512)
                // A second stream is needed because the bounds pass consumed the first. A null
                // stream or any thrown exception makes the result null, and then nothing is drawn.
                context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                }?.asImageBitmap()
            }.getOrNull()
        } ?: return
        // File uris become content uris under the authority packageName plus .fileprovider, which
        // the app must declare; other schemes go to onOpen unchanged.
        val viewable = if (uri.scheme == "file") FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path!!)) else uri
        // The clip comes before clickable, so the tap's ripple follows the rounded corners; the
        // height is capped at 240 dp.
        Image(bitmap, stringResource(R.string.message_image), Modifier.padding(bottom = 8.dp).heightIn(max = 240.dp).clip(RoundedCornerShape(8.dp))
            .clickable { onOpen(viewable) })
    }

    @JvmStatic
    @Composable
    fun topBar(model: ModelRef?, title: String?, modifier: Modifier, colors: TopBarColors?, newChat: Callback, copy: Callback, openPicker: Callback) {
        val opener = LocalDrawerOpener.current
        // containerColor holds a Color's packed value, which toULong turns back into a Color;
        // without colors the scheme's surface is used.
        val container = colors?.let { Color(it.containerColor.toULong()) } ?: MaterialTheme.colorScheme.surface
        Row(modifier.fillMaxWidth().background(container).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            if (opener != null) {
                IconButton(onClick = { opener.call() }) { Icon(Icons.Default.Menu, stringResource(R.string.conversation_open_chats)) }
            }
            Column(Modifier.weight(1f)) {
                // Shows the model's name, or a prompt to choose one, and opens the picker either
                // way; the title line appears only when a title is given.
                TextButton(onClick = { openPicker.call() }) { Text(model?.name ?: stringResource(R.string.conversation_select_model)) }
                if (title != null) Text(title, Modifier.padding(horizontal = 12.dp), style = MaterialTheme.typography.bodySmall)
            }
            val toggles = LocalScreenToggles.current
            // These buttons only ever set the flags to true.
            if (toggles != null) {
                if (model != null) {
                    IconButton(onClick = { toggles.details.value = true }) { Icon(Icons.Default.Info, stringResource(R.string.model_details_title)) }
                }
                IconButton(onClick = { toggles.sheet.value = true }) { Icon(Icons.Default.Settings, stringResource(R.string.chat_settings)) }
            }
            IconButton(onClick = { copy.call() }) { Icon(Icons.Default.Share, stringResource(R.string.conversation_copy)) }
            IconButton(onClick = { newChat.call() }) { Icon(Icons.Default.Add, stringResource(R.string.conversation_new_chat)) }
        }
    }

    /** The wide layout's header: the ways to settings and to the models. */
    @JvmStatic
    @Composable
    fun header(fragment: ConversationFragment) {
        // Its settings button calls the same kind-9 action as the drawer's, but its models button
        // calls action 20 instead of the drawer's coroutine.
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { ConversationAction(fragment, 9).invoke() }) { Text(stringResource(R.string.settings_title)) }
            TextButton(onClick = { ConversationAction(fragment, 20).invoke() }) { Text(stringResource(R.string.models_title)) }
        }
    }
}

/** The message list's padding (PaddingValues). */
class PaddingSpec(@JvmField val values: PaddingValues)

/** The jump-to-bottom button, shown while the list is scrolled off its newest message. */
object ScrollWidgets {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun jumpToBottomButton(visible: Boolean, onClick: Callback, modifier: Modifier, colors: ConversationColors?, theme: ConversationTheme?) {
        if (visible) {
            SmallFloatingActionButton(onClick = { onClick.call() }, modifier.padding(16.dp)) {
                Icon(Icons.Default.KeyboardArrowDown, stringResource(R.string.conversation_jump_to_bottom))
            }
        }
    }
}

/** The model picker: the stored models, each a row that loads it, the way to the models screen, and Close. */
object ModelPicker {
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun suggestionsPanel(items: List<*>, hasModel: Boolean, padding: Float, colors: ConversationColors?, theme: ConversationTheme?,
                         onPick: ValueCallback, onRefresh: Callback, onDismiss: Callback, onManage: Callback, onClose: Callback) {
        Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerHigh).padding(8.dp)) {
            // Only SuggestionItem entries show; a disabled one is still listed but cannot be
            // tapped.
            for (item in items.filterIsInstance<SuggestionItem>()) {
                // onPick runs before onClose, so the choice is handed over before the picker goes
                // away.
                androidx.compose.material3.Button(onClick = {
                    onPick.call(item.model)
                    onClose.call()
                }, Modifier.fillMaxWidth().padding(vertical = 4.dp), enabled = item.enabled) {
                    ComposableLambda(item.model, item.enabled, 3).call(ButtonRowScope(this), currentComposer, 0)
                }
            }
            Row {
                TextButton(onClick = { onManage.call() }) { Text(stringResource(R.string.models_manage)) }
                // The folder button appears only inside screen's provider; chosen is remembered
                // here and handed to a kind-0 ConversationTask on tap.
                LocalConversationFragment.current?.let { fragment ->
                    val chosen = remember { mutableStateOf<Any?>(null) }
                    TextButton(onClick = { ConversationTask(fragment, chosen, 0).dispatch() }) { Text(stringResource(R.string.storage_choose_folder)) }
                }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { onClose.call() }) { Text(stringResource(R.string.conversation_models_close)) }
            }
        }
    }
}

/** A message's rendered text, in the bubble's content colour. */
@Composable
internal fun AnnotatedText(text: AnnotatedString) = Text(text)

/** The model details dialog's text: the model's and the session's report (ConversationTask's report kind). */
object ModelDetails {
    @JvmStatic
    @Composable
    fun report() {
        // Without the fragment local nothing is drawn at all, not even the fallback text.
        val fragment = LocalConversationFragment.current ?: return
        val report = remember { mutableStateOf<Any?>(null) }
        // Keyed on the fragment, so this runs once per fragment. The task runs on the IO
        // dispatcher and is handed the report state, which the Text below reads, so whatever it
        // stores there is shown.
        androidx.compose.runtime.LaunchedEffect(fragment) {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { ConversationTask(fragment, report, 1).dispatch() }
        }
        // The fallback string shows until report holds a value, and that value must be a String or
        // the cast throws.
        Text(report.value as String? ?: stringResource(R.string.model_report_none))
    }
}
