/*
 * Runs one of several two-argument actions for a ConversationFragment, chosen by the kind fixed at
 * construction, and every branch returns the shared VoidResult. Kinds 0, 2, 3, 8 and the default
 * treat the arguments as a Composer and change flags. Each of them remembers a ConversationAction
 * for the fragment and hands it to FragmentNavigator.show with the content lambda that matches its
 * action number. Kind 1 records a tool's enabled flag in three places: the registry, preferences
 * and the observed toolStates map. Kinds 4 to 7 launch session tasks on the view model's scope.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConversationCallback implements BiCallback {
    /**
     * Picks the branch that invoke runs. Values 0 to 8 have their own cases, and any other value,
     * including a negative one, falls to the default branch, which builds action 4.
     */
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationCallback(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // This is the action number for case 8, declared here while the other composable branches
        // declare theirs inside their case.
        int action8 = 8;
        ConversationFragment fragment = this.fragment;
        VoidResult unit = VoidResult.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The group is skipped only when the two low flag bits equal 2 and the composer
                // allows skipping. For example, flags 6 (binary 110) gives 2 and skips while
                // skipping is on, but flags 3 gives 3 and the content is always emitted.
                if (!((flags & 3) != 2 || !composer.getSkipping())) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The action is rebuilt only when the fragment instance differs from the one
                // recorded for this slot or the slot is still empty, so recompositions reuse the
                // same ConversationAction object.
                boolean changed = composer.changedInstance(fragment);
                Object stored = composer.rememberedValue();

                if (changed || stored == ComposerMarkers.EMPTY) {
                    int action5 = 5;
                    stored = new ConversationAction(fragment, action5);
                    composer.updateRememberedValue(stored);
                }
                FragmentNavigator.show((Action) stored, null, false, null, null, null, ComposableLambdas.contentForAction5, composer, 805306368, 510);
                return unit;
            case 1:
                // In this branch the first argument is a tool name and the second is its enabled
                // flag.
                String name = (String) obj;
                Boolean enabled = (Boolean) obj2;
                boolean isEnabled = enabled;
                ChatViewModel viewModel = fragment.getChatViewModel();
                MutableLiveValue eventChannel = viewModel.toolStates;
                ToolRegistry toolRegistry = viewModel.toolRegistry;
                ((LinkedHashMap) toolRegistry.overrides).put(name, enabled);

                // The override is persisted only when a model is selected and has an id. For
                // example, model "m1" and tool "search" give the key "tool_override_m1_search".
                // The editor's apply queues the write instead of blocking the caller.
                ModelRef model = (ModelRef) viewModel.selectedModel.getValue();
                if (model != null) {
                    String modelId = model.id;
                    if (modelId != null) {
                        SettingsHolder settings = viewModel.settings;
                        SharedPreferences prefs = (SharedPreferences) settings.prefs;
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("tool_override_" + modelId + "_" + name, isEnabled);
                        editor.apply();
                    }
                }
                // The current map is copied and the copy is posted, so observers get a new map
                // instance instead of seeing one mutated in place. A null value starts from an
                // empty map.
                Map map1 = (Map) eventChannel.getValue();
                if (map1 == null) {
                    map1 = EmptyMaps.EMPTY;
                }
                Map mapCopy = MapUtils.mutableCopy(map1);
                mapCopy.put(name, enabled);
                eventChannel.postValue(mapCopy);
                return unit;
            case 2:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                if (!((flags2 & 3) != 2 || !composer2.getSkipping())) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                boolean changed2 = composer2.changedInstance(fragment);
                Object stored2 = composer2.rememberedValue();

                if (changed2 || stored2 == ComposerMarkers.EMPTY) {
                    int action7 = 7;
                    stored2 = new ConversationAction(fragment, action7);
                    composer2.updateRememberedValue(stored2);
                }
                FragmentNavigator.show((Action) stored2, null, false, null, null, null, ComposableLambdas.contentForAction7, composer2, 805306368, 510);
                return unit;
            case 3:
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                if (!((flags3 & 3) != 2 || !composer3.getSkipping())) {
                    composer3.skipToGroupEnd();
                    return unit;
                }
                boolean changed3 = composer3.changedInstance(fragment);
                Object stored3 = composer3.rememberedValue();

                if (changed3 || stored3 == ComposerMarkers.EMPTY) {
                    int action6 = 6;
                    stored3 = new ConversationAction(fragment, action6);
                    composer3.updateRememberedValue(stored3);
                }
                FragmentNavigator.show((Action) stored3, null, false, null, null, null, ComposableLambdas.contentForAction6, composer3, 805306368, 510);
                return unit;
            case 4:
                String sessionId = (String) obj;
                String newTitle = (String) obj2;
                ChatViewModel viewModel2 = fragment.getChatViewModel();
                // Cases 4 and 6 are identical: each hands the session id and the new title to a
                // SessionTask and launches it on the view model's scope.
                ContextOps.launch(ViewModelScopes.scopeOf(viewModel2), null, null, new SessionTask(viewModel2, sessionId, newTitle, null, 2), 3);
                return unit;
            case 5:
                String sessionId2 = (String) obj;
                boolean pinned = (Boolean) obj2;
                ChatViewModel viewModel3 = fragment.getChatViewModel();
                // Cases 5 and 7 are identical: each launches a SessionFlagTask carrying the
                // session id and the boolean from the second argument.
                ContextOps.launch(ViewModelScopes.scopeOf(viewModel3), null, null, new SessionFlagTask(viewModel3, sessionId2, pinned, null), 3);
                return unit;
            case 6:
                String sessionId3 = (String) obj;
                String newTitle2 = (String) obj2;
                ChatViewModel viewModel4 = fragment.getChatViewModel();
                ContextOps.launch(ViewModelScopes.scopeOf(viewModel4), null, null, new SessionTask(viewModel4, sessionId3, newTitle2, null, 2), 3);
                return unit;
            case 7:
                String sessionId4 = (String) obj;
                boolean pinned2 = (Boolean) obj2;
                ChatViewModel viewModel5 = fragment.getChatViewModel();
                ContextOps.launch(ViewModelScopes.scopeOf(viewModel5), null, null, new SessionFlagTask(viewModel5, sessionId4, pinned2, null), 3);
                return unit;
            case 8:
                Composer composer4 = (Composer) obj;
                int flags4 = (Integer) obj2;
                if (!((flags4 & 3) != 2 || !composer4.getSkipping())) {
                    composer4.skipToGroupEnd();
                    return unit;
                }
                boolean changed4 = composer4.changedInstance(fragment);
                Object stored4 = composer4.rememberedValue();
                if (changed4 || stored4 == ComposerMarkers.EMPTY) {
                    stored4 = new ConversationAction(fragment, action8);
                    composer4.updateRememberedValue(stored4);
                }
                FragmentNavigator.show((Action) stored4, null, false, null, null, null, ComposableLambdas.contentForAction8, composer4, 805306368, 510);
                return unit;
            default:
                Composer composer5 = (Composer) obj;
                int flags5 = (Integer) obj2;
                if (!((flags5 & 3) != 2 || !composer5.getSkipping())) {
                    composer5.skipToGroupEnd();
                    return unit;
                }
                boolean changed5 = composer5.changedInstance(fragment);
                Object stored5 = composer5.rememberedValue();

                if (changed5 || stored5 == ComposerMarkers.EMPTY) {
                    int action4 = 4;
                    stored5 = new ConversationAction(fragment, action4);
                    composer5.updateRememberedValue(stored5);
                }
                FragmentNavigator.show((Action) stored5, null, false, null, null, null, ComposableLambdas.contentForAction4, composer5, 805306368, 510);
                return unit;
        }
    }
}
