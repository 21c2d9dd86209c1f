/*
 * Adapts a NegativeListener to a View click listener, so each click on the view calls onNegative.
 */
package com.normezo.kwatchmanager.view.bottomsheet;

import android.view.View;

public class NegativeListenerWrapper implements View.OnClickListener {

  public NegativeListener listener;

  public NegativeListenerWrapper(NegativeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onNegative();
  }
}
