/*
 * Wraps one Boolean semantics key, created once per instance under the given name.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A semantics property key for a Boolean, under [name]. */
class BooleanSemanticsKey(name: String) {
    @JvmField val key = SemanticsPropertyKey<Boolean>(name)
}
