/*
 * Looks up the prompts view model from the fragment on each call and branches on kind: 0 saves the
 * value as text, and any other kind deletes by the entity's id.
 */
package unnamed;

import com.prisarex.lmplayground.data.SystemPromptEntity;
import com.prisarex.lmplayground.settings.SettingsFragment;

import kotlin.Unit;

/**
 * The prompt dialog's answers on the settings screen: kind 0 saves the text as a new prompt, kind
 * 1 deletes the prompt; either closes the dialog.
 */
public final class StateLambda implements FrameFunction {
    public final SettingsFragment fragment;
    public final MutableStateHolder state;
    public final int kind;

    public StateLambda(SettingsFragment fragment, MutableStateHolder state, int kind) {
        this.fragment = fragment;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ChatSession prompts = (ChatSession) fragment.systemPromptsViewModel.getValue();
        if (kind == 0) {
            prompts.save((String) value);
        } else {
            prompts.delete(((SystemPromptEntity) value).getId());
        }
        // Nulling the state hides PromptDialog. It happens only after save or delete returns, so
        // if either throws, the dialog stays.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
