/*
 * Builds one coroutine scope per ToolRegistry owner from an exception handler, a dispatcher, a job
 * and a coroutine name. The handler is static, so every instance shares it.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineScopeOwner {
  public static final ExceptionHandler exceptionHandler = new ExceptionHandler(ExceptionHandlers.INSTANCE);
  public final ToolRegistry owner;
  public final ContextScope scope;

  public CoroutineScopeOwner(ToolRegistry toolRegistry) {
    this.owner = toolRegistry;
    this.scope = CoroutineScopeKt.CoroutineScope(ContextOps.plus(exceptionHandler, Dispatchers2.dispatcher).plus(JobKeys.job).plus(new CoroutineNameHolder(null)));
  }
}
