/*
 * Wraps SilentModelImp with a stored Context; getInstance_ always builds a new instance, rebind
 * swaps the context, and init_ does nothing.
 */
package com.normezo.kwatchmanager.ui.silent;

import android.content.Context;

public final class SilentModelImp_ extends SilentModelImp {
  private Context context_;

  private SilentModelImp_(Context context) {
    context_ = context;
    init_();
  }

  public static SilentModelImp_ getInstance_(Context context) {
    return new SilentModelImp_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}
