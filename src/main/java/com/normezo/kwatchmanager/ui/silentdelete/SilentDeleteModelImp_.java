/*
 * Creates a new model on every getInstance_ call and records the given context. rebind replaces
 * that context, and init_ adds no further setup.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import android.content.Context;

public final class SilentDeleteModelImp_ extends SilentDeleteModelImp {
  private Context context;

  private SilentDeleteModelImp_(Context context) {
    this.context = context;
    init_();
  }

  public static SilentDeleteModelImp_ getInstance_(Context context) {
    return new SilentDeleteModelImp_(context);
  }

  public void rebind(Context context) {
    this.context = context;
    init_();
  }

  private void init_() {
  }
}
