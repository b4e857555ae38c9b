package unnamed;

/** Passes the first three values of {@code vw} to {@code ri#h}. */
public final class TernaryOpcode extends i72 {
  /**
   * Shared instance with intCount 3, objectCount 0 and defaultsMask 2.
   */
  public static final TernaryOpcode INSTANCE = new TernaryOpcode(3, 0, 2);

  public TernaryOpcode(int intCount, int objectCount, int defaultsMask) {
    super(intCount, objectCount, defaultsMask);
  }

  @Override
  public void a(vw args, ri applier, v03 writer, dl2 rememberManager, j72 errorContext) {
    // Reads values 0, 1 and 2 of args, in that order.
    applier.h(args.f(0), args.f(1), args.f(2));
  }
}
