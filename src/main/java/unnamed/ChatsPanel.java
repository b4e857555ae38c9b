/*
 * Derives the chats panel's widest size, in dp, from the activity's display metrics.
 */
package unnamed;

/**
 * The chats panel beside the conversation on a wide window.
 */
public final class ChatsPanel {
    private ChatsPanel() {
    }

    /** The widest the chats panel may be: a third of the window. */
    public static float maxWidth(WindowHost activity, androidx.compose.runtime.Composer composer) {
        android.util.DisplayMetrics metrics = ((android.app.Activity) activity).getResources().getDisplayMetrics();
        // Pixels over density give dp, then a third: 1080 px at density 2.625 is about 411.4 dp,
        // so about 137.1 dp.
        return metrics.widthPixels / metrics.density / 3;
    }
}
