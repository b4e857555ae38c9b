/*
 * Owner producer for viewModels(). Returning the fragment scopes the view models to the fragment's
 * ViewModelStore, so they are cleared with it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Owner producer of viewModels(): the fragment itself owns the view model, whatever the kind.
 */
public final class FragmentProvider implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentProvider(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
