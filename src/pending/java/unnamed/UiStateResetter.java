/*
 * Action bound to one MutableState, with kind picking the write: 0 sets Section.Faq, 1 sets
 * UiStates.IDLE, 2 sets null, and the default sets false. Kind 3 only reads the state.
 */
package unnamed;

public final class UiStateResetter implements Action {
  public final int kind;
  public final MutableState state;

  public UiStateResetter(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        state.setValue(Section.Faq);
        return Unit.INSTANCE;
      case 1:
        state.setValue(UiStates.IDLE);
        return Unit.INSTANCE;
      case 2:
        state.setValue(null);
        return Unit.INSTANCE;
      case 3:
        // Returns the current value cast to UiState instead of Unit.
        return (UiState) state.getValue();
      default:
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
  }
}
