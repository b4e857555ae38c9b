package unnamed;

/** Passes the first three values of {@code vw} to {@code ri#h}. */
public final class TernaryOpcode extends i72 {
  /**
   * Shared instance with opcode 3, type 0 and numValues 2.
   */
  public static final TernaryOpcode INSTANCE = new TernaryOpcode(3, 0, 2);

  public TernaryOpcode(int opcode, int type, int numValues) {
    super(opcode, type, numValues);
  }

  @Override
  public void a(vw monitor, ri body, v03 executor, dl2 dataSource, j72 resultHandler) {
    // Reads values 0, 1 and 2 of monitor, in that order.
    body.h(monitor.f(0), monitor.f(1), monitor.f(2));
  }
}
