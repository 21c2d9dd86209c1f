/*
 * Immutable Gson-mapped record of a saved flag string, a time string and a list of agreement
 * items. Equality, hashing and text form all cover exactly these three fields, and each field may
 * be null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementResult {
   @SerializedName("had_saved")
   public final String hadSaved;
   @SerializedName("time")
   public final String time;
   @SerializedName("items")
   public final List<AgreementItem> items;

   public AgreementResult(String hadSaved, String time, List<AgreementItem> items) {
      super();
      this.hadSaved = hadSaved;
      this.time = time;
      this.items = items;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AgreementResult) {
            AgreementResult that = (AgreementResult)other;
            // Intrinsics.areEqual compares null-safely, so two results whose three fields are all
            // null count as equal.
            if (Intrinsics.areEqual(this.hadSaved, that.hadSaved) && Intrinsics.areEqual(this.time, that.time) && Intrinsics.areEqual(this.items, that.items)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String value = this.hadSaved;
      int itemsHash = 0;
      int hadSavedHash = value != null ? value.hashCode() : 0;
      value = this.time;
      // The hash is (hadSaved * 31 + time) * 31 + items, with any null field counting as 0, so an
      // all-null result hashes to 0.
      int result = (value != null ? value.hashCode() : 0) + hadSavedHash * 31;
      List items = this.items;
      if (items != null) {
         itemsHash = items.hashCode();
      }

      result = result * 31 + itemsHash;
      return result;
   }

   @Override
   public String toString() {
      return "AgreementResult(hadSaved=" + this.hadSaved + ", time=" + this.time + ", items=" + this.items + ")";
   }
}
