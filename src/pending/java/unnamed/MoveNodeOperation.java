/*
 * The class holds no state of its own, so the one shared INSTANCE can serve every call; a forwards
 * to the applier and never touches writer, rememberManager or errorContext.
 */
package unnamed;

/** Moves nodes: passes the first three int values of {@code vw} (from, to, count) to {@code ri#h}. */
public final class MoveNodeOperation extends i72 {
  /**
   * Shared instance with intCount 3, objectCount 0 and defaultsMask 2.
   */
  public static final MoveNodeOperation INSTANCE = new MoveNodeOperation(3, 0, 2);

  public MoveNodeOperation(int intCount, int objectCount, int defaultsMask) {
    super(intCount, objectCount, defaultsMask);
  }

  @Override
  public void a(vw args, ri applier, v03 writer, dl2 rememberManager, j72 errorContext) {
    // Reads values 0, 1 and 2 of args, in that order.
    applier.h(args.f(0), args.f(1), args.f(2));
  }
}
