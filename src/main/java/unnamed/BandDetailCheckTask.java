/*
 * Forwards a band-detail check for a user and date to the ActivityDataDc singleton and contributes
 * no items of its own.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.activitydata.dc.ActivityDataDc;

import java.util.List;

public final class BandDetailCheckTask implements ActivityCheckTask {
   @Override
   public void checkBandDetail(String userId, String date) {
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(date, "date");
      ActivityDataDc.INSTANCE.checkBandDetail(userId, date);
   }

   @Override
   public List<BandDetailItem> getItems() {
      // Always the shared Kotlin empty list, whatever checks have already run.
      return EmptyList.INSTANCE;
   }
}
