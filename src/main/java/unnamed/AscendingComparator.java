/*
 * Orders IntSize objects by width, smallest first, through one shared stateless instance;
 * arguments of any other type fail with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class AscendingComparator<T> implements Comparator {
   public static final AscendingComparator INSTANCE = new AscendingComparator<>();

   @Override
   public int compare(Object first, Object second) {
      IntSize firstSize = (IntSize)first;
      IntSize secondSize = (IntSize)second;
      int firstWidth = firstSize.width;
      int secondWidth = secondSize.width;
      // Comparing explicitly rather than subtracting avoids int overflow; widths 3 and 7 give -1,
      // and 7 and 7 give 0.
      return firstWidth > secondWidth?1:(firstWidth == secondWidth?0:-1);
   }
}
