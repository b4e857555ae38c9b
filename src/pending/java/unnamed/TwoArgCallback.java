package unnamed;

public interface TwoArgCallback {
    /**
     * Called once with both payloads together.
     */
    void onResult(Payload first, Payload second);
}
