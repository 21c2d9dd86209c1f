/*
 * Immutable value holding a start time, an end time and a child id; the constructor rejects a null
 * child id.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class ChildTimeRange {
  public final long startTime;
  public final long endTime;
  public final String childId;

  public ChildTimeRange(long startTime, long endTime, String childId) {
    Intrinsics.checkNotNullParameter(childId, "mChildId");
    this.startTime = startTime;
    this.endTime = endTime;
    this.childId = childId;
  }
}
