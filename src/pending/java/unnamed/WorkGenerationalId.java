/*
 * Identifies work by its spec id together with a generation number, so two generations of the same
 * spec are distinct. Equality, hashing and the text form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class WorkGenerationalId {
  public final String workSpecId;
  public final int generation;

  public WorkGenerationalId(int generation, String workSpecId) {
    // A null spec id is rejected here, which lets hashCode call workSpecId.hashCode without a null
    // check.
    Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
    this.workSpecId = workSpecId;
    this.generation = generation;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WorkGenerationalId)) {
      return false;
    }
    WorkGenerationalId other = (WorkGenerationalId) obj;
    return Intrinsics.areEqual(this.workSpecId, other.workSpecId) && this.generation == other.generation;
  }

  public final int hashCode() {
    // For example, a spec id hash h and generation 2 give 31h + 2.
    int i = this.workSpecId.hashCode() * 31;
    return Integer.hashCode(this.generation) + i;
  }

  public final String toString() {
    return DimensionKind.appendValue(new StringBuilder("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation="), this.generation, ')');
  }
}
