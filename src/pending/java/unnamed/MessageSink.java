/*
 * Contract for taking a message as text or as parts, plus a readiness check.
 */
package unnamed;

public interface MessageSink {
    void post(String message);

    void submit(MessagePart... parts);

    boolean isReady();
}
