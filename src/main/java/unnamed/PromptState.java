/*
 * Holds the prompt that the dialog edits, and a null prompt means a new one is being written.
 */
package unnamed;

import com.prisarex.lmplayground.data.SystemPromptEntity;

/**
 * What the prompt dialog edits: a saved prompt, or a new one when prompt is null.
 */
public final class PromptState {
    public final SystemPromptEntity prompt;

    public PromptState(SystemPromptEntity prompt) {
        this.prompt = prompt;
    }
}
