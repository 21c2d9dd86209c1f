/*
 * Dialog base that passes all three Dialog constructors through unchanged and, once created, dims
 * whatever sits behind the window to 0.7.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemeDialog extends Dialog {


  public ThemeDialog(@NonNull Context context) {
    super(context);
  }

  public ThemeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  public ThemeDialog(@NonNull Context context, boolean cancelable,
      @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so the window is ready. The dim scale runs from 0 (no dimming) to
    // 1 (fully dark).
    getWindow().setDimAmount(0.7f);
  }
}
