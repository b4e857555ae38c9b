/*
 * Saves the dialog's edit of an existing prompt. The prompts view model is looked up from the
 * fragment at call time and handed the prompt and text, cast to their types, and the dialog state
 * is cleared afterwards.
 */
package unnamed;

import com.prisarex.lmplayground.data.SystemPromptEntity;
import com.prisarex.lmplayground.settings.SettingsFragment;

import kotlin.Unit;

/**
 * The prompt dialog's edit on the settings screen (kind 16): the prompt gets the new text and the
 * dialog closes.
 */
public final class StateFunction implements TwoArgFunction {
    public final int kind;
    public final SettingsFragment fragment;
    public final MutableStateHolder state;

    public StateFunction(int kind, SettingsFragment fragment, MutableStateHolder state) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Object invoke(Object prompt, Object text) {
        ((ChatSession) fragment.systemPromptsViewModel.getValue()).edit((SystemPromptEntity) prompt, (String) text);
        // The state is cleared only after edit returns, so a failing cast or edit leaves the
        // dialog open.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
