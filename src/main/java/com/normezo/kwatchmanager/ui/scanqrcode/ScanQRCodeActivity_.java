/*
 * Wraps ScanQRCodeActivity to wire its fields and start its view setup. onCreate makes this
 * instance's notifier current while init_ assigns viewDelegate and model and registers the
 * activity as a listener, then restores the previous notifier. Each setContentView overload
 * notifies that listener, whose onViewChanged calls afterViews, so afterViews runs once per
 * setContentView call. IntentBuilder_ launches the activity from a Context or a support Fragment.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class ScanQRCodeActivity_
        extends ScanQRCodeActivity
        implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Runs before super.onCreate, so both fields are set before any base-class code reads them.
   */
  private void init_(Bundle savedInstanceState) {
    viewDelegate = ScanQRCodeViewDelegateImp_.getInstance_(this);
    model = ScanQRCodeModelImp_.getInstance_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // listeners registered during init_ attach to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
    OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the saved notifier keeps registrations made later by other components from landing
    // on this activity's notifier.
    OnViewChangedNotifier.currentNotifier = previousNotifier;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means afterViews sees the inflated layout.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ScanQRCodeActivity_.class);
    }

    /**
     * The fragment is kept so a result started from it returns to the fragment rather than its
     * activity.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ScanQRCodeActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch route: a fragment builder uses the fragment; otherwise an Activity context starts
      // for a result with lastOptions; any other Context, such as an application context, falls
      // back to startActivity and drops requestCode.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }
}
