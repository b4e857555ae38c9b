/*
 * Builds the conversation screen during composition. It emits a full-size root box that holds
 * either the empty state or the message list, then the top bar, then a bottom column with an
 * animated header and the input bar, then a jump-to-bottom button, and then a suggestions panel
 * when one applies. All inputs come from fields set once by the constructor; most are state
 * holders read with getValue while composing. Callbacks handed to the widgets are kept in composer
 * slots and rebuilt only when the objects they are keyed on change, and some are never rebuilt.
 * Because of this, the order of rememberedValue and changed calls must stay the same on every
 * pass.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableIntState;
import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * A Function2 whose invoke takes the Composer and the changed bit mask and returns Unit, so all
 * the data it draws must already sit in these final fields.
 */
public final class ConversationContent implements Function2 {
    public final List messages;
    public final ConversationColors colors;
    public final float paddingStart;
    public final float paddingEnd;
    /**
     * A LazyListState despite its name: it is the message list's scroll state and a key for the
     * scroll-related callbacks built with scope.
     */
    public final LazyListState actions;
    public final ConversationTheme theme;
    public final ConversationFragment fragment;
    public final boolean isInputEnabled;
    /**
     * A state holder that only feeds the top bar's scope-handler callback, which is rebuilt
     * whenever composer.changed reports a different value.
     */
    public final StateValue onSuggestion;
    public final ScrollHandler scrollHandler;
    public final StateValue onTap;
    /**
     * Passed straight to the top bar.
     */
    public final TopBarColors insets;
    public final TaskScope scope;
    public final ClipboardHandle clipboard;
    /**
     * Holds a ModelRef or null; the null case drives the empty state, the input bar's NOT_LOADED
     * state and part of the jump-button condition.
     */
    public final StateValue currentResponse;
    public final StateValue showEmptyHint;
    public final StateValue isTyping;
    /**
     * Mutable because the message list receives a toggle action around it; its value is unboxed
     * directly, so it must never hold null.
     */
    public final MutableStateValue isStreaming;
    public final StateValue errorMessage;
    public final StateValue pendingMessage;
    public final MutableStateValue animations;
    public final StateValue title;
    /**
     * Not a click handler: it is the integer state wrapped by the top bar's positioning callback.
     */
    public final MutableIntState onSend;
    /**
     * Likewise, the integer state wrapped by the bottom column's positioning callback.
     */
    public final MutableIntState onRetry;
    public final boolean isWideLayout;
    public final InputFieldState inputValue;
    public final StateValue isResponding;
    public final StateValue onNavigateUp;
    public final StateValue onOpenSettings;
    public final StateValue showTimestamps;
    public final StateValue showAvatars;
    public final StateValue showCopyButton;
    public final MutableStateValue avatarUri;
    /**
     * Shared by the input bar's responding action and the suggestions panel's dismiss action.
     */
    public final MutableStateValue dismissedFlag;
    public final StateValue isSendEnabled;
    /**
     * Holds a List of SuggestionItem; the panel is drawn from it.
     */
    public final StateValue suggestions;

    /**
     * Stores every argument as given, with no checks. A null state holder therefore fails with a
     * NullPointerException only when invoke first reads it.
     */
    public ConversationContent(List messages, ConversationColors colors, float paddingStart, float paddingEnd,
            LazyListState actions, ConversationTheme theme, ConversationFragment fragment, boolean isInputEnabled,
            StateValue onSuggestion, ScrollHandler scrollHandler, StateValue onTap, TopBarColors insets, TaskScope scope,
            ClipboardHandle clipboard, StateValue currentResponse, StateValue showEmptyHint, StateValue isTyping,
            MutableStateValue isStreaming, StateValue errorMessage, StateValue pendingMessage,
            MutableStateValue animations, StateValue title, MutableIntState onSend, MutableIntState onRetry,
            boolean isWideLayout, InputFieldState inputValue, StateValue isResponding, StateValue onNavigateUp,
            StateValue onOpenSettings, StateValue showTimestamps, StateValue showAvatars, StateValue showCopyButton,
            MutableStateValue avatarUri, MutableStateValue dismissedFlag, StateValue isSendEnabled,
            StateValue suggestions) {
        this.messages = messages;
        this.colors = colors;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.actions = actions;
        this.theme = theme;
        this.fragment = fragment;
        this.isInputEnabled = isInputEnabled;
        this.onSuggestion = onSuggestion;
        this.scrollHandler = scrollHandler;
        this.onTap = onTap;
        this.insets = insets;
        this.scope = scope;
        this.clipboard = clipboard;
        this.currentResponse = currentResponse;
        this.showEmptyHint = showEmptyHint;
        this.isTyping = isTyping;
        this.isStreaming = isStreaming;
        this.errorMessage = errorMessage;
        this.pendingMessage = pendingMessage;
        this.animations = animations;
        this.title = title;
        this.onSend = onSend;
        this.onRetry = onRetry;
        this.isWideLayout = isWideLayout;
        this.inputValue = inputValue;
        this.isResponding = isResponding;
        this.onNavigateUp = onNavigateUp;
        this.onOpenSettings = onOpenSettings;
        this.showTimestamps = showTimestamps;
        this.showAvatars = showAvatars;
        this.showCopyButton = showCopyButton;
        this.avatarUri = avatarUri;
        this.dismissedFlag = dismissedFlag;
        this.isSendEnabled = isSendEnabled;
        this.suggestions = suggestions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless the low two bits of changed equal 2 and the composer reports it may
        // skip. In that case the whole group is skipped at the else branch below.
        if (((changed & 3) != 2 || !composer.getSkipping())) {
            FillModifier fillModifier = SizeModifiers.fillMaxSize;
            // The root box's measure policy uses the outer alignment. Its children are the top
            // bar, the column, the jump button and the panel, placed one over another.
            LayoutPolicy rootPolicy = BoxPolicies.measurePolicy(Alignments.outerAlignment, false);
            int rootKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 rootModifier = ComposeHelpers.materialize(composer, fillModifier);
            NodeConstructor nodeConstructor = NodeOps.constructor;
            // Node emission order matters. startNode opens the node. On first composition
            // createNode builds it; on recomposition useNode reuses it. Then the measure policy,
            // locals, key hash and modifier are pushed, and a matching endNode must close it.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setMeasurePolicy;
            NodeUpdater.set(composer, setPolicy, rootPolicy);
            NodeSetter setLocals = NodeOps.setLocals;
            NodeUpdater.set(composer, setLocals, rootLocals);
            Integer rootKeyHashValue = rootKeyHash;
            NodeSetter setKeyHash = NodeOps.setKeyHash;
            NodeUpdater.updateKeyHash(composer, rootKeyHashValue, setKeyHash);
            NodeUpdate applyKeyHash = NodeOps.keyHashUpdate;
            NodeUpdater.apply(composer, applyKeyHash);
            NodeSetter setModifier = NodeOps.setModifier;
            NodeUpdater.set(composer, setModifier, rootModifier);
            Alignments boxScope = Alignments.boxScope;
            StateValue currentResponse = this.currentResponse;
            // Read once here to choose the branch; later sections read currentResponse again
            // instead of reusing this value.
            ModelRef model = (ModelRef) currentResponse.getValue();
            List messages = this.messages;
            ConversationColors colors = this.colors;
            float paddingStart = this.paddingStart;
            float paddingEnd = this.paddingEnd;
            LazyListState actions = this.actions;
            ConversationTheme theme = this.theme;
            ConversationFragment fragment = this.fragment;
            StateValue isTyping = this.isTyping;
            MutableStateValue isStreaming = this.isStreaming;
            StateValue errorMessage = this.errorMessage;
            // The sentinel that rememberedValue returns for a slot never written, which is how
            // each remember block below knows to build its callback the first time.
            Object empty = Composer.Companion.getEmpty();
            Collection messageCollection;
            // Each branch opens a replace group with its own key. This keeps the slots of the
            // empty state and those of the message list apart when the screen switches between
            // them. Example: model null and zero messages gives the empty state, while model null
            // and three messages gives the list.
            if (model == null && messages.isEmpty()) {
                // No model loaded and no messages: show the empty state
                composer.startReplaceGroup(1047332035);
                // Applies the colors over the full-size modifier, then pads it with paddingStart
                // and paddingEnd in the second and fourth positions, the same placement
                // contentPadding uses in the list branch.
                Modifier2 emptyModifier = ConversationWidgets.padding(
                        ModifierExtensions.applyColors(fillModifier, colors), 0.0F, paddingStart, 0.0F, paddingEnd, 5);
                LayoutPolicy emptyPolicy = BoxPolicies.measurePolicy(Alignments.emptyStateAlignment, false);
                int emptyKeyHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap emptyLocals = composer.getCurrentCompositionLocalMap();
                Modifier2 emptyMaterialized = ComposeHelpers.materialize(composer, emptyModifier);
                composer.startNode();
                // Both branches store the list here so the jump-button check after the branch can
                // test it for emptiness.
                messageCollection = messages;
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, setPolicy, emptyPolicy);
                NodeUpdater.set(composer, setLocals, emptyLocals);
                SharedHelpers.updateKeyHashAndApply(emptyKeyHash, composer, setKeyHash, composer, applyKeyHash);
                NodeUpdater.set(composer, setModifier, emptyMaterialized);
                Callback emptyAction;
                // When the hint is off, an empty replace group with a different key is still
                // opened and closed. The action is then null, so emptyState gets no callback.
                if ((Boolean) showEmptyHint.getValue()) {
                    composer.startReplaceGroup(-1984524476);
                    boolean fragmentChanged = composer.changedInstance(fragment);
                    Object remembered = composer.rememberedValue();
                    // changedInstance compares by identity, so a new fragment object rebuilds the
                    // FragmentAction. Otherwise the one already in the slot is reused.
                    if (fragmentChanged || remembered == empty) {
                        remembered = new FragmentAction(fragment, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    emptyAction = (Callback) remembered;
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1983446886);
                    composer.endReplaceGroup();
                    emptyAction = null;
                }
                ComposeHelpers.emptyState(null, emptyAction, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1049257166);
                PaddingSpec contentPadding = ConversationWidgets.paddingValues(0.0F, paddingStart, 0.0F, paddingEnd, 5);
                boolean typing = Checks.areEqual((Boolean) isTyping.getValue(), Boolean.TRUE);
                // Unboxed directly, so a null value here throws. isTyping above is instead
                // compared with Boolean.TRUE.
                boolean streaming = (Boolean) isStreaming.getValue();
                ErrorState error = (ErrorState) errorMessage.getValue();
                ModelRef pending = (ModelRef) pendingMessage.getValue();
                // The list receives only the pending message's name, or null when there is no
                // pending message.
                String pendingName = pending != null ? pending.name : null;
                Object streamingToggle = composer.rememberedValue();
                // Built once and never rebuilt, since it has no key; it keeps the isStreaming
                // holder it first saw.
                if (streamingToggle == empty) {
                    streamingToggle = new StateValueAction(isStreaming, 4);
                    composer.updateRememberedValue(streamingToggle);
                }
                ValueCallback onStreamingChange = (ValueCallback) streamingToggle;
                // The six list callbacks below follow one pattern, each keyed on the fragment
                // instance. Their order fixes which slot each occupies, so reordering them would
                // hand the wrong cached object to each cast.
                boolean fragmentChanged = composer.changedInstance(fragment);
                Object remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentValueAction(fragment, 9);
                    composer.updateRememberedValue(remembered);
                }
                ValueCallback firstMessageAction = (ValueCallback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentAction(fragment, 22);
                    composer.updateRememberedValue(remembered);
                }
                Callback firstAction = (Callback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentStateAction(fragment, this.animations, 1);
                    composer.updateRememberedValue(remembered);
                }
                Callback animationAction = (Callback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentAction(fragment, 23);
                    composer.updateRememberedValue(remembered);
                }
                Callback secondAction = (Callback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentValueAction(fragment, 10);
                    composer.updateRememberedValue(remembered);
                }
                ValueCallback secondMessageAction = (ValueCallback) remembered;
                // Receives the list state, full-size modifier, padding, the typing, streaming and
                // error values, and the callbacks built above.
                ConversationWidgets.messageList(messages, actions, fillModifier, contentPadding, paddingEnd, colors,
                        theme, typing, streaming, onStreamingChange, error, firstMessageAction, firstAction,
                        animationAction, pendingName, secondAction, secondMessageAction, composer, 805306752);
                messageCollection = messages;
                composer.endReplaceGroup();
            }
            // Read again after the list, so the top bar uses the value current at this point of
            // composition.
            ModelRef topBarModel = (ModelRef) currentResponse.getValue();
            String titleText = (String) this.title.getValue();
            boolean inputEnabled = isInputEnabled;
            // The top bar gets both the enabled flag and its negation, derived from the same
            // field.
            boolean inputDisabled = !inputEnabled;
            AlignmentValue topBarAlignment = Alignments.topBarAlignment;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Positions the top bar with the top-bar alignment inside the root box scope.
            Modifier2 topBarAligned = boxScope.align(emptyModifier, topBarAlignment);
            Object topBarSizeCallback = composer.rememberedValue();
            // Remembered with no key, so the callback keeps the first onSend instance even if a
            // later composition supplies another.
            if (topBarSizeCallback == empty) {
                topBarSizeCallback = new SizeCallback(onSend, 1);
                composer.updateRememberedValue(topBarSizeCallback);
            }
            Modifier2 topBarPositioned = Checks.onPositioned(topBarAligned, (ValueCallback) topBarSizeCallback);
            StateValue onSuggestion = this.onSuggestion;
            // changed compares the holder by equality, unlike changedInstance used for fragment,
            // which compares by identity.
            boolean suggestionChanged = composer.changed(onSuggestion);
            Object suggestionCallback = composer.rememberedValue();
            if (suggestionChanged || suggestionCallback == empty) {
                suggestionCallback = new StateCallback(onSuggestion, 0);
                composer.updateRememberedValue(suggestionCallback);
            }
            Modifier2 topBarScoped = ModifierHooks.withScopeHandler(topBarPositioned, colors, theme,
                    (ValueCallback) suggestionCallback);
            ScrollHandler scrollHandler = this.scrollHandler;
            boolean scrollHandlerChanged = composer.changed(scrollHandler);
            StateValue onTap = this.onTap;
            // Uses a non-short-circuit | so that composer.changed(onTap) always runs. Skipping it
            // when the first check is true would shift every later slot read.
            boolean scrollOrTapChanged = scrollHandlerChanged | composer.changed(onTap);
            Object scrollCallback = composer.rememberedValue();
            if (scrollOrTapChanged || scrollCallback == empty) {
                scrollCallback = new PairCallback(12, scrollHandler, onTap);
                composer.updateRememberedValue(scrollCallback);
            }
            // The modifier chain is built outward: alignment, then the positioning callback, then
            // the scope handler with colors and theme, then the scroll handler.
            Modifier2 topBarModifier = ModifierHooks.withScrollHandler(topBarScoped, (ValueCallback) scrollCallback);
            boolean fragmentChanged = composer.changedInstance(fragment);
            Object remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 11);
                composer.updateRememberedValue(remembered);
            }
            Callback topBarFirstAction = (Callback) remembered;
            TaskScope scope = this.scope;
            boolean scopeChanged = composer.changedInstance(scope);
            ClipboardHandle clipboard = this.clipboard;
            boolean scopeOrClipboardChanged = scopeChanged | composer.changed(clipboard);
            remembered = composer.rememberedValue();
            // The clipboard action is rebuilt when either the scope instance or the clipboard
            // handle changes.
            if (scopeOrClipboardChanged || remembered == empty) {
                remembered = new ClipboardAction(scope, clipboard);
                composer.updateRememberedValue(remembered);
            }
            Callback clipboardAction = (Callback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 12);
                composer.updateRememberedValue(remembered);
            }
            Callback topBarSecondAction = (Callback) remembered;
            ConversationWidgets.topBar(topBarModel, titleText, topBarModifier, insets, inputDisabled, inputEnabled,
                    topBarFirstAction, clipboardAction, topBarSecondAction, composer, 0, 0);
            AlignmentValue bottomBarAlignment = Alignments.bottomBarAlignment;
            // The bottom column uses the bottom-bar alignment; its positioning callback wraps
            // onRetry and, like the top one, is remembered with no key.
            Modifier2 bottomBarAligned = boxScope.align(emptyModifier, bottomBarAlignment);
            Object bottomBarSizeCallback = composer.rememberedValue();
            if (bottomBarSizeCallback == empty) {
                bottomBarSizeCallback = new SizeCallback(onRetry, 0);
                composer.updateRememberedValue(bottomBarSizeCallback);
            }
            Modifier2 bottomBarPositioned = Checks.onPositioned(bottomBarAligned,
                    (ValueCallback) bottomBarSizeCallback);
            // Opens a second layout node, nested in the root box, with a column measure policy. It
            // stays open until after the input bar.
            ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(Arrangements.verticalArrangement,
                    Alignments.columnAlignment, composer, 0);
            int columnKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 columnModifier = ComposeHelpers.materialize(composer, bottomBarPositioned);
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, columnPolicy);
            NodeUpdater.set(composer, setLocals, columnLocals);
            SharedHelpers.updateKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            NodeUpdater.set(composer, setModifier, columnModifier);
            // Fade and slide share the same tween settings. The slide offset comes from a
            // remembered OffsetCalculator wrapped in an OffsetFunction, and the combined enter
            // spec is fade plus slide.
            EnterAnimation fadeIn = Transitions.fade(AnimationSpecs.tween(220, 6, null), 2);
            TweenAnimation slideTween = AnimationSpecs.tween(220, 6, null);
            Object offsetCalculator = composer.rememberedValue();
            if (offsetCalculator == empty) {
                offsetCalculator = new OffsetCalculator(16);
                composer.updateRememberedValue(offsetCalculator);
            }
            ValueCallback offset = (ValueCallback) offsetCalculator;
            OffsetFunction slideOffset = new OffsetFunction(11, offset);
            EnterAnimation enterAnimation = fadeIn.plus(new EnterAnimation(
                    new TransitionData(null, new SlideSpec(slideOffset, slideTween), null, null, 125)));
            ExitAnimation exitAnimation = ExitAnimation.NONE;
            // The header body is a FragmentStateContent holding the fragment and the navigate-up
            // and settings states.
            ContentLambda headerContent = LambdaFactory.composableLambda(1494580848,
                    new FragmentStateContent(fragment, onNavigateUp, onOpenSettings, 2), composer);
            // The header is shown only while isWideLayout is true. Because the field is final,
            // visibility changes only when a new ConversationContent is composed. Its exit spec is
            // NONE.
            VisibilityAnimator.animatedVisibility(isWideLayout, null, enterAnimation, exitAnimation, null,
                    headerContent, composer, 196992, 18);
            // System-bar padding is applied first, and keyboard padding wraps it.
            Modifier2 inputModifier = InsetModifiers.padForKeyboard(InsetModifiers.padForSystemBars(emptyModifier));
            ModelRef loadedModel = (ModelRef) currentResponse.getValue();
            StateValue isResponding = this.isResponding;
            // No model gives NOT_LOADED. Otherwise isResponding must also be true for GENERATING
            // or IDLE, picked by isTyping. Example: model loaded, isResponding true, isTyping
            // false gives IDLE; model loaded and isResponding false gives NOT_LOADED.
            InputState inputState = loadedModel != null && ((Boolean) isResponding.getValue()).booleanValue()
                    ? Checks.areEqual((Boolean) isTyping.getValue(), Boolean.TRUE) ? InputState.GENERATING
                            : InputState.IDLE
                    : InputState.NOT_LOADED;
            boolean timestampsShown = (Boolean) showTimestamps.getValue();
            boolean avatarsShown = (Boolean) showAvatars.getValue();
            boolean copyButtonShown = (Boolean) showCopyButton.getValue();
            // This toggle is read from the fragment itself, not from a field of this class.
            boolean fragmentToggle = (Boolean) fragment.inputToggle.getValue();
            Uri avatar = (Uri) avatarUri.getValue();
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 13);
                composer.updateRememberedValue(remembered);
            }
            // The four input actions below are keyed only on the fragment instance and must stay
            // in this order for their slots to line up.
            Callback inputFirstAction = (Callback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 14);
                composer.updateRememberedValue(remembered);
            }
            Callback inputSecondAction = (Callback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 15);
                composer.updateRememberedValue(remembered);
            }
            Callback inputThirdAction = (Callback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 16);
                composer.updateRememberedValue(remembered);
            }
            Callback inputFourthAction = (Callback) remembered;
            boolean respondingChanged = composer.changed(isResponding);
            remembered = composer.rememberedValue();
            MutableStateValue dismissedFlag = this.dismissedFlag;
            // Only isResponding is checked here. A different dismissedFlag instance alone does not
            // rebuild this action.
            if (respondingChanged || remembered == empty) {
                remembered = new PairAction(7, isResponding, dismissedFlag);
                composer.updateRememberedValue(remembered);
            }
            Callback respondingAction = (Callback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentValueAction(fragment, 7);
                composer.updateRememberedValue(remembered);
            }
            ValueCallback inputValueAction = (ValueCallback) remembered;
            fragmentChanged = composer.changedInstance(fragment);
            remembered = composer.rememberedValue();
            if (fragmentChanged || remembered == empty) {
                remembered = new FragmentAction(fragment, 17);
                composer.updateRememberedValue(remembered);
            }
            Callback inputFifthAction = (Callback) remembered;
            // Both checks run, because of the non-short-circuit |, so the slot sequence stays
            // fixed whatever the first result is.
            boolean scopeOrListChanged = composer.changedInstance(scope) | composer.changed(actions);
            remembered = composer.rememberedValue();
            if (scopeOrListChanged || remembered == empty) {
                remembered = new PairAction(8, scope, actions);
                composer.updateRememberedValue(remembered);
            }
            Callback listAction = (Callback) remembered;
            // The input bar receives the computed InputState, the input field state, the three
            // display flags, the toggle, the avatar Uri and the nine callbacks built above.
            InputWidgets.inputBar(inputEnabled, false, inputModifier, colors, theme, inputState, inputValue,
                    timestampsShown, avatarsShown, inputFirstAction, copyButtonShown, fragmentToggle, avatar,
                    inputSecondAction, inputThirdAction, inputFourthAction, respondingAction, inputValueAction,
                    inputFifthAction, listAction, composer, 1572864);
            // Closes the column. The jump button and the panel that follow are therefore children
            // of the root box, not of the column.
            composer.endNode();
            // The button shows only if sending is enabled, there is no error, and there is a model
            // or at least one message. Example: enabled, no error, no model, two messages gives
            // true; an error present gives false.
            boolean showJumpButton = (Boolean) isSendEnabled.getValue() && (ErrorState) errorMessage.getValue() == null
                    && ((ModelRef) currentResponse.getValue() != null || !messageCollection.isEmpty());
            boolean scopeOrListChangedAgain = composer.changedInstance(scope) | composer.changed(actions);
            remembered = composer.rememberedValue();
            if (scopeOrListChangedAgain || remembered == empty) {
                // Keyed on scope and list state only. isStreaming is captured from the first build
                // and not compared again.
                remembered = new TripleAction(scope, actions, isStreaming, 6);
                composer.updateRememberedValue(remembered);
            }
            // Placed with the same bottom-bar alignment as the column, with bottom padding of
            // paddingEnd.
            ScrollWidgets.jumpToBottomButton(showJumpButton, (Callback) remembered,
                    ConversationWidgets.padding(boxScope.align(emptyModifier, bottomBarAlignment), 0.0F, 0.0F, 0.0F,
                            paddingEnd, 7),
                    colors, theme, composer, 0);
            StateValue suggestions = this.suggestions;
            // The panel is shown only when at least one suggestion is enabled
            boolean showSuggestions = false;
            // An empty list skips the loop entirely; otherwise the list is scanned only until the
            // first enabled item is found.
            if (!((List) suggestions.getValue()).isEmpty()) {
                List suggestionList = (List) suggestions.getValue();
                if (suggestionList == null || !suggestionList.isEmpty()) {
                    Iterator iterator = suggestionList.iterator();
                    while (iterator.hasNext()) {
                        if (((SuggestionItem) iterator.next()).enabled) {
                            showSuggestions = true;
                            break;
                        }
                    }
                }
            }
            // As with the empty state, each outcome opens its own keyed replace group so the
            // panel's five remembered slots are kept apart from the hidden case.
            if (showSuggestions) {
                composer.startReplaceGroup(1060680356);
                List suggestionItems = (List) suggestions.getValue();
                // Tells the panel whether a model is loaded, read afresh from currentResponse.
                boolean hasModel = (ModelRef) currentResponse.getValue() != null;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentValueAction(fragment, 8);
                    composer.updateRememberedValue(remembered);
                }
                ValueCallback suggestionValueAction = (ValueCallback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentAction(fragment, 19);
                    composer.updateRememberedValue(remembered);
                }
                Callback suggestionFirstAction = (Callback) remembered;
                remembered = composer.rememberedValue();
                // Remembered with no key, so it keeps the first dismissedFlag holder.
                if (remembered == empty) {
                    remembered = new StateAction(dismissedFlag, 5);
                    composer.updateRememberedValue(remembered);
                }
                Callback dismissAction = (Callback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentAction(fragment, 20);
                    composer.updateRememberedValue(remembered);
                }
                Callback suggestionSecondAction = (Callback) remembered;
                fragmentChanged = composer.changedInstance(fragment);
                remembered = composer.rememberedValue();
                if (fragmentChanged || remembered == empty) {
                    remembered = new FragmentAction(fragment, 21);
                    composer.updateRememberedValue(remembered);
                }
                // The last FragmentAction is passed straight from the remembered variable rather
                // than through its own local.
                PanelWidgets.suggestionsPanel(suggestionItems, hasModel, 0.0F, colors, theme, suggestionValueAction,
                        suggestionFirstAction, dismissAction, suggestionSecondAction, (Callback) remembered, composer,
                        12582912);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1062183360);
                composer.endReplaceGroup();
            }
            // Closes the root box node opened at the top of the composing branch.
            composer.endNode();
        } else {
            // Skips the whole group, leaving the previous layout and all remembered callbacks
            // untouched.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
