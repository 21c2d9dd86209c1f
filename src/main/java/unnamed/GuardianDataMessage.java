/*
 * Deferred message supplier that turns the view delegate's guardianData into a string only when
 * invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.normezo.kwatchmanager.ui.guardiandetails.GuardianDetailsViewDelegateImp;

public final class GuardianDataMessage implements Function0 {
   public final GuardianDetailsViewDelegateImp viewDelegate;

   @Override
   public final Object invoke() {
      // Read at call time, so it reflects the current data; a null guardianData throws
      // NullPointerException.
      return this.viewDelegate.guardianData.toString();
   }

   public GuardianDataMessage(GuardianDetailsViewDelegateImp viewDelegate) {
      this.viewDelegate = viewDelegate;
   }
}
