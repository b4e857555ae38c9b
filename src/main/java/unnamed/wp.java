package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

/** The chat's settings sheet, as the screen calls it. */
public final class wp {
    private wp() {
    }

    public static void e(i01 state, int contextSize, boolean thinking, boolean toolsEnabled, List prompts, Map tools, tz0 onTool,
            String title, String subtitle, List suggestions, boolean hasSubtitle, ResultCallback onParams, ResultCallback onEdit,
            ResultCallback onSubmit, Action onResetPrompt, ResultCallback onPending, Action onClose, Composer composer, int changed) {
        SettingsSheet.content(state, contextSize, thinking, toolsEnabled, prompts, tools, onTool, title, subtitle, suggestions, hasSubtitle,
                onParams, onEdit, onSubmit, onResetPrompt, onPending, onClose, composer, 0, 0);
    }
}
