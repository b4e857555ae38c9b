/*
 * Coroutine body that tears down a llama generation session and then its model. Kind 0 frees the
 * model with destroy(null); kind 1 calls unloadModel instead. create and invoke follow the
 * suspend-lambda pattern: each call makes a fresh instance with the same session, model and kind,
 * then runs invokeSuspend once.
 */
package unnamed;

import com.prisarex.llamacpp.LlamaGenerationSession;
import com.prisarex.llamacpp.LlamaModel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelUnloadContinuation extends SuspendBodyBase implements Function2<Object, Object, Object> {
    public final int kind;
    public final LlamaGenerationSession session;
    public final LlamaModel model;
public ModelUnloadContinuation(LlamaGenerationSession session, LlamaModel model, Continuation continuation, int kind) {
   super(2, continuation);
      this.kind = kind;
      this.session = session;
      this.model = model;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Any kind other than 0 is copied as kind 1, so kinds outside 0 and 1 behave as 1 from here
      // on.
      switch (this.kind) {
         case 0:
      return new ModelUnloadContinuation(this.session, this.model, continuation, 0);
         case 1:
         default:
      return new ModelUnloadContinuation(this.session, this.model, continuation, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch (this.kind) {
         case 0:
      // The scope goes to create, which does not keep it; only the continuation reaches the new
      // instance.
      return ((ModelUnloadContinuation)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
      default:
      return ((ModelUnloadContinuation)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
         case 0: {
            // Rethrows if the resumed result carries a failure, so neither teardown step runs
            // after an error.
            ResultKt.throwOnFailure(result);
      // The session is destroyed before the model, and either may be null on its own.
      LlamaGenerationSession currentSession = this.session;
      if (currentSession != null) {
         currentSession.destroy();
      }

      LlamaModel currentModel = this.model;
      Object unloaded = null;
      if (currentModel != null) {
         // As LlamaModel.destroy: a dead service holds no model, so its failed unload is let go.
         currentModel.destroy(null);
         unloaded = Unit.INSTANCE;
      }

      // Returns null when there was no model, Unit.INSTANCE when one was unloaded.
      return unloaded;
         }
      case 1:
      default: {
            ResultKt.throwOnFailure(result);
      LlamaGenerationSession currentSession = this.session;
      if (currentSession != null) {
         currentSession.destroy();
      }

      LlamaModel currentModel = this.model;
      Object unloaded = null;
      if (currentModel != null) {
         currentModel.unloadModel();
         unloaded = Unit.INSTANCE;
      }

      // Same null-or-Unit result as kind 0.
      return unloaded;
      }
      }
   }
}
