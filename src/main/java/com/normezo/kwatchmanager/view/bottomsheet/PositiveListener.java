/*
 * Callback with one method, onPositive, which PositiveListenerWrapper runs on a click.
 */
package com.normezo.kwatchmanager.view.bottomsheet;

public interface PositiveListener {
  void onPositive();
}
