/*
 * Builds a ViewModelScope around the coroutine context of the scope ContextOps gives for a view
 * model, as a new wrapper on every call.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * viewModelScope, as ModelActionHandler reaches it.
 */
public final class ViewModelKt {
    private ViewModelKt() {
    }

    public static ViewModelScope getViewModelScope(ViewModel viewModel) {
        return new ViewModelScope(ContextOps.scopeOf(viewModel).getCoroutineContext());
    }
}
