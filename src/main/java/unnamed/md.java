package unnamed;

import androidx.compose.runtime.Composer;

/** animateFloatAsState, as the compiled screen calls it. */
public final class md {
    private md() {
    }

    public static StateValue b(float target, Object spec, String label, Composer composer, int changed, int defaults) {
        return ScreenUi.animate(target, label, composer, 0);
    }
}
