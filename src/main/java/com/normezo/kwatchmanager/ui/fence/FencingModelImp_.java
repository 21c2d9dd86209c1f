/*
 * Supplies model instances: getInstance_ builds a new one holding the context each time, so every
 * caller gets its own LocationService.
 */
package com.normezo.kwatchmanager.ui.fence;

import android.content.Context;

public final class FencingModelImp_ extends FencingModelImp {

  private Context context;

  private FencingModelImp_(Context context) {
    this.context = context;
    init_();
  }

  public static FencingModelImp_ getInstance_(Context context) {
    return new FencingModelImp_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    this.context = context;
    init_();
  }

}
