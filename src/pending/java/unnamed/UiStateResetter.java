package unnamed;

/**
 * Each kind writes a fixed value to the state. Kind 3 only reads the state and returns it as
 * UiState, and any kind not listed writes false.
 */
public final class UiStateResetter implements Action {
  public final int kind;
  public final MutableState state;

  public UiStateResetter(MutableState mutableState, int i) {
    this.kind = i;
    this.state = mutableState;
  }

  @Override
  public final Object invoke() {
    int i = this.kind;
    MutableState mutableState = this.state;
    switch (i) {
      case 0:
        mutableState.setValue(Section.Faq);
        return Unit.INSTANCE;
      case 1:
        mutableState.setValue(UiStates.IDLE);
        return Unit.INSTANCE;
      case 2:
        mutableState.setValue(null);
        return Unit.INSTANCE;
      case 3:
        return (UiState) mutableState.getValue();
      default:
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
  }
}
