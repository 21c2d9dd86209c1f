/*
 * Each getInstance_ call builds a new model bound to the given Context. rebind swaps in another
 * Context and runs init_ again. init_ has an empty body.
 */
package com.normezo.kwatchmanager.ui.timerboot;

import android.content.Context;

public final class TimerBootModelImp_ extends TimerBootModelImp {
  private Context context_;

  private TimerBootModelImp_(Context context) {
    context_ = context;
    init_();
  }

  public static TimerBootModelImp_ getInstance_(Context context) {
    return new TimerBootModelImp_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}
