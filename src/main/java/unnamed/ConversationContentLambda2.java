package unnamed;

import androidx.compose.runtime.Composer;
import android.os.Build;
import android.text.format.Formatter;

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

/**
 * Composition body of the conversation screen. It holds the screen's state objects and passes them
 * to the dialogs, the selection bar and the main layout on every pass.
 */
public final class ConversationContentLambda2 implements Function2<Object, Object, Object> {
    public final List items;
    public final ConversationFragment fragment;
    public final q43 isBusy;
    public final q43 showSheet;
    public final pz1 showDetails;
    public final q43 selectedFile;
    public final ComposeView topBarView;
    public final q43 migrationProgress;
    public final q43 lowMemoryEvent;
    public final q43 errorMessage;
    public final pz1 isSelectionMode;
    public final q43 uiState;
    public final q43 itemCount;
    public final q43 isExpanded;
    public final q43 isFocused;
    public final q43 itemMap;
    public final q43 title;
    public final q43 subtitle;
    public final q43 itemList;
    public final q43 isOpen;
    public final q43 isPlaying;
    public final q43 isRecording;
    public final q43 isLoaded;
    public final q43 isMuted;
    public final q43 selectedId;
    public final q43 isDarkTheme;
    public final q43 isFavorite;
    public final q43 hasUpdate;
    public final pz1 isPinned;
    public final q43 isRunning;
    public final q43 pendingAction;
    public final q43 pendingCount;

    /**
     * Every argument is stored as given. The pz1 arguments land in q43 fields and the p23 one in a
     * List field, so those types must stay assignable.
     */
    public ConversationContentLambda2(final p23 items, final ConversationFragment fragment, final pz1 isBusy, final pz1 showSheet, final pz1 showDetails, final pz1 selectedFile, final ComposeView topBarView, final pz1 migrationProgress, final pz1 lowMemoryEvent, final pz1 errorMessage, final pz1 isSelectionMode, final pz1 uiState, final pz1 itemCount, final pz1 isExpanded, final pz1 isFocused, final pz1 itemMap, final pz1 title, final pz1 subtitle, final pz1 itemList, final pz1 isOpen, final pz1 isPlaying, final pz1 isRecording, final pz1 isLoaded, final pz1 isMuted, final pz1 selectedId, final pz1 isDarkTheme, final pz1 isFavorite, final pz1 hasUpdate, final s92 isPinned, final pz1 isRunning, final pz1 pendingAction, final pz1 pendingCount) {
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
     * arg is cast to j20 and changedArg to Integer. Every path returns Unit.INSTANCE, so callers get
     * nothing back but the side effects on the composer.
     */
    @Override
    public final Object invoke(final Object arg, final Object changedArg) {
        final Composer composer = (Composer) arg;
        final int changed = (Integer) changedArg;
        // Only the low two bits of changed matter here. A value of 2 passes false as the second
        // argument, while 0, 1 or 3 pass true.
        final boolean shouldCompose = ((changed & 3) != 2 || !composer.getSkipping());
        final Object unit = Unit.INSTANCE;
        if (shouldCompose) {
            final ok1 scrollState = ScreenUi.listState(composer, 0);
            Object rememberedScope = composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            // Each object read back with L is compared against the shared marker d20.a. A new one
            // is built and handed to h0 only while the slot still holds that marker, so later
            // passes keep the first instance.
            if (rememberedScope == empty) {
                rememberedScope = new w90(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                composer.updateRememberedValue(rememberedScope);
            }
            final w90 scope = (w90) rememberedScope;
            final gk0 drawerState = w12.g(composer);
            Object rememberedFlag = composer.rememberedValue();
            if (rememberedFlag == empty) {
                rememberedFlag = bc1.B(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFlag);
            }
            final pz1 itemsUpdated = (pz1) rememberedFlag;
            final List items = this.items;
            // Only the list size is passed with sizeEffect. An edit that replaces items but keeps
            // the size gives the same key value.
            final Integer itemCountKey = items.size();
            Object sizeEffect = composer.rememberedValue();
            if (sizeEffect == empty) {
                sizeEffect = new ItemsUpdatedEffect(itemsUpdated, null, 1);
                composer.updateRememberedValue(sizeEffect);
            }
            ScreenUi.effect(itemCountKey, (Function2<Object, Object, Object>) sizeEffect, composer, 0);
            Object rememberedScrolled = composer.rememberedValue();
            if (rememberedScrolled == empty) {
                rememberedScrolled = bc1.k(new w60(scrollState, 1));
                composer.updateRememberedValue(rememberedScrolled);
            }
            final q43 scrolledState = (q43) rememberedScrolled;
            Object rememberedFrost = composer.rememberedValue();
            if (rememberedFrost == empty) {
                rememberedFrost = bc1.k(new w60(scrollState, 0));
                composer.updateRememberedValue(rememberedFrost);
            }
            // Animated frost amount of the top bar, 1 when enabled and 0 otherwise
            final q43 topBarFrost = ScreenUi.animate(((Boolean) ((q43) rememberedFrost).getValue()).booleanValue() ? 1.0F : 0.0F, "topBarFrost", composer, 0);
            final sy colorScheme = (sy) composer.consume(ThemeLocals.colorScheme);
            composer.startReplaceGroup(-1050971784);
            final float styleDefault = u21.a;
            // blurSupported is true only on API level 31 and above.
            final int sdkInt = Build.VERSION.SDK_INT;
            boolean blurSupported;
            if (sdkInt >= 31) {
                blurSupported = true;
            } else {
                blurSupported = false;
            }
            composer.startReplaceGroup(1226086627);
            Object rememberedBlur = composer.rememberedValue();
            if (rememberedBlur == empty) {
                rememberedBlur = new e31(blurSupported);
                composer.updateRememberedValue(rememberedBlur);
            }
            final e31 blurState = (e31) rememberedBlur;
            composer.endReplaceGroup();
            // blurState is created once with the flag of its first pass. The flag is written again
            // on every pass so it keeps following the current API check.
            blurState.b.setValue(blurSupported);
            composer.endReplaceGroup();
            final Object defaultStyle = f31.f;
            final long backgroundColor = colorScheme.n;
            final long surfaceColor = colorScheme.G;
            final Object defaultTint = h31.d;
            final long tintColor = my.b(0.78F, surfaceColor);
            final List tints = CollectionsKt.listOf(new h31(tintColor));
            final long fallbackColor = my.b(0.97F, surfaceColor);
            final h31 fallbackTint = new h31(fallbackColor);
            final f31 blurStyle = new f31(backgroundColor, tints, 24, 0.0F, fallbackTint);
            final ConversationFragment fragment = this.fragment;
            final xf activity = fragment.requireHostActivity();
            composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            final le0 density = (le0) composer.consume(z20.h);
            nv3.a.getClass();
            final ov3 metricsSource = mv3.b;
            Intrinsics.checkNotNullParameter(metricsSource, "it");
            // API level 34 and above takes the window metrics from ne0.f, and older levels take
            // them from d32.G.
            final long windowSize = density.y(na1.E((sdkInt >= 34 ? ne0.f : d32.G).e(activity, metricsSource.b).a.c()).d());
            final Set widthClasses = wv3.f;
            final Set heightClasses = iu3.f;
            final float width = ai0.b(windowSize);
            final float zero = 0;
            // A negative width stops composition with an exception instead of picking a size
            // class.
            if (xh0.a(width, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (widthClasses.isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            // Resolve the width size class from the supported breakpoints
            final List widthBreakpoints = wv3.g;
            final int widthCount = widthBreakpoints.size();
            int widthIndex = 0;
            int previousWidthClass = 0;
            int widthClass;
            // The loop walks the breakpoints in list order and stops at the first supported class
            // whose threshold the width reaches. If none is reached, widthClass is the last
            // supported class passed over, or 0 when none of them is supported.
            while (true) {
                if (widthIndex >= widthCount) {
                    widthClass = previousWidthClass;
                    break;
                }
                widthClass = ((wv3) widthBreakpoints.get(widthIndex)).e;
                if (widthClasses.contains(new wv3(widthClass))) {
                    if (xh0.a(width, na1.j(widthClass)) >= 0) {
                        break;
                    }
                    previousWidthClass = widthClass;
                }
                widthIndex++;
            }
            final Set allHeightClasses = iu3.f;
            final float height = ai0.a(windowSize);
            if (xh0.a(height, zero) < 0) {
                throw new IllegalArgumentException("Width must not be negative");
            }
            if (heightClasses.isEmpty()) {
                throw new IllegalArgumentException("Must support at least one size class");
            }
            final List heightBreakpoints = iu3.g;
            final int heightCount = heightBreakpoints.size();
            for (int heightIndex = 0; heightIndex < heightCount; heightIndex++) {
                final int heightClass = ((iu3) heightBreakpoints.get(heightIndex)).e;
                if (heightClasses.contains(new iu3(heightClass)) && xh0.a(height, WindowHeights.minHeight(heightClass)) >= 0) {
                    break;
                }
            }
            final Set allWidthClasses = wv3.f;
            boolean wideLayout;
            // Only width class 2 selects the wide layout. Every other class, including the
            // fallback 0, uses the drawer layout.
            if (widthClass == 2) {
                wideLayout = true;
            } else {
                wideLayout = false;
            }
            final float maxPanelWidth = ChatsPanel.maxWidth(fragment.requireHostActivity(), composer);
            float panelWidth;
            // A NaN maximum leaves panelWidth at 320. Otherwise hb0.Q picks between 320 and the
            // measured maximum.
            if (!xh0.b(maxPanelWidth, Float.NaN)) {
                panelWidth = ((xh0) hb0.Q(new xh0(320), new xh0(maxPanelWidth))).e;
            } else {
                panelWidth = 320;
            }
            final float defaultAlpha = ol3.a;
            final long backgroundOverride = my.f;
            final long foregroundOverride = my.g;
            final nl3 defaultColors = ol3.a((sy) composer.consume(ThemeLocals.colorScheme));
            final long lastColor = defaultColors.f;
            // 16L is the value of an unspecified color, which falls back to the defaults
            long background;
            if (backgroundOverride != 16L) {
                background = backgroundOverride;
            } else {
                background = defaultColors.a;
            }
            final long scrolledBackground = backgroundOverride == 16L ? defaultColors.b : backgroundOverride;
            final long navigationForeground = foregroundOverride != 16L ? foregroundOverride : defaultColors.c;
            final long titleForeground = foregroundOverride != 16L ? foregroundOverride : defaultColors.d;
            final long actionForeground = foregroundOverride == 16L ? defaultColors.e : foregroundOverride;
            final nl3 topBarColors = new nl3(background, scrolledBackground, navigationForeground, titleForeground, actionForeground, lastColor);
            Object rememberedInput = composer.rememberedValue();
            if (rememberedInput == empty) {
                rememberedInput = new InputValue();
                composer.updateRememberedValue(rememberedInput);
            }
            final InputValue inputValue = (InputValue) rememberedInput;
            final le0 barDensity = (le0) composer.consume(z20.h);
            Object rememberedTop = composer.rememberedValue();
            if (rememberedTop == empty) {
                rememberedTop = new p92(0);
                composer.updateRememberedValue(rememberedTop);
            }
            final p92 topBarHeight = (p92) rememberedTop;
            Object rememberedBottom = composer.rememberedValue();
            if (rememberedBottom == empty) {
                rememberedBottom = new p92(0);
                composer.updateRememberedValue(rememberedBottom);
            }
            final p92 bottomBarHeight = (p92) rememberedBottom;
            final float topBarHeightDp = barDensity.u0(topBarHeight.h());
            final float bottomBarHeightDp = barDensity.u0(bottomBarHeight.h());
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == empty) {
                rememberedSelection = bc1.B(null);
                composer.updateRememberedValue(rememberedSelection);
            }
            final pz1 selectionState = (pz1) rememberedSelection;
            final q43 busyState = this.isBusy;
            final Boolean busy = (Boolean) busyState.getValue();
            busy.getClass();
            // The busy effect object is rebuilt when busyState or scrollState reports a change.
            // The busy value itself is passed as its key.
            final boolean busyChanged = composer.changed(busyState) | composer.changed(scrollState);
            Object busyEffect = composer.rememberedValue();
            if (busyChanged || busyEffect == empty) {
                busyEffect = new BusyScrollEffect(scrollState, inputValue, busyState, null, 10);
                composer.updateRememberedValue(busyEffect);
            }
            ScreenUi.effect(busy, (Function2<Object, Object, Object>) busyEffect, composer, 0);
            final boolean fragmentChanged = composer.changedInstance(fragment);
            Object fragmentEffect = composer.rememberedValue();
            if (fragmentChanged || fragmentEffect == empty) {
                fragmentEffect = new StorageStateEffect(fragment, null, 0);
                composer.updateRememberedValue(fragmentEffect);
            }
            // The key is the constant Unit.INSTANCE, so only a different fragment rebuilds this effect
            // object.
            ScreenUi.effect(unit, (Function2<Object, Object, Object>) fragmentEffect, composer, 0);
            final q43 sheetState = this.showSheet;
            final Boolean sheetShown = (Boolean) sheetState.getValue();
            sheetShown.getClass();
            final boolean sheetChanged = composer.changed(sheetState);
            Object sheetEffect = composer.rememberedValue();
            final q43 detailsState = this.showDetails;
            if (sheetChanged || sheetEffect == empty) {
                sheetEffect = new SheetDetailsEffect(sheetState, detailsState, null, 0);
                composer.updateRememberedValue(sheetEffect);
            }
            ScreenUi.effect(sheetShown, (Function2<Object, Object, Object>) sheetEffect, composer, 0);
            final boolean detailsShown = (Boolean) detailsState.getValue();
            final q43 selectedFileState = this.selectedFile;
            // The details dialog is composed only when details are requested, the sheet is hidden
            // and no import is pending. This keeps it from opening together with those two.
            if (detailsShown && !(Boolean) sheetState.getValue() && (ImportRequest) selectedFileState.getValue() == null) {
                // Every branch in this method calls W with its own key and closes with p(false).
                // Keep the calls paired and the keys distinct when adding branches.
                composer.startReplaceGroup(-103875717);
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    dismissAction = new u4(1);
                    composer.updateRememberedValue(dismissAction);
                }
                hb0.j((Action) dismissAction, ComposableLambdaKt.rememberComposableLambda(-1405777108, true, new DetailsDialogButton(3, fragment, detailsState), composer, 0), null, null, ConversationDialogSlots.modelDetailsTitle, ConversationDialogSlots.modelReport, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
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
                // The total is the sum of the entries' c values, and an empty list gives 0. It is
                // formatted with the top bar's context, so 1536 shows as about 1.5 kB on current
                // platform versions.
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
                hb0.j((Action) confirmImport, ComposableLambdaKt.rememberComposableLambda(-753415293, true, new ConversationCallback(fragment, 2), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(1009799233, true, new ConversationCallback(fragment, 3), composer, 0), ConversationDialogSlots.importTitle, ComposableLambdaKt.rememberComposableLambda(1507137374, true, new ImportDialogText(importRequest, formattedSize, 0), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
                composer.endReplaceGroup();
            }
            // The migration, low memory and error checks below do not depend on each other. Any of
            // them whose state is non-null is composed in the same pass, in this order.
            final MigrationProgress migrationProgress = (MigrationProgress) this.migrationProgress.getValue();
            if (migrationProgress == null) {
                composer.startReplaceGroup(-101003320);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-101003319);
                Object migrationDismiss = composer.rememberedValue();
                if (migrationDismiss == empty) {
                    migrationDismiss = new u4(1);
                    composer.updateRememberedValue(migrationDismiss);
                }
                hb0.j((Action) migrationDismiss, ConversationDialogSlots.migrationConfirm, null, null, ConversationDialogSlots.migrationTitle, ComposableLambdaKt.rememberComposableLambda(-1544173217, true, new MigrationProgressText(migrationProgress, 0), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526, 16284);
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
                    memoryDismiss = new ConversationAction(fragment, 18);
                    composer.updateRememberedValue(memoryDismiss);
                }
                hb0.j((Action) memoryDismiss, ComposableLambdaKt.rememberComposableLambda(880240944, true, new ConversationCallback(fragment, 8), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(-154794642, true, new ConversationCallback(fragment, 9), composer, 0), ConversationDialogSlots.lowRamTitle, ComposableLambdaKt.rememberComposableLambda(440135627, true, new DispatchLambda(4, lowMemoryEvent), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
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
                    errorDismiss = new ConversationAction(fragment, 1);
                    composer.updateRememberedValue(errorDismiss);
                }
                hb0.j((Action) errorDismiss, ComposableLambdaKt.rememberComposableLambda(-1760889412, true, new ConversationCallback(fragment, 0), composer, 0), null, null, ConversationDialogSlots.errorTitle, ComposableLambdaKt.rememberComposableLambda(-1724317225, true, new DialogText(0, errorText), composer, 0), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769520, 16284);
                composer.endReplaceGroup();
            }
            final pz1 selectionModeState = this.isSelectionMode;
            final boolean selectionMode = (Boolean) selectionModeState.getValue();
            final q43 expandedState = this.isExpanded;
            final q43 titleState = this.title;
            final q43 itemListState = this.itemList;
            // The selection bar reads the current values of several states on this pass. Each
            // handler is rebuilt only when the fragment changes.
            if (selectionMode) {
                composer.startReplaceGroup(-97978587);
                final SettingsSheetState state = (SettingsSheetState) this.uiState.getValue();
                final int count = ((Number) this.itemCount.getValue()).intValue();
                final boolean expanded = (Boolean) expandedState.getValue();
                final boolean focused = (Boolean) this.isFocused.getValue();
                final List entries = fragment.getChatViewModel().z.getValue();
                final Map map = (Map) this.itemMap.getValue();
                final boolean changedForCallback = composer.changedInstance(fragment);
                Object rememberedCallback = composer.rememberedValue();
                if (changedForCallback || rememberedCallback == empty) {
                    rememberedCallback = new ConversationCallback(fragment, 1);
                    composer.updateRememberedValue(rememberedCallback);
                }
                final Function2<Object, Object, Object> callback = (Function2<Object, Object, Object>) rememberedCallback;
                final String titleText = (String) titleState.getValue();
                final q43 subtitleState = this.subtitle;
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
                // The close action captures only selectionModeState, so it is built once and never
                // rebuilt.
                Object rememberedClose = composer.rememberedValue();
                if (rememberedClose == empty) {
                    rememberedClose = new oc(selectionModeState, 3);
                    composer.updateRememberedValue(rememberedClose);
                }
                SettingsSheet.e(state, count, expanded, focused, entries, map, callback, titleText, subtitleText, list, hasSubtitle, firstHandler, secondHandler, thirdHandler, action, fourthHandler, (Action) rememberedClose, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-96719677);
                composer.endReplaceGroup();
            }
            // The same content lambda is shared by both layouts below. A state that the main
            // content reads must be captured here.
            final kotlin.jvm.functions.Function2 content = ComposableLambdaKt.rememberComposableLambda(-1836127145, true,
                    new ConversationScreenContent(items, colorScheme, fragment, busyState, itemListState, titleState, blurState, topBarHeightDp, bottomBarHeightDp, scrollState, blurStyle, wideLayout, topBarFrost, this.isOpen, topBarColors, scope, drawerState, this.isPlaying, this.isRecording, this.isLoaded, itemsUpdated, this.isMuted, this.selectedId, selectionState, this.isDarkTheme, topBarHeight, bottomBarHeight, inputValue, expandedState, this.isFavorite, this.hasUpdate, this.isPinned, selectionModeState, scrolledState, this.isRunning), composer, 0);
            final q43 actionState = this.pendingAction;
            final q43 countState = this.pendingCount;
            // The wide layout uses the panel width and has no drawer. Both layouts close their
            // group and return Unit.INSTANCE.
            if (wideLayout) {
                composer.startReplaceGroup(-78366685);
                w12.e(ComposableLambdaKt.rememberComposableLambda(712538980, true, new ChatsSidePanel(fragment, panelWidth, actionState, countState), composer, 0), null, ComposableLambdaKt.rememberComposableLambda(250013542, true, new LayoutContent(content, 1, (byte) 0), composer, 0), composer, 390);
                composer.endReplaceGroup();
                return unit;
            }
            // The narrow layout hosts the content in a drawer driven by drawerState, which is
            // remembered near the top of this method.
            composer.startReplaceGroup(-76893565);
            w12.c(ComposableLambdaKt.rememberComposableLambda(-559552420, true, new ChatsDrawerContent(fragment, scope, drawerState, actionState, countState, 0), composer, 0), null, drawerState, false, 0L, ComposableLambdaKt.rememberComposableLambda(-984998367, true, new LayoutContent(content, 2, (byte) 0), composer, 0), composer, 196614);
            composer.endReplaceGroup();
            return unit;
        }
        // The pass is skipped here, and none of the state above is read.
        composer.skipToGroupEnd();
        return unit;
    }
}
