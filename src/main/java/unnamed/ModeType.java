/*
 * Value object wrapping one int, with shared constants for 0 to 4; equality and hashing depend
 * only on that int, so new ModeType(2) equals KIND_TWO.
 */
package unnamed;

import java.util.Objects;

public final class ModeType {
   public static final ModeType KIND_FOUR = new ModeType(4);
   public static final ModeType KIND_ONE = new ModeType(1);
   public static final ModeType KIND_THREE = new ModeType(3);
   public static final ModeType KIND_TWO = new ModeType(2);
   public static final ModeType KIND_ZERO = new ModeType(0);
   public final int value;

   public ModeType(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      if(this == other) {
         return same;
      } else {
         boolean result;
         // Comparing exact classes means null or an object of any other class gives false.
         if(other != null && ModeType.class == other.getClass()) {
            if(this.value != ((ModeType)other).value) {
               same = false;
            }

            result = same;
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      Object[] values = new Object[1];
      int value = this.value;
      Integer boxed = Integer.valueOf(value);
      values[0] = boxed;
      // Objects.hash over one boxed value yields 31 plus the value, so KIND_TWO hashes to 33,
      // matching what equals compares.
      return Objects.hash(values);
   }
}
