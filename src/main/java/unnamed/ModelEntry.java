/*
 * An immutable holder that the models screen builds once per row. Catalog rows use the
 * two-argument constructor, which leaves the switch off and the toggle null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A row of the models screen: the model, and whether it is stored (enabled) or can be downloaded;
 * a stored one also has its active-model switch (whether it is on, and the toggle it runs).
 */
public final class ModelEntry {
    public final ModelRef model;
    public final boolean enabled;
    public final boolean active;
    /**
     * Called with the model and the switch's new state. It is null for rows built with the short
     * constructor.
     */
    public final Function2 toggle;

    public ModelEntry(ModelRef model, boolean enabled) {
        this(model, enabled, false, null);
    }

    public ModelEntry(ModelRef model, boolean enabled, boolean active, Function2 toggle) {
        this.model = model;
        this.enabled = enabled;
        this.active = active;
        this.toggle = toggle;
    }
}
