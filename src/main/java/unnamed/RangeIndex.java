/*
 * Immutable pair of int bounds with value equality: two instances are equal when both start and
 * end match. hashCode computes start * 31 + end, so (2, 5) gives 67.
 */
package unnamed;

public final class RangeIndex {

  public final int start;
  public final int end;

  public RangeIndex(int start, int end) {
    this.start = start;
    this.end = end;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RangeIndex)) {
      return false;
    } else {
      RangeIndex rangeIndexVo = (RangeIndex) o;
      return start == rangeIndexVo.start && end == rangeIndexVo.end;
    }
  }



  @Override
  public int hashCode() {
    return (start * 31) + end;
  }



  @Override
  public String toString() {
    return "RangeIndexVo(start=" + start + ", end=" + end + ")";
  }
}
