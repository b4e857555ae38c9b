/*
 * Wraps a value that may be absent or closed, and compares and hashes by the wrapped value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MaybeValue {
  public static final AbsentValue ABSENT = new AbsentValue();
  public final Object value;

  public MaybeValue(Object value) {
    this.value = value;
  }

  public static final Object unwrapAbsent(Object obj) {
    // Maps the AbsentValue marker type to null and passes anything else through.
    return ((obj instanceof AbsentValue) ? null : obj);
  }

  /**
   * Equal only to another MaybeValue with an equal value, so two wrappers of null are equal.
   */
  public final boolean equals(Object obj) {
    if (obj instanceof MaybeValue) {
      Object otherValue = ((MaybeValue) obj).value;
      if (Intrinsics.areEqual(this.value, otherValue)) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    Object obj = this.value;
    if (obj == null) {
      return 0;
    }
    return obj.hashCode();
  }

  public final String toString() {
    Object obj = this.value;
    // Closed values print their own text instead of the Value(...) form.
    if (obj instanceof Closed) {
      return ((Closed) obj).toString();
    }
    return "Value(" + obj + ')';
  }
}
