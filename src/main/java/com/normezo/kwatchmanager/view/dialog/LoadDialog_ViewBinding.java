/*
 * Fills LoadDialog's text and image fields from its layout, throwing if either id is missing or
 * has the wrong view type; unbind clears both fields and throws if called twice.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class LoadDialog_ViewBinding implements Unbinder {
  private LoadDialog target;

  @UiThread
  public LoadDialog_ViewBinding(LoadDialog target) {
    // Defaults the search root to the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadDialog_ViewBinding(LoadDialog target, View source) {
    this.target = target;

    target.showText = Utils.castView(Utils.findRequiredView(source, R.id.load_dia_show_text, "field 'showText'"), R.id.load_dia_show_text, "field 'showText'", TextView.class);
    target.loadImg = Utils.castView(Utils.findRequiredView(source, R.id.load_dia_load_img, "field 'loadImg'"), R.id.load_dia_load_img, "field 'loadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.showText = null;
    target.loadImg = null;
  }
}
