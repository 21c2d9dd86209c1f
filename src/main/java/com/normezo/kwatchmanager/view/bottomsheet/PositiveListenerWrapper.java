/*
 * Adapts a PositiveListener to a View click listener, so each click on the view calls onPositive.
 */
package com.normezo.kwatchmanager.view.bottomsheet;

import android.view.View;

public class PositiveListenerWrapper implements View.OnClickListener {

  public PositiveListener listener;

  public PositiveListenerWrapper(PositiveListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onPositive();
  }
}
