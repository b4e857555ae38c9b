/*
 * Supplies ViewModelLazy's factory, reading the lazy owner each time invoke runs.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.jvm.functions.Function0;

/**
 * Factory producer of viewModels(): the lazy owner's default factory, else the fragment's.
 */
public class FactoryLambda implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;
    public final LazyHolder owner;

    public FactoryLambda(int kind, Fragment fragment, LazyHolder owner) {
        this.kind = kind;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        Object storeOwner = owner.getValue();
        // An owner that is not HasDefaultViewModelProviderFactory falls back to the fragment's own
        // default factory. kind does not change the result.
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
