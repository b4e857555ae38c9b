/*
 * Exception handler registered under HANDLER_KEY whose handleException discards every throwable it
 * receives.
 */
package unnamed;

public final class SilentErrorHandler extends AbstractElement implements ExceptionHandler {
    private volatile Object _preHandler = this;

    public SilentErrorHandler() {
        super(ContextKeys.HANDLER_KEY);
    }

    @Override
    public final void handleException(ContextElement context, Throwable th) {
        // Do nothing
    }
}
