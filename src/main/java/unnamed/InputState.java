/*
 * The three modes the chat input row switches between as a model loads and replies.
 */
package unnamed;

/**
 * What the input row can do: NOT_LOADED (no model), IDLE (ready to send), GENERATING (a reply is
 * being generated, so the row offers Stop instead of Send).
 */
public enum InputState {
    NOT_LOADED,
    IDLE,
    GENERATING
}
