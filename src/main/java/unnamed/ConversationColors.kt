/*
 * Holds one snapshot-backed flag that the screen's bars read to choose between blur and a plain
 * tint.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The state the screen shares between its bars for their frosted look (the Haze library's
 * HazeState, which is not served here): [blurEnabled] says whether blur may be used. Without the library
 * the bars draw their style's tint over the content instead of a blur.
 */
open class ConversationColors(blurEnabled: Boolean) {
    /**
     * Kept in a MutableState, so writing it recomposes every bar that read it.
     */
    @JvmField val blurEnabled: MutableState<Boolean> = mutableStateOf(blurEnabled)
}
