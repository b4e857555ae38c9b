/*
 * Composes the conversation screen each time the Compose runtime calls invoke with a Composer and
 * change flags, drawing on the snapshot states, fragment and view captured by the constructor. It
 * first keeps per-composition objects in the composer's slot table: scroll state, coroutine scope,
 * flags, bar heights and input state. It then registers keyed effects for the item count, busy
 * state, fragment and sheet visibility, and shows each alert dialog (model details, import,
 * migration, low memory, error) whose condition holds, plus the settings sheet while selection
 * mode is on. The window width class then chooses between a side panel layout and a modal drawer,
 * and both wrap the same screen content lambda. Because the composer hands back remembered slots
 * in call order, the sequence of rememberedValue and changed calls must stay fixed, and each
 * conditional block sits in its own keyed replace group.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import android.os.Build;
import android.text.format.Formatter;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import kotlin.comparisons.ComparisonsKt;

/**
 * Serves as a composable body: the runtime passes a Composer and an Integer of change flags, and
 * each input is held as a final field, so every recomposition reads current values through the
 * snapshot states.
 */
public final class ConversationContentLambda2 implements Function2<Object, Object, Object> {
    /**
     * Used two ways here: its size keys the item-count effect, and the list itself goes to the
     * screen content.
     */
    public final List items;
    public final ConversationFragment fragment;
    /**
     * Boolean state that is null-checked, used as an effect key, and passed to both the busy
     * effect and the screen content.
     */
    public final StateValue isBusy;
    /**
     * Boolean state; while true the model details dialog stays hidden, and its value keys the
     * sheet effect.
     */
    public final StateValue showSheet;
    /**
     * Read to decide whether the model details dialog shows, and also handed to the sheet effect
     * and to the dialog's button lambda.
     */
    public final SnapshotState showDetails;
    /**
     * Holds an ImportRequest or null; a non-null value shows the import dialog and keeps the
     * details dialog hidden.
     */
    public final StateValue selectedFile;
    /**
     * Used only for its Context when formatting the total import size.
     */
    public final ComposeView topBarView;
    /**
     * A non-null MigrationProgress shows the migration dialog, and null shows nothing.
     */
    public final StateValue migrationProgress;
    /**
     * A non-null LowMemoryEvent shows the low-memory dialog, with the event passed to its text.
     */
    public final StateValue lowMemoryEvent;
    /**
     * A non-null String shows the error dialog with that text.
     */
    public final StateValue errorMessage;
    /**
     * Its Boolean value turns the settings sheet on; the sheet's close action and the screen
     * content also receive this state.
     */
    public final SnapshotState isSelectionMode;
    /**
     * uiState, itemCount, isFocused, itemMap and subtitle are read only while the settings sheet
     * shows; isExpanded, title and itemList also go to the screen content.
     */
    public final StateValue uiState;
    public final StateValue itemCount;
    public final StateValue isExpanded;
    public final StateValue isFocused;
    public final StateValue itemMap;
    public final StateValue title;
    public final StateValue subtitle;
    public final StateValue itemList;
    /**
     * The states from isOpen through isRunning that are not read above are passed untouched to the
     * screen content.
     */
    public final StateValue isOpen;
    public final StateValue isPlaying;
    public final StateValue isRecording;
    public final StateValue isLoaded;
    public final StateValue isMuted;
    public final StateValue selectedId;
    public final StateValue isDarkTheme;
    public final StateValue isFavorite;
    public final StateValue hasUpdate;
    public final SnapshotState isPinned;
    public final StateValue isRunning;
    /**
     * Both are handed to whichever of the side panel content or the drawer content is composed.
     */
    public final StateValue pendingAction;
    public final StateValue pendingCount;

    /**
     * Every argument is stored as given. The SnapshotState arguments land in StateValue fields and the MessageItems one in a
     * List field, so those types must stay assignable.
     */
    public ConversationContentLambda2(final MessageItems items, final ConversationFragment fragment, final SnapshotState isBusy, final SnapshotState showSheet, final SnapshotState showDetails, final SnapshotState selectedFile, final ComposeView topBarView, final SnapshotState migrationProgress, final SnapshotState lowMemoryEvent, final SnapshotState errorMessage, final SnapshotState isSelectionMode, final SnapshotState uiState, final SnapshotState itemCount, final SnapshotState isExpanded, final SnapshotState isFocused, final SnapshotState itemMap, final SnapshotState title, final SnapshotState subtitle, final SnapshotState itemList, final SnapshotState isOpen, final SnapshotState isPlaying, final SnapshotState isRecording, final SnapshotState isLoaded, final SnapshotState isMuted, final SnapshotState selectedId, final SnapshotState isDarkTheme, final SnapshotState isFavorite, final SnapshotState hasUpdate, final SnapshotState isPinned, final SnapshotState isRunning, final SnapshotState pendingAction, final SnapshotState pendingCount) {
        this.items = items;
        this.fragment = fragment;
        this.isBusy = isBusy;
        this.showSheet = showSheet;
        this.showDetails = showDetails;
        this.selectedFile = selectedFile;
        this.topBarView = topBarView;
        this.migrationProgress = migrationProgress;
        this.lowMemoryEvent = lowMemoryEvent;
        this.errorMessage = errorMessage;
        this.isSelectionMode = isSelectionMode;
        this.uiState = uiState;
        this.itemCount = itemCount;
        this.isExpanded = isExpanded;
        this.isFocused = isFocused;
        this.itemMap = itemMap;
        this.title = title;
        this.subtitle = subtitle;
        this.itemList = itemList;
        this.isOpen = isOpen;
        this.isPlaying = isPlaying;
        this.isRecording = isRecording;
        this.isLoaded = isLoaded;
        this.isMuted = isMuted;
        this.selectedId = selectedId;
        this.isDarkTheme = isDarkTheme;
        this.isFavorite = isFavorite;
        this.hasUpdate = hasUpdate;
        this.isPinned = isPinned;
        this.isRunning = isRunning;
        this.pendingAction = pendingAction;
        this.pendingCount = pendingCount;
    }

    /**
     * arg is cast to Composer and changedArg to Integer. Every path returns Unit.INSTANCE, so callers get
     * nothing back but the side effects on the composer.
     */
    @Override
    public final Object invoke(final Object arg, final Object changedArg) {
        final Composer composer = (Composer) arg;
        final int changed = (Integer) changedArg;
        // Only the low two bits of changed matter here. Example: changed = 6 has low bits 2, so a
        // skipping composer skips the body; changed = 1, or any value when the composer is not
        // skipping, gives true.
        final boolean shouldCompose = ((changed & 3) != 2 || !composer.getSkipping());
        final Object unit = Unit.INSTANCE;
        if (shouldCompose) {
            // The message list's scroll state; both derived scroll checks, the busy effect and the
            // screen content read this same instance.
            final LazyListState scrollState = ScreenUi.listState(composer, 0);
            Object rememberedScope = composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            // Each object read back with rememberedValue is compared against the shared empty marker.
            // A new one is built and remembered only while the slot still holds that marker, so
            // later passes keep the first instance.
            if (rememberedScope == empty) {
                // The scope is tied to this composition's lifetime and wrapped once in TaskScope;
                // the screen content and the drawer content both receive it.
                rememberedScope = new TaskScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(rememberedScope);
            }
            final TaskScope scope = (TaskScope) rememberedScope;
            // The drawer state is needed even in the wide layout, because the screen content
            // receives it.
            final DrawerState drawerState = DrawerLayouts.rememberDrawerState(composer);
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == empty) {
                // Starts false; the item-count effect and the screen content share this flag.
                rememberedFlag = ComposeStates.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            final SnapshotState itemsUpdated = (SnapshotState) rememberedFlag;
            final List items = this.items;
            final Integer itemCountKey = items.size();
            Object sizeEffect = composer.rememberedValue();
            if (sizeEffect == empty) {
                // Built once and never replaced, because its only input is the remembered flag,
                // whose identity never changes.
                sizeEffect = new ItemsUpdatedEffect(itemsUpdated, null, 1);
                composer.updateRememberedValue(sizeEffect);
            }
            // The list size is the key passed with the remembered effect object; a size change
            // such as 4 to 5 items passes a new key while the effect object stays the same.
            ScreenUi.effect(itemCountKey, (Function2<Object, Object, Object>) sizeEffect, composer, 0);
            Object rememberedScrolled = composer.rememberedValue();
            if (rememberedScrolled == empty) {
                // Two derived states over the same scroll state differ only in the ListScrollCheck
                // argument: 1 feeds the screen content, and 0 drives the frost animation below.
                // Readers of a derived state are notified only when its Boolean result flips, not
                // on every scroll offset.
                rememberedScrolled = ComposeStates.derivedStateOf(new ListScrollCheck(scrollState, 1));
                composer.updateRememberedValue(rememberedScrolled);
            }
            final StateValue scrolledState = (StateValue) rememberedScrolled;
            Object rememberedFrost = composer.rememberedValue();
            if (rememberedFrost == empty) {
                rememberedFrost = ComposeStates.derivedStateOf(new ListScrollCheck(scrollState, 0));
                composer.updateRememberedValue(rememberedFrost);
            }
            // Animated frost amount of the top bar, 1 when enabled and 0 otherwise
            final StateValue topBarFrost = ScreenUi.animate(((Boolean) ((StateValue) rememberedFrost).getValue()).booleanValue() ? 1.0F : 0.0F, "topBarFrost", composer, 0);
            final SchemeColors colorScheme = (SchemeColors) composer.consume(ThemeLocals.colorScheme);
            // The outer replace group wraps the blur setup, and an inner group surrounds its
            // remembered holder.
            composer.startReplaceGroup(-1050971784);
            final int sdkInt = Build.VERSION.SDK_INT;
            boolean blurSupported;
            // Blur counts as supported on API level 31 and above; the same SDK level is reused
            // later to choose the window metrics source.
            if (sdkInt >= 31) {
                blurSupported = true;
            } else {
                blurSupported = false;
            }
            composer.startReplaceGroup(1226086627);
            Object rememberedBlur = composer.rememberedValue();
            if (rememberedBlur == empty) {
                // The holder keeps the value from its first pass, so the blurEnabled write after
                // the group refreshes it with the current result on every pass.
                rememberedBlur = new ConversationColors(blurSupported);
                composer.updateRememberedValue(rememberedBlur);
            }
            final ConversationColors blurState = (ConversationColors) rememberedBlur;
            composer.endReplaceGroup();
            blurState.blurEnabled.setValue(blurSupported);
            composer.endReplaceGroup();
            final long backgroundColor = colorScheme.background;
            final long surfaceColor = colorScheme.surfaceContainerHighest;
            // The tint is surfaceContainerHighest at 78 percent alpha and the fallback tint the
            // same color at 97 percent; both go into ConversationTheme together with the scheme
            // background.
            final long tintColor = PackedColor.withAlpha(0.78F, surfaceColor);
            final List tints = CollectionsKt.listOf(new BarTint(tintColor));
            final long fallbackColor = PackedColor.withAlpha(0.97F, surfaceColor);
            final BarTint fallbackTint = new BarTint(fallbackColor);
            final ConversationTheme blurStyle = new ConversationTheme(backgroundColor, tints, 24, 0.0F, fallbackTint);
            final ConversationFragment fragment = this.fragment;
            final WindowHost activity = fragment.requireHostActivity();
            // The configuration local is read without keeping its value, which still ties this
            // composition to configuration changes, so the window size below is measured again.
            composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // Density converts the window bounds from pixels into a dp size.
            final ScreenDensity density = (ScreenDensity) composer.consume(UiLocals.density);
            final WindowMetricsArgs metricsSource = WindowMetricsDefaults.NONE;
            // metricsSource.value is passed on to computeCurrentWindowMetrics; this check throws
            // if NONE is null.
            Intrinsics.checkNotNullParameter(metricsSource, "it");
            // API level 34 and above takes the window metrics from WindowMetricsSource.INSTANCE, and older levels take
            // them from LegacyWindowMetrics.calculator.
            final long windowSize = density.toDpSize(ScreenMeasures.boundsSize((sdkInt >= 34 ? WindowMetricsSource.INSTANCE : LegacyWindowMetrics.calculator).computeCurrentWindowMetrics(activity, metricsSource.value).bounds.toRect()).value());
            final Set widthClasses = WindowWidthClass.all;
            final Set heightClasses = WindowHeightClass.all;
            final float width = DpSizeParts.width(windowSize);
            final float zero = 0;
            // A negative width throws, and so does an empty set of supported width classes.
            if (DpValue.compare(width, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (widthClasses.isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            // Resolve the width size class from the supported breakpoints
            final List widthBreakpoints = WindowWidthClass.breakpoints;
            final int widthCount = widthBreakpoints.size();
            int widthIndex = 0;
            int previousWidthClass = 0;
            int widthClass;
            // The walk keeps list order and stops at the first supported class whose minimum width
            // the window reaches. If none is reached, the last supported class seen is used, or 0
            // if none is supported. For instance, if the list held minimums of 840, 600 and 0 dp,
            // a 700 dp window would pass the first and stop at the second.
            while (true) {
                if (widthIndex >= widthCount) {
                    widthClass = previousWidthClass;
                    break;
                }
                widthClass = ((WindowWidthClass) widthBreakpoints.get(widthIndex)).value;
                if (widthClasses.contains(new WindowWidthClass(widthClass))) {
                    if (DpValue.compare(width, ScreenMeasures.minWidth(widthClass)) >= 0) {
                        break;
                    }
                    previousWidthClass = widthClass;
                }
                widthIndex++;
            }
            final Set allHeightClasses = WindowHeightClass.all;
            final float height = DpSizeParts.height(windowSize);
            // Height goes through the same negative-value and empty-set checks as width.
            if (DpValue.compare(height, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (heightClasses.isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            final List heightBreakpoints = WindowHeightClass.breakpoints;
            final int heightCount = heightBreakpoints.size();
            // Heights are walked like widths, stopping at the first supported class whose minimum
            // height the window reaches.
            for (int heightIndex = 0; heightIndex < heightCount; heightIndex++) {
                final int heightClass = ((WindowHeightClass) heightBreakpoints.get(heightIndex)).value;
                if (heightClasses.contains(new WindowHeightClass(heightClass)) && DpValue.compare(height, WindowHeights.minHeight(heightClass)) >= 0) {
                    break;
                }
            }
            final Set allWidthClasses = WindowWidthClass.all;
            boolean wideLayout;
            // Only width class value 2 selects the wide layout; every other value, including the
            // fallback 0, leads to the modal drawer.
            if (widthClass == 2) {
                wideLayout = true;
            } else {
                wideLayout = false;
            }
            // The maximum is measured from the host activity and is tested against NaN with
            // DpValue.equal.
            final float maxPanelWidth = ChatsPanel.maxWidth(fragment.requireHostActivity(), composer);
            float panelWidth;
            // A NaN maximum leaves panelWidth at 320. Otherwise ComparisonsKt.maxOf picks between 320 and the
            // measured maximum.
            if (!DpValue.equal(maxPanelWidth, Float.NaN)) {
                // Example: a measured maximum of 280 dp gives 320 and one of 400 dp gives 400, so
                // the panel is never narrower than 320.
                panelWidth = ComparisonsKt.maxOf(new DpValue(320), new DpValue(maxPanelWidth)).value;
            } else {
                panelWidth = 320;
            }
            // With the background forced to transparent and the foreground left unspecified, both
            // container colors become transparent and all three content colors come from the
            // scheme defaults.
            final long backgroundOverride = PackedColor.TRANSPARENT;
            final long foregroundOverride = PackedColor.UNSPECIFIED;
            final TopBarColors defaultColors = TopBarDefaults.colors((SchemeColors) composer.consume(ThemeLocals.colorScheme));
            // The subtitle color always comes from the defaults, because no override exists for
            // it.
            final long lastColor = defaultColors.subtitleContentColor;
            // An unspecified color falls back to the defaults
            long background;
            if (backgroundOverride != PackedColor.UNSPECIFIED) {
                background = backgroundOverride;
            } else {
                background = defaultColors.containerColor;
            }
            final long scrolledBackground = backgroundOverride == PackedColor.UNSPECIFIED ? defaultColors.scrolledContainerColor : backgroundOverride;
            final long navigationForeground = foregroundOverride != PackedColor.UNSPECIFIED ? foregroundOverride : defaultColors.navigationIconContentColor;
            final long titleForeground = foregroundOverride != PackedColor.UNSPECIFIED ? foregroundOverride : defaultColors.titleContentColor;
            final long actionForeground = foregroundOverride == PackedColor.UNSPECIFIED ? defaultColors.actionIconContentColor : foregroundOverride;
            final TopBarColors topBarColors = new TopBarColors(background, scrolledBackground, navigationForeground, titleForeground, actionForeground, lastColor);
            Object rememberedInput = composer.rememberedValue();
            if (rememberedInput == empty) {
                // Remembered once; the busy effect and the screen content share this input state.
                rememberedInput = new InputFieldState();
                composer.updateRememberedValue(rememberedInput);
            }
            final InputFieldState inputValue = (InputFieldState) rememberedInput;
            final ScreenDensity barDensity = (ScreenDensity) composer.consume(UiLocals.density);
            Object rememberedTop = composer.rememberedValue();
            if (rememberedTop == empty) {
                // Bar heights are held as int pixel states starting at 0, and the screen content
                // also receives them. Each pass converts them to dp with the current density, so
                // both paddings stay 0 dp until a height is stored.
                rememberedTop = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedTop);
            }
            final MutableIntState topBarHeight = (MutableIntState) rememberedTop;
            Object rememberedBottom = composer.rememberedValue();
            if (rememberedBottom == empty) {
                rememberedBottom = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedBottom);
            }
            final MutableIntState bottomBarHeight = (MutableIntState) rememberedBottom;
            final float topBarHeightDp = barDensity.toDp(topBarHeight.getIntValue());
            final float bottomBarHeightDp = barDensity.toDp(bottomBarHeight.getIntValue());
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == empty) {
                // Starts null and is passed only to the screen content.
                rememberedSelection = ComposeStates.mutableStateOf(null);
                composer.updateRememberedValue(rememberedSelection);
            }
            final SnapshotState selectionState = (SnapshotState) rememberedSelection;
            final StateValue busyState = this.isBusy;
            final Boolean busy = (Boolean) busyState.getValue();
            // getClass() throws NullPointerException if the busy state holds null, before the
            // value is used as an effect key.
            busy.getClass();
            // The non-short-circuit | makes both changed calls run on every pass; each reads a
            // slot, so skipping the second would shift every later remembered slot.
            final boolean busyChanged = composer.changed(busyState) | composer.changed(scrollState);
            Object busyEffect = composer.rememberedValue();
            if (busyChanged || busyEffect == empty) {
                // Rebuilt when either the busy state object or the scroll state instance changes,
                // and keyed by the current busy value.
                busyEffect = new BusyScrollEffect(scrollState, inputValue, busyState, null, 10);
                composer.updateRememberedValue(busyEffect);
            }
            ScreenUi.effect(busy, (Function2<Object, Object, Object>) busyEffect, composer, 0);
            // changedInstance compares by identity, so this effect, like every fragment-bound
            // object below, is rebuilt only when a different fragment instance arrives.
            final boolean fragmentChanged = composer.changedInstance(fragment);
            Object fragmentEffect = composer.rememberedValue();
            if (fragmentChanged || fragmentEffect == empty) {
                fragmentEffect = new StorageStateEffect(fragment, null, 0);
                composer.updateRememberedValue(fragmentEffect);
            }
            // The key is the constant Unit.INSTANCE, so only a different fragment rebuilds this effect
            // object.
            ScreenUi.effect(unit, (Function2<Object, Object, Object>) fragmentEffect, composer, 0);
            final StateValue sheetState = this.showSheet;
            final Boolean sheetShown = (Boolean) sheetState.getValue();
            // Same null check as for busy; the sheet value keys the sheet effect.
            sheetShown.getClass();
            final boolean sheetChanged = composer.changed(sheetState);
            Object sheetEffect = composer.rememberedValue();
            final StateValue detailsState = this.showDetails;
            if (sheetChanged || sheetEffect == empty) {
                // Rebuilt only when the sheet state object itself changes; the details state is
                // captured at build time.
                sheetEffect = new SheetDetailsEffect(sheetState, detailsState, null, 0);
                composer.updateRememberedValue(sheetEffect);
            }
            ScreenUi.effect(sheetShown, (Function2<Object, Object, Object>) sheetEffect, composer, 0);
            final boolean detailsShown = (Boolean) detailsState.getValue();
            final StateValue selectedFileState = this.selectedFile;
            // The details dialog needs the details flag set, the sheet hidden and no pending
            // import. Example: details true, sheet false and a selected file present skips it, so
            // the import dialog below shows on its own.
            if (detailsShown && !(Boolean) sheetState.getValue() && (ImportRequest) selectedFileState.getValue() == null) {
                // Each branch opens a replace group with its own key, so one branch's remembered
                // slots never line up with the other's when the condition flips.
                composer.startReplaceGroup(-103875717);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new IgnoredDismiss(1);
                    composer.updateRememberedValue(dismissAction);
                }
                ComposeUiCalls.alertDialog((Action) dismissAction, ComposableLambdaKt.rememberComposableLambda(-1405777108, true, new DetailsDialogButton(3, fragment, detailsState), composer, 0), null, null, ConversationDialogSlots.modelDetailsTitle, ConversationDialogSlots.modelReport, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-102791709);
                composer.endReplaceGroup();
            }
            final ImportRequest importRequest = (ImportRequest) selectedFileState.getValue();
            if (importRequest == null) {
                composer.startReplaceGroup(-102657821);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-102657820);
                // The import size is the sum of the sizes of the DocumentEntry items in models,
                // and an empty list gives 0. Example: entries of 1,000,000 and 500,000 bytes sum
                // to 1,500,000, which Formatter.formatFileSize turns into a localized size string.
                final Iterator iterator = importRequest.models.iterator();
                long totalSize = 0L;
                while (iterator.hasNext()) {
                    totalSize += ((DocumentEntry) iterator.next()).size;
                }
                final String formattedSize = Formatter.formatFileSize(this.topBarView.getContext(), totalSize);
                final boolean importFragmentChanged = composer.changedInstance(fragment);
                Object confirmImport = composer.rememberedValue();
                if (importFragmentChanged || confirmImport == empty) {
                    confirmImport = new ConversationAction(fragment, 3);
                    composer.updateRememberedValue(confirmImport);
                }
                // The import dialog takes two button lambdas from ConversationCallback with 2 and
                // 3, and its text is built from the request and the formatted size.
                ComposeUiCalls.alertDialog((Action) confirmImport, ComposableLambdaKt.rememberComposableLambda(-753415293, true, new ConversationCallback(fragment, 2), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(1009799233, true, new ConversationCallback(fragment, 3), composer, 0), ConversationDialogSlots.importTitle, ComposableLambdaKt.rememberComposableLambda(1507137374, true, new ImportDialogText(importRequest, formattedSize, 0), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            // The migration dialog shows while progress is non-null and uses a fixed confirm slot
            // instead of a fragment callback.
            final MigrationProgress migrationProgress = (MigrationProgress) this.migrationProgress.getValue();
            if (migrationProgress == null) {
                composer.startReplaceGroup(-101003320);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-101003319);
                // Remembered once with no fragment check, because it captures nothing from the
                // fragment.
                Object migrationDismiss = composer.rememberedValue();
                if (migrationDismiss == empty) {
                    migrationDismiss = new IgnoredDismiss(1);
                    composer.updateRememberedValue(migrationDismiss);
                }
                ComposeUiCalls.alertDialog((Action) migrationDismiss, ConversationDialogSlots.migrationConfirm, null, null, ConversationDialogSlots.migrationTitle, ComposableLambdaKt.rememberComposableLambda(-1544173217, true, new MigrationProgressText(migrationProgress, 0), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
                composer.endReplaceGroup();
            }
            final LowMemoryEvent lowMemoryEvent = (LowMemoryEvent) this.lowMemoryEvent.getValue();
            if (lowMemoryEvent == null) {
                composer.startReplaceGroup(-99798381);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-99798380);
                final boolean memoryFragmentChanged = composer.changedInstance(fragment);
                Object memoryDismiss = composer.rememberedValue();
                if (memoryFragmentChanged || memoryDismiss == empty) {
                    // The low-memory dialog's first argument and both button lambdas are built
                    // from this fragment, and its text from the event; the first argument is
                    // rebuilt when the fragment instance changes.
                    memoryDismiss = new ConversationAction(fragment, 18);
                    composer.updateRememberedValue(memoryDismiss);
                }
                ComposeUiCalls.alertDialog((Action) memoryDismiss, ComposableLambdaKt.rememberComposableLambda(880240944, true, new ConversationCallback(fragment, 8), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(-154794642, true, new ConversationCallback(fragment, 9), composer, 0), ConversationDialogSlots.lowRamTitle, ComposableLambdaKt.rememberComposableLambda(440135627, true, new DispatchLambda(4, lowMemoryEvent), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            final String errorText = (String) this.errorMessage.getValue();
            if (errorText == null) {
                composer.startReplaceGroup(-98624876);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-98624875);
                final boolean errorFragmentChanged = composer.changedInstance(fragment);
                Object errorDismiss = composer.rememberedValue();
                if (errorFragmentChanged || errorDismiss == empty) {
                    // Like the low-memory one, this dialog's first argument is bound to the
                    // fragment and rebuilt when the fragment instance changes.
                    errorDismiss = new ConversationAction(fragment, 1);
                    composer.updateRememberedValue(errorDismiss);
                }
                ComposeUiCalls.alertDialog((Action) errorDismiss, ComposableLambdaKt.rememberComposableLambda(-1760889412, true, new ConversationCallback(fragment, 0), composer, 0), null, null, ConversationDialogSlots.errorTitle, ComposableLambdaKt.rememberComposableLambda(-1724317225, true, new DialogText(0, errorText), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769520, 16284);
                composer.endReplaceGroup();
            }
            final SnapshotState selectionModeState = this.isSelectionMode;
            final boolean selectionMode = (Boolean) selectionModeState.getValue();
            final StateValue expandedState = this.isExpanded;
            final StateValue titleState = this.title;
            final StateValue itemListState = this.itemList;
            // While selection mode is on, every value the settings sheet needs is read here, so a
            // change to any of those states recomposes this lambda.
            if (selectionMode) {
                composer.startReplaceGroup(-97978587);
                final SettingsSheetState state = (SettingsSheetState) this.uiState.getValue();
                final int count = ((Number) this.itemCount.getValue()).intValue();
                final boolean expanded = (Boolean) expandedState.getValue();
                final boolean focused = (Boolean) this.isFocused.getValue();
                // System prompts come straight from the fragment's view model, not from a
                // constructor state.
                final List entries = fragment.getChatViewModel().systemPrompts.getValue();
                final Map map = (Map) this.itemMap.getValue();
                // Five fragment-bound handlers each get their own changedInstance check and slot;
                // the count and order of these calls must stay the same on every pass through this
                // branch.
                final boolean changedForCallback = composer.changedInstance(fragment);
                Object rememberedCallback = composer.rememberedValue();
                if (changedForCallback || rememberedCallback == empty) {
                    rememberedCallback = new ConversationCallback(fragment, 1);
                    composer.updateRememberedValue(rememberedCallback);
                }
                final Function2<Object, Object, Object> callback = (Function2<Object, Object, Object>) rememberedCallback;
                final String titleText = (String) titleState.getValue();
                final StateValue subtitleState = this.subtitle;
                final String subtitleText = (String) subtitleState.getValue();
                final List list = (List) itemListState.getValue();
                final boolean hasSubtitle = (String) subtitleState.getValue() != null;
                final boolean changedForFirst = composer.changedInstance(fragment);
                Object rememberedFirst = composer.rememberedValue();
                if (changedForFirst || rememberedFirst == empty) {
                    rememberedFirst = new ConversationActionHandler(fragment, 0);
                    composer.updateRememberedValue(rememberedFirst);
                }
                final ResultCallback firstHandler = (ResultCallback) rememberedFirst;
                final boolean changedForSecond = composer.changedInstance(fragment);
                Object rememberedSecond = composer.rememberedValue();
                if (changedForSecond || rememberedSecond == empty) {
                    rememberedSecond = new ConversationActionHandler(fragment, 1);
                    composer.updateRememberedValue(rememberedSecond);
                }
                final ResultCallback secondHandler = (ResultCallback) rememberedSecond;
                final boolean changedForThird = composer.changedInstance(fragment);
                Object rememberedThird = composer.rememberedValue();
                if (changedForThird || rememberedThird == empty) {
                    rememberedThird = new ConversationActionHandler(fragment, 2);
                    composer.updateRememberedValue(rememberedThird);
                }
                final ResultCallback thirdHandler = (ResultCallback) rememberedThird;
                final boolean changedForAction = composer.changedInstance(fragment);
                Object rememberedAction = composer.rememberedValue();
                if (changedForAction || rememberedAction == empty) {
                    rememberedAction = new ConversationAction(fragment, 2);
                    composer.updateRememberedValue(rememberedAction);
                }
                final Action action = (Action) rememberedAction;
                final boolean changedForFourth = composer.changedInstance(fragment);
                Object rememberedFourth = composer.rememberedValue();
                if (changedForFourth || rememberedFourth == empty) {
                    rememberedFourth = new ConversationActionHandler(fragment, 3);
                    composer.updateRememberedValue(rememberedFourth);
                }
                final ResultCallback fourthHandler = (ResultCallback) rememberedFourth;
                Object rememberedClose = composer.rememberedValue();
                if (rememberedClose == empty) {
                    // Remembered once without a change check; it captures only the selection-mode
                    // state, whose identity is fixed for this instance.
                    rememberedClose = new ResetFlagAction(selectionModeState, 3);
                    composer.updateRememberedValue(rememberedClose);
                }
                SettingsSheet.content(state, count, expanded, focused, entries, map, callback, titleText, subtitleText, list, hasSubtitle, firstHandler, secondHandler, thirdHandler, action, fourthHandler, (Action) rememberedClose, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-96719677);
                composer.endReplaceGroup();
            }
            // One composable lambda carries nearly all of the state into the screen content, and
            // both layouts share it through LayoutContent wrappers.
            final kotlin.jvm.functions.Function2 content = ComposableLambdaKt.rememberComposableLambda(-1836127145, true,
                    new ConversationScreenContent(items, colorScheme, fragment, busyState, itemListState, titleState, blurState, topBarHeightDp, bottomBarHeightDp, scrollState, blurStyle, wideLayout, topBarFrost, this.isOpen, topBarColors, scope, drawerState, this.isPlaying, this.isRecording, this.isLoaded, itemsUpdated, this.isMuted, this.selectedId, selectionState, this.isDarkTheme, topBarHeight, bottomBarHeight, inputValue, expandedState, this.isFavorite, this.hasUpdate, this.isPinned, selectionModeState, scrolledState, this.isRunning), composer, 0);
            final StateValue actionState = this.pendingAction;
            final StateValue countState = this.pendingCount;
            // The wide layout uses the panel width and has no drawer. Both layouts close their
            // group and return Unit.INSTANCE.
            if (wideLayout) {
                composer.startReplaceGroup(-78366685);
                // The side panel receives the panel width and the pending action and count, and
                // wraps the shared content in LayoutContent with 1.
                DrawerLayouts.sidePanel(ComposableLambdaKt.rememberComposableLambda(712538980, true, new ChatsSidePanel(fragment, panelWidth, actionState, countState), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(250013542, true, new LayoutContent(content, 1, (byte) 0), composer, 0), composer, 390);
                composer.endReplaceGroup();
                return unit;
            }
            composer.startReplaceGroup(-76893565);
            // The modal drawer is driven by the remembered drawer state, and its content receives
            // the scope and that drawer state; the shared content is wrapped in LayoutContent with
            // 2.
            DrawerLayouts.modalDrawer(ComposableLambdaKt.rememberComposableLambda(-559552420, true, new ChatsDrawerContent(fragment, scope, drawerState, actionState, countState, 0), composer, 0), null, drawerState, false, 0L, ComposableLambdaKt.rememberComposableLambda(-984998367, true, new LayoutContent(content, 2, (byte) 0), composer, 0), composer, 196614);
            composer.endReplaceGroup();
            return unit;
        }
        // A skipped pass leaves the previous output in place and still returns Unit.INSTANCE.
        composer.skipToGroupEnd();
        return unit;
    }
}
