/*
 * Forwards the screen's picker call to ModelPicker.suggestionsPanel, with the same arguments in
 * the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.List;

/** The screen's model picker panel, as the screen calls it. */
public final class PanelWidgets {
    private PanelWidgets() {
    }

    public static void suggestionsPanel(List items, boolean hasModel, float padding, ConversationColors colors, ConversationTheme theme,
            ValueCallback onPick, Callback onRefresh, Callback onDismiss, Callback onManage, Callback onClose, Composer composer, int changed) {
        // The caller's changed value is not passed on, and both trailing ints are given as 0.
        ModelPicker.suggestionsPanel(items, hasModel, padding, colors, theme, onPick, onRefresh, onDismiss, onManage, onClose, composer, 0, 0);
    }
}
