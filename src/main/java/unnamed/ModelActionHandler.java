/*
 * Routes an action on a model from ModelsFragment, with kind choosing the work. Kind 0 launches a
 * StartDownloadLambda in the view model's scope. Kind 1 hands a ModelRunnable built from the
 * fragment and model to the fragment's post. Any other kind launches a DownloadLambda on the IO
 * dispatcher. Each branch rejects a null model with checkNotNullParameter before acting and
 * returns Unit.
 */
package unnamed;

import com.prisarex.lmplayground.storage.ModelsFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ModelActionHandler implements FrameFunction {
  public final int kind;
  public final ModelsFragment fragment;

  public ModelActionHandler(ModelsFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        ModelRef model = (ModelRef) obj;
        Intrinsics.checkNotNullParameter(model, "model");
        ModelDownloadViewModel modelDownloadViewModel = this.fragment.getViewModel();
        // Launching in the view model's scope ties the download's lifetime to the view model
        // rather than to the fragment's view.
        ContextOps.launch(ViewModelKt.getViewModelScope(modelDownloadViewModel), null, null, new StartDownloadLambda(modelDownloadViewModel, model, null, 12), 3);
        return Unit.INSTANCE;
      case 1:
        ModelRef model2 = (ModelRef) obj;
        Intrinsics.checkNotNullParameter(model2, "model");
        this.fragment.post(new ModelRunnable(19, this.fragment, model2));
        return Unit.INSTANCE;
      default:
        ModelRef model3 = (ModelRef) obj;
        Intrinsics.checkNotNullParameter(model3, "model");
        ModelDownloadViewModel modelDownloadViewModel2 = this.fragment.getViewModel();
        ViewModelScope viewModelScope = ViewModelKt.getViewModelScope(modelDownloadViewModel2);
        // Touches the default dispatcher before launching on the IO dispatcher.
        DefaultDispatcher defaultDispatcher = DefaultDispatchers.instance;
        // Dispatchers.IO is passed as the context, so the download body runs off the main thread.
        ContextOps.launch(viewModelScope, Dispatchers.IO, null, new DownloadLambda(modelDownloadViewModel2, model3, null, 0), 2);
        return Unit.INSTANCE;
    }
  }
}
