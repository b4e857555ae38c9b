/*
 * A Lazy view model built on ViewModelLazy, taking the class as a KotlinClassRef.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * A fragment's view model, made by ViewModelLazy on first getValue() from the producers that
 * viewModels() builds.
 */
public final class FrameDispatcher implements Lazy<ViewModel> {
    private final ViewModelLazy<ViewModel> delegate;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FrameDispatcher(KotlinClassRef viewModelClass, Function0 storeProducer, Function0 factoryProducer,
                           Function0 extrasProducer) {
        // viewModelClass.kClass must be the KClass of a ViewModel. The producers run only when
        // getValue first fetches the model; later calls return the cached one.
        this.delegate = new ViewModelLazy<>((KClass<ViewModel>) viewModelClass.kClass, storeProducer, factoryProducer,
                extrasProducer);
    }

    @Override
    public ViewModel getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        // True once getValue has created or fetched the view model. Checking it never triggers
        // creation.
        return delegate.isInitialized();
    }
}
