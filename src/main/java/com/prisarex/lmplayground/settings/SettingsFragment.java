/*
 * Builds the main settings screen in Compose and links its sections to five view models: model
 * downloads, system prompts, tools, sound and haptics, and advanced options. The constructor only
 * wires lazy view-model delegates and registers two activity-result launchers. onCreateView
 * installs the root content, and each provide method is a restartable composable section that
 * collects view-model flows into state, remembers its callbacks and hands both to a screen
 * composable. Notification requests go through requestNotificationPermission, which parks the
 * caller's action for the launcher's result. onViewCreated can jump straight to the tools page
 * when the arguments ask for it.
 */
package com.prisarex.lmplayground.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.ComposeView;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import unnamed.Action;
import unnamed.ActionLambda;
import unnamed.AdvancedViewModel;
import unnamed.ChatSession;
import unnamed.ComposableContent;
import unnamed.ComposeFragment;
import unnamed.ComposeLambda;
import unnamed.ContextOps;
import unnamed.DelegateLambda;
import unnamed.Destination;
import unnamed.Dimension;
import unnamed.DownloadState;
import unnamed.FragmentProvider;
import unnamed.FrameDispatcher;
import unnamed.FrameFunction;
import unnamed.FrameLambda;
import unnamed.ImportRequest;
import unnamed.KClassFactory;
import unnamed.KotlinClassRef;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyProvider;
import unnamed.LifecycleEffect;
import unnamed.LoadState;
import unnamed.MapDefaults;
import unnamed.MigrationProgress;
import unnamed.ModelCountEffect;
import unnamed.ModelDownloadViewModel;
import unnamed.ModelScreens;
import unnamed.ModelSelection;
import unnamed.MutableStateHolder;
import unnamed.MutableStates;
import unnamed.NavigationController;
import unnamed.ObservedState;
import unnamed.OwnerProvider;
import unnamed.PromptScreens;
import unnamed.PromptState;
import unnamed.ResultContract;
import unnamed.ResultLambda;
import unnamed.ResultLauncher;
import unnamed.SizeTracker;
import unnamed.SoundHapticViewModel;
import unnamed.StateAction;
import unnamed.StateCollectors;
import unnamed.StateFrame;
import unnamed.StateFunction;
import unnamed.StateLambda;
import unnamed.ToggleScreens;
import unnamed.ToolScreens;
import unnamed.ToolsViewModel;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;
import unnamed.ViewModelFactory;

public final class SettingsFragment extends ComposeFragment {
    /**
     * Resolves to a ModelDownloadViewModel through getViewModel; the model section reads its
     * download status, models, work info, active model, pending import, migration progress and
     * language from it.
     */
    public final FrameDispatcher viewModel;
    /**
     * Typed as ChatSession; providePromptSection collects its prompts list.
     */
    public final FrameDispatcher systemPromptsViewModel;
    /**
     * Resolves to a ToolsViewModel; provideToolsList reads its tools list and collects its tool
     * status map.
     */
    public final FrameDispatcher toolsViewModel;
    /**
     * Resolves to a SoundHapticViewModel whose hapticEnabled and soundEnabled flows drive the two
     * switches.
     */
    public final FrameDispatcher soundHapticViewModel;
    /**
     * Resolves to an AdvancedViewModel whose enabled flow drives provideToggle.
     */
    public final FrameDispatcher advancedViewModel;
    /**
     * Its result goes to ResultLambda(this, 0) under ResultContract(0).
     */
    public final ResultLauncher requestPermissionLauncher;
    /**
     * Launched with POST_NOTIFICATIONS by requestNotificationPermission; the result reaches
     * ResultLambda(this, 1).
     */
    public final ResultLauncher notificationPermissionLauncher;
    /**
     * Holds the onGranted action of the notification request in flight, stored just before the
     * system dialog is launched.
     */
    public Action pendingPermissionCallback;

    /**
     * Each of the five delegate blocks repeats one recipe: a producer over this fragment, made
     * lazy, then store and extras producers that read that lazy owner and a factory producer that
     * also gets this fragment. The constructor only creates these producer objects.
     */
    public SettingsFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this, 2);
        LazyHolder viewModelStoreOwner = Lazies.lazy(new OwnerProvider(2, ownerProducer));
        KotlinClassRef viewModelClass = KClassFactory.getOrCreateKotlinClass(ModelDownloadViewModel.class);
        DelegateLambda storeProducer = new DelegateLambda(viewModelStoreOwner, 14);
        DelegateLambda extrasProducer = new DelegateLambda(viewModelStoreOwner, 15);
        ViewModelFactory factoryProducer = new ViewModelFactory(this, viewModelStoreOwner, 4);
        viewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);

        ownerProducer = new FragmentProvider(this, 4);
        viewModelStoreOwner = Lazies.lazy(new OwnerProvider(3, ownerProducer));
        viewModelClass = KClassFactory.getOrCreateKotlinClass(ChatSession.class);
        storeProducer = new DelegateLambda(viewModelStoreOwner, 16);
        extrasProducer = new DelegateLambda(viewModelStoreOwner, 17);
        factoryProducer = new ViewModelFactory(this, viewModelStoreOwner, 0);
        systemPromptsViewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);

        ownerProducer = new FragmentProvider(this, 0);
        viewModelStoreOwner = Lazies.lazy(new LazyProvider(29, ownerProducer));
        viewModelClass = KClassFactory.getOrCreateKotlinClass(ToolsViewModel.class);
        storeProducer = new DelegateLambda(viewModelStoreOwner, 8);
        extrasProducer = new DelegateLambda(viewModelStoreOwner, 9);
        factoryProducer = new ViewModelFactory(this, viewModelStoreOwner, 1);
        toolsViewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);

        ownerProducer = new FragmentProvider(this, 1);
        viewModelStoreOwner = Lazies.lazy(new OwnerProvider(0, ownerProducer));
        viewModelClass = KClassFactory.getOrCreateKotlinClass(SoundHapticViewModel.class);
        storeProducer = new DelegateLambda(viewModelStoreOwner, 10);
        extrasProducer = new DelegateLambda(viewModelStoreOwner, 11);
        factoryProducer = new ViewModelFactory(this, viewModelStoreOwner, 2);
        soundHapticViewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);

        ownerProducer = new FragmentProvider(this, 3);
        viewModelStoreOwner = Lazies.lazy(new OwnerProvider(1, ownerProducer));
        viewModelClass = KClassFactory.getOrCreateKotlinClass(AdvancedViewModel.class);
        storeProducer = new DelegateLambda(viewModelStoreOwner, 12);
        extrasProducer = new DelegateLambda(viewModelStoreOwner, 13);
        factoryProducer = new ViewModelFactory(this, viewModelStoreOwner, 3);
        advancedViewModel = new FrameDispatcher(viewModelClass, storeProducer, factoryProducer, extrasProducer);

        // Activity-result launchers have to be registered before the fragment is created, which is
        // why both are set up here rather than when a request is made.
        requestPermissionLauncher = registerForActivityResult(new ResultLambda(this, 0), new ResultContract(0));
        notificationPermissionLauncher = registerForActivityResult(new ResultLambda(this, 1), new ResultContract(3));
    }

    /**
     * Composable for the advanced on/off toggle: it collects AdvancedViewModel.enabled, showing
     * false until the flow delivers, and passes it with a remembered change callback to
     * ToggleScreens.Toggle.
     */
    public final void provideToggle(int changed, Composer $composer) {
        $composer.startRestartGroup(-1463420637);
        // 4 marks this instance as changed since the last composition, 2 as unchanged, and the
        // caller's flags are OR'd in. The body runs unless the low two bits are exactly 2 and the
        // composer may skip.
        int dirty = ($composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            boolean enabled = (Boolean) StateCollectors.collectAsState(((AdvancedViewModel) advancedViewModel.getValue()).enabled, Boolean.FALSE, $composer, 48).getValue();
            boolean changedThis = $composer.changedInstance(this);
            Object rememberedValue = $composer.rememberedValue();
            // The callback is rebuilt only when this fragment instance changes or nothing was
            // remembered yet, so recompositions hand Toggle the same object instead of a new one
            // each time.
            if (changedThis || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FrameLambda(this, 3);
                $composer.updateRememberedValue(rememberedValue);
            }
            ToggleScreens.Toggle(enabled, (FrameFunction) rememberedValue, null, $composer, 0, 4);
        } else {
            // Skipping leaves the output this group produced last time in place.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a lambda that reruns this section with the same changed flags;
            // endRestartGroup gives null when the section read nothing that could ask for a
            // restart, and then nothing is registered.
            endRestartGroup.updateScope((Function2) new ComposeLambda(this, changed, 7));
        }
    }

    /**
     * Model management section: it collects the download view model's flows into states, keeps a
     * remembered size tracker and selection, starts two effects, and passes the current values
     * with one remembered callback per user action to ModelScreens.ModelSection.
     */
    public final void provideModelSection(int changed, Composer $composer) {
        boolean changedThis;
        $composer.startRestartGroup(-733098405);
        int dirty = ($composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            ObservedState downloadStateValue = StateCollectors.collectStateFlow(getViewModel().downloadStatus, $composer);
            // Until the flows emit, models falls back to LoadState.EMPTY and downloads to
            // MapDefaults.EMPTY.
            ObservedState models = StateCollectors.collectAsState(getViewModel().models, LoadState.EMPTY, $composer, 48);
            ObservedState downloads = StateCollectors.collectAsState(getViewModel().workInfo, MapDefaults.EMPTY, $composer, 48);
            ObservedState activeModelValue = StateCollectors.collectStateFlow(getViewModel().activeModel, $composer);
            ObservedState importRequestValue = StateCollectors.collectStateFlow(getViewModel().pendingImport, $composer);
            ObservedState migrationProgressValue = StateCollectors.collectStateFlow(getViewModel().migrationProgress, $composer);
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // Remembered with no key, so the tracker is seeded once with the download map's
                // size at first composition and then survives recompositions instead of being
                // reset.
                rememberedValue = new SizeTracker(((Map) downloads.getValue()).size());
                $composer.updateRememberedValue(rememberedValue);
            }
            SizeTracker modelCount = (SizeTracker) rememberedValue;
            // The current map size becomes the effect's key, so the key reflects how many
            // downloads there are, not their contents: going from 2 to 3 entries changes it, while
            // a progress change inside one of 3 entries does not.
            Integer modelCountKey = Integer.valueOf(((Map) downloads.getValue()).size());
            // The effect object is rebuilt when the downloads state object or this fragment
            // instance changes; it is given the tracker, this fragment and that state.
            changedThis = $composer.changed(downloads) | $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new ModelCountEffect(modelCount, this, downloads, null, 4);
                $composer.updateRememberedValue(rememberedValue);
            }
            Dimension.launchedEffect($composer, (TwoArgFunction) rememberedValue, modelCountKey);
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new LifecycleEffect(this, null, 4);
                $composer.updateRememberedValue(rememberedValue);
            }
            // UnitValue.INSTANCE is a constant, so the key of the LifecycleEffect never changes
            // between recompositions of this group.
            Dimension.launchedEffect($composer, (TwoArgFunction) rememberedValue, UnitValue.INSTANCE);
            rememberedValue = $composer.rememberedValue();
            if (rememberedValue == empty) {
                // ModelSelection is remembered without a key, so one instance lasts as long as
                // this group stays in the composition.
                rememberedValue = new ModelSelection();
                $composer.updateRememberedValue(rememberedValue);
            }
            ModelSelection selection = (ModelSelection) rememberedValue;
            DownloadState downloadState = (DownloadState) downloadStateValue.getValue();
            List modelList = (List) models.getValue();
            Map modelMap = (Map) downloads.getValue();
            String activeModel = (String) activeModelValue.getValue();
            ImportRequest importRequest = (ImportRequest) importRequestValue.getValue();
            MigrationProgress migrationProgress = (MigrationProgress) migrationProgressValue.getValue();
            // language is a plain field read rather than a collected flow, so a change to it alone
            // does not rerun this section.
            String language = getViewModel().language;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                // Each callback below follows the same rule: it is rebuilt only when this fragment
                // instance changes or on first composition, so ModelSection receives the same
                // objects across recompositions.
                rememberedValue = new ActionLambda(this, 5);
                $composer.updateRememberedValue(rememberedValue);
            }
            final Action onManage = (Action) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new FrameLambda(this, 0);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onSelect = (FrameFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new ComposeLambda(this, 4);
                $composer.updateRememberedValue(rememberedValue);
            }
            final TwoArgFunction onCancelDownload = (TwoArgFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new FrameLambda(this, 1);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onDelete = (FrameFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new FrameLambda(this, 2);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onDownload = (FrameFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new ActionLambda(this, 6);
                $composer.updateRememberedValue(rememberedValue);
            }
            final Action onChooseFolder = (Action) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new ActionLambda(this, 7);
                $composer.updateRememberedValue(rememberedValue);
            }
            final Action onCopy = (Action) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new ActionLambda(this, 8);
                $composer.updateRememberedValue(rememberedValue);
            }
            final Action onSkipCopy = (Action) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                // This last action has no local name; rememberedValue itself is passed as
                // ModelSection's final Action argument.
                rememberedValue = new ActionLambda(this, 9);
                $composer.updateRememberedValue(rememberedValue);
            }
            // After the values and callbacks come null and 0.0f for two trailing parameters, then
            // the composer and two flag words it uses for change and default tracking.
            ModelScreens.ModelSection(
                    downloadState,
                    modelList,
                    modelMap,
                    activeModel,
                    importRequest,
                    migrationProgress,
                    language,
                    selection,
                    onManage,
                    onSelect,
                    onCancelDownload,
                    onDelete,
                    onDownload,
                    onChooseFolder,
                    onCopy,
                    onSkipCopy,
                    (Action) rememberedValue,
                    null,
                    0.0f,
                    $composer, 12582912, 393216);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new ComposeLambda(this, changed, 5));
        }
    }

    /**
     * Prompt list with an edit dialog, both driven by one remembered mutable state: the list's
     * callbacks receive that state, and PromptDialog is given its current value on the same pass.
     */
    public final void providePromptSection(int changed, Composer $composer) {
        boolean changedThis;
        $composer.startRestartGroup(1095101234);
        int dirty = ($composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            ObservedState prompts = StateCollectors.collectAsState(((ChatSession) systemPromptsViewModel.getValue()).prompts, LoadState.EMPTY, $composer, 48);
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                // Remembered without a key, so the dialog's contents survive recompositions of
                // this section.
                rememberedValue = MutableStates.mutableStateOf(null);
                $composer.updateRememberedValue(rememberedValue);
            }
            // Holds the prompt shown in the dialog, or null while it is closed.
            MutableStateHolder dialogState = (MutableStateHolder) rememberedValue;
            List promptList = (List) prompts.getValue();
            rememberedValue = $composer.rememberedValue();
            if (rememberedValue == empty) {
                // Both list callbacks capture only dialogState, which keeps its identity once
                // remembered, so they are built once and never checked against this fragment.
                rememberedValue = new StateFrame(dialogState, 13);
                $composer.updateRememberedValue(rememberedValue);
            }
            FrameFunction onSelectPrompt = (FrameFunction) rememberedValue;
            rememberedValue = $composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = new StateAction(dialogState, 27);
                $composer.updateRememberedValue(rememberedValue);
            }
            PromptScreens.PromptList(promptList, onSelectPrompt, null, (Action) rememberedValue, $composer, 3120, 4);
            // PromptDialog gets whatever dialogState holds at this point in the composition, null
            // included.
            PromptState promptState = (PromptState) dialogState.getValue();
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                // Save, edit and delete capture both this fragment and dialogState, so they are
                // rebuilt when the fragment instance changes; the final dismiss action, like the
                // list callbacks, needs only dialogState and is built once.
                rememberedValue = new StateLambda(this, dialogState, 0);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onSave = (FrameFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new StateFunction(16, this, dialogState);
                $composer.updateRememberedValue(rememberedValue);
            }
            final TwoArgFunction onEdit = (TwoArgFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new StateLambda(this, dialogState, 1);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onDeletePrompt = (FrameFunction) rememberedValue;
            rememberedValue = $composer.rememberedValue();
            if (rememberedValue == empty) {
                rememberedValue = new StateAction(dialogState, 28);
                $composer.updateRememberedValue(rememberedValue);
            }
            PromptScreens.PromptDialog(promptState, onSave, onEdit, onDeletePrompt, (Action) rememberedValue, $composer, 24576);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new ComposeLambda(this, changed, 10));
        }
    }

    /**
     * Sound and haptics switches: both flags are collected with Boolean.TRUE as the value before
     * the flows emit, so on first composition both switches show as on.
     */
    public final void provideHapticSwitches(int changed, Composer $composer) {
        boolean changedThis;
        $composer.startRestartGroup(1489212379);
        int dirty = ($composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            Boolean initial = Boolean.TRUE;
            ObservedState hapticState = StateCollectors.collectAsState(((SoundHapticViewModel) soundHapticViewModel.getValue()).hapticEnabled, initial, $composer, 48);
            ObservedState soundState = StateCollectors.collectAsState(((SoundHapticViewModel) soundHapticViewModel.getValue()).soundEnabled, initial, $composer, 48);
            boolean hapticEnabled = (Boolean) hapticState.getValue();
            boolean soundEnabled = (Boolean) soundState.getValue();
            changedThis = $composer.changedInstance(this);
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || rememberedValue == empty) {
                // The haptic and sound change callbacks are each rebuilt only when this fragment
                // instance changes, keeping the objects passed to HapticSwitches stable.
                rememberedValue = new FrameLambda(this, 4);
                $composer.updateRememberedValue(rememberedValue);
            }
            final FrameFunction onHapticChange = (FrameFunction) rememberedValue;
            changedThis = $composer.changedInstance(this);
            rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == empty) {
                rememberedValue = new FrameLambda(this, 5);
                $composer.updateRememberedValue(rememberedValue);
            }
            ContextOps.HapticSwitches(hapticEnabled, soundEnabled, onHapticChange, (FrameFunction) rememberedValue, null, $composer, 0, 16);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new ComposeLambda(this, changed, 8));
        }
    }

    /**
     * Tool list section: tools is a plain list field read once per run, while toolStatus is a
     * collected flow, so only status changes cause this section to recompose.
     */
    public final void provideToolsList(int changed, Composer $composer) {
        $composer.startRestartGroup(260031718);
        int dirty = ($composer.changedInstance(this) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            ObservedState toolStatusState = StateCollectors.collectAsState(((ToolsViewModel) toolsViewModel.getValue()).toolStatus, MapDefaults.EMPTY, $composer, 48);
            List tools = ((ToolsViewModel) toolsViewModel.getValue()).tools;
            Map toolStatus = (Map) toolStatusState.getValue();
            boolean changedThis = $composer.changedInstance(this);
            Object rememberedValue = $composer.rememberedValue();
            if (changedThis || rememberedValue == Composer.Companion.getEmpty()) {
                // The per-tool callback given to ToolList, remembered and rebuilt only when this
                // fragment instance changes.
                rememberedValue = new ComposeLambda(this, 11);
                $composer.updateRememberedValue(rememberedValue);
            }
            ToolScreens.ToolList(tools, toolStatus, (TwoArgFunction) rememberedValue, null, $composer, 0, 8);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Function2) new ComposeLambda(this, changed, 12));
        }
    }

    /**
     * Casts the delegate's value to its known type; provideModelSection reads the download view
     * model through this method.
     */
    public final ModelDownloadViewModel getViewModel() {
        return (ModelDownloadViewModel) viewModel.getValue();
    }

    // Runs onGranted directly when no request is needed or the user was already asked and declined for good.
    public final void requestNotificationPermission(Action onGranted) {
        // Below API 33 POST_NOTIFICATIONS is not a runtime permission, so there is nothing to ask
        // and onGranted runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onGranted.invoke();
        } else if (Dimension.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED || (!shouldShowRationale() && requireContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("asked_notification_permission", false))) {
            onGranted.invoke();
        } else {
            // The action is parked before launching so the result handler has it when the dialog
            // closes, and the flag is written first so any later call sees that the system dialog
            // has been shown.
            pendingPermissionCallback = onGranted;
            requireContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE).edit().putBoolean("asked_notification_permission", true).apply();
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root content is a ComposeLambda over this fragment; the sections' restart lambdas
        // use the same class with other indices.
        ComposeView composeView = new ComposeView(inflater.getContext(), null, 6);
        // The settings content fills its container.
        composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        composeView.setContent(new ComposableContent(new ComposeLambda(this, 6), true, 356154270));
        return composeView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The conversation's "Tools" asks for that detail (open_detail). It opens once, so that
        // back returns to settings.
        Bundle arguments = getArguments();
        // getArguments returns the fragment's own bundle, so removing the key here also stops a
        // recreated view from navigating to tools again.
        if (arguments != null && "tools".equals(arguments.getString("open_detail"))) {
            arguments.remove("open_detail");
            // Goes through navigateIfSettingsCurrent so the jump is skipped if the controller has
            // already left the settings destination.
            navigateIfSettingsCurrent(new NavigationController(unnamed.NavControllers.forFragment(this)), com.prisarex.lmplayground.R.id.nav_tools);
        }
    }

    // Navigates only while the settings screen is the current destination.
    public static void navigateIfSettingsCurrent(NavigationController navController, int destinationId) {
        // Example: current destination nav_settings, so it navigates to destinationId; current
        // destination nav_tools or null, so nothing happens, which keeps a repeated call from
        // pushing the tools page twice.
        Destination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null && currentDestination.id == com.prisarex.lmplayground.R.id.nav_settings) {
            navController.navigate(destinationId, null);
        }
    }

}
