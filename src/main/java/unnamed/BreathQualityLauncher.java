/*
 * Two-argument function taking a Context and a SleepQuotientParam: it either opens the breath
 * quality screen for the stored id and time parameter or sends the user to the detection flow, and
 * it always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.normezo.sleep.ui.breathquality.BreathQualityActivity;

public final class BreathQualityLauncher extends Lambda implements Function2 {
  public final String id;
  public final TimeParam timeParam;

  @Override
  public Object invoke(Object o, Object o1) {
    Context context = (Context) o;
    SleepQuotientParam param = (SleepQuotientParam) o1;
    Intrinsics.checkParameterIsNotNull(context, "cnt");
    Intrinsics.checkParameterIsNotNull(param, "param");
    // When needDetection is set, navigateToDetect runs and the screen is not opened; otherwise the
    // screen gets the mode's value and the time as plain arguments.
    if (!param.needDetection) {
      BreathQualityActivity.Companion localCompanion = BreathQualityActivity.Companion;
      TimeParam timeParam = this.timeParam;
      localCompanion.start(context, this.id, timeParam.mode.value, timeParam.time);
    } else {
      AppContextHolder.getInstance().navigateToDetect(context);
    }
    return Unit.INSTANCE;
  }

  public BreathQualityLauncher(String id, TimeParam timeParam) {
    super(2);
    this.id = id;
    this.timeParam = timeParam;
  }
}
