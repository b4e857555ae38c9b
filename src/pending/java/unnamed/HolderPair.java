/*
 * Holds an EventSource and an EventHandler together in final fields set once by the constructor.
 */
package unnamed;

public final class HolderPair {
    public final EventSource source;
    public final EventHandler handler;

    public HolderPair(EventSource eventSource, EventHandler eventHandler) {
        this.source = eventSource;
        this.handler = eventHandler;
    }
}
