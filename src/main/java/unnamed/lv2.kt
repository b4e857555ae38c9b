package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A semantics property key for a Boolean, under [name]. */
class lv2(name: String) {
    @JvmField val key = SemanticsPropertyKey<Boolean>(name)
}
