/*
 * getInstance_ builds a new model on every call and keeps the given Context; rebind replaces that
 * Context, and init_ does nothing.
 */
package com.normezo.kwatchmanager.ui.editTerminal;

import android.content.Context;

public final class EditTerminalModelImp_ extends EditTerminalModelImp {
  private Context context_;

  private EditTerminalModelImp_(Context context) {
    context_ = context;
    init_();
  }

  public static EditTerminalModelImp_ getInstance_(Context context) {
    return new EditTerminalModelImp_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }
}
