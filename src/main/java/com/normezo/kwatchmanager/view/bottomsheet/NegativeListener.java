package com.normezo.kwatchmanager.view.bottomsheet;

/**
 * Called when the Negative Action was called.
 */
public interface NegativeListener {
  /**
   * Invoked by NegativeListenerWrapper each time its wrapped view is clicked.
   */
  void onNegative();
}
