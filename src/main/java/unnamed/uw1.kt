package unnamed

import androidx.compose.ui.Modifier

/** The empty Modifier. */
object uw1 {
    @JvmField val a: Modifier = Modifier
}
