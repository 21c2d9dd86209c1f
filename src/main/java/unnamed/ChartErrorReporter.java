package unnamed;

import androidx.annotation.Nullable;

import org.acra.ACRA;

public class ChartErrorReporter {

  /**
   * Tags the error with a chart manual-report flag in the custom data before passing it on.
   */
  public static void reportError(@Nullable Throwable e) {
    ACRA.getErrorReporter().putCustomData("IS_CHART_MANUAL_REPORT", "true");
    ACRA.getErrorReporter().c(e);
    ACRA.getErrorReporter().b("IS_CHART_MANUAL_REPORT");
  }
}
