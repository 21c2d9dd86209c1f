/*
 * Creates a fresh ScanQRCodeModelImp for each getInstance_ call and keeps the given Context;
 * rebind swaps that Context, and init_ does nothing.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import android.content.Context;

public final class ScanQRCodeModelImp_
        extends ScanQRCodeModelImp {

  private Context context_;

  private ScanQRCodeModelImp_(Context context) {
    context_ = context;
    init_();
  }

  public static ScanQRCodeModelImp_ getInstance_(Context context) {
    return new ScanQRCodeModelImp_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

}
