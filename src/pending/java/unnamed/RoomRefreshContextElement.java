/*
 * Coroutine context element carrying a fixed name; equality and hash depend only on that name, so
 * any two instances compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Coroutine name element for the Room Invalidation Tracker Refresh. */
public final class RoomRefreshContextElement extends b0 {
  /**
   * All instances share this single static key.
   */
  public static final xi Key = new xi(20);
  public final String name = "Room Invalidation Tracker Refresh";

  public RoomRefreshContextElement() {
    super(Key);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RoomRefreshContextElement)) return false;
    if (!Intrinsics.areEqual(name, ((RoomRefreshContextElement) other).name)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    // Builds the text from a CoroutineName( prefix, the name and a closing parenthesis.
    return zm1.j(new StringBuilder("CoroutineName("), name, ')');
  }
}
