/*
 * Exposes Kotlin's Unit singleton as a static Java field.
 */
package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit, as a key that never changes.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
