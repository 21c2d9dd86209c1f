/*
 * Holds a segment with a fixed index, a mutable start and end index, and a time stamp. Equality
 * and hashing use all four fields. Changing startIndex, endIndex or timeStamp therefore changes
 * the hash of an object already stored in a hash-based collection.
 */
package unnamed;

public final class SleepRegularSegment
{
   public final int index;
   public int startIndex;
   public int endIndex;
   public long timeStamp;

   @Override
   public boolean equals(Object o)
   {
      if (this == o)
         return true;

      // The instanceof test also makes equals(null) return false before any cast is reached.
      final boolean isEqual = (o instanceof SleepRegularSegment
                               && this.index == ((SleepRegularSegment)o).index
                               && this.startIndex == ((SleepRegularSegment)o).startIndex
                               && this.endIndex == ((SleepRegularSegment)o).endIndex
                               && this.timeStamp == ((SleepRegularSegment)o).timeStamp);
      return isEqual;
   }


   @Override
   public int hashCode()
   {
      // Combines the fields with multiplier 31. For example, index 1, start 2, end 3 and time 0
      // give ((1*31+2)*31+3)*31+0 = 31806.
      int result = index;
      result = ((result * 31) + startIndex);
      result = ((result * 31) + endIndex);
      result = ((result * 31) + java.lang.Long.hashCode(timeStamp));
      return result;
   }

   /**
    * Only the value-8 bit of mask is read. A mask of 9 still zeroes time, while a mask of 7 keeps
    * it.
    */
   public SleepRegularSegment(int index, int start, int end, long time, int mask)
   {
      // bit 8 of the mask means the time stamp was not supplied
      if ((mask & 8) != 0)
         time = 0;
      this.index = index;
      this.startIndex = start;
      this.endIndex = end;
      this.timeStamp = time;
   }

   @Override
   public String toString()
   {
      // The printed label is SleepRegularChartVo, so text that searches logs must match that label
      // and not the class name.
      return new StringBuilder("SleepRegularChartVo(index=").append(index).append(", startIndex=").append(startIndex).append(", endIndex=").append(endIndex).append(", timeStamp=").append(timeStamp).append(")").toString();
   }
}
