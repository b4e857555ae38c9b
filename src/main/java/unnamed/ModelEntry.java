package unnamed;

/**
 * A row of the models screen: the model, and whether it is stored (enabled) or can be downloaded.
 */
public final class ModelEntry {
    public final ModelRef model;
    public final boolean enabled;

    public ModelEntry(ModelRef model, boolean enabled) {
        this.model = model;
        this.enabled = enabled;
    }
}
