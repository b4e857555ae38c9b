/*
 * Supplies the ViewModelStore or the default creation extras that ViewModelLazy asks for. The
 * owner is read only inside invoke, so nothing about it is resolved until the view model is first
 * needed.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/**
 * Store and extras producers of viewModels(), read from the lazy owner: even kinds give the
 * owner's ViewModelStore, odd kinds its default creation extras.
 */
public final class DelegateLambda implements Function0<Object> {
    public final LazyHolder owner;
    public final int kind;

    public DelegateLambda(LazyHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The owner must be a ViewModelStoreOwner, or the cast throws ClassCastException.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        if (kind % 2 == 0) {
            return storeOwner.getViewModelStore();
        }
        // An owner without a default factory gets CreationExtras.Empty, so odd kinds never return
        // null.
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
