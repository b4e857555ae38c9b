/*
 * Adapts the constructor argument order that SettingsFragment uses to FactoryLambda's order of
 * kind, fragment and owner.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The factory producer of viewModels() under the argument order SettingsFragment uses.
 */
public final class ViewModelFactory extends FactoryLambda {
    public ViewModelFactory(Fragment fragment, LazyHolder owner, int kind) {
        super(kind, fragment, owner);
    }
}
