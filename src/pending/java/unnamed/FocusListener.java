/*
 * Declares one callback that receives the previous and current focus values.
 */
package unnamed;

public interface FocusListener {
    /**
     * Called once with the previously and the newly focused node together.
     */
    void onFocusChanged(ov previous, ov current);
}
