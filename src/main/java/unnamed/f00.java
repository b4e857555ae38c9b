package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a `when` over an enum meets a value it does not list.
 */
public final class f00 extends NoWhenBranchMatchedException {
}
