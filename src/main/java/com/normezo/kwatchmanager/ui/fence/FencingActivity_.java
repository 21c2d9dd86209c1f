/*
 * Wires FencingActivity before and after its layout. onCreate installs this instance's view-change
 * notifier, creates the view delegate and model, and copies intent extras into the terminal and
 * fencing fields, all before the parent onCreate runs. Every setContentView overload then notifies
 * the registered listener, whose onViewChanged calls afterViews. So afterViews only runs once a
 * layout is set and the fields are filled. IntentBuilder_ stores the two extras under the keys
 * declared here and launches the screen.
 */
package com.normezo.kwatchmanager.ui.fence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class FencingActivity_ extends FencingActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The shared currentNotifier is swapped so that the registration in init_ lands on this
    // activity's notifier; the previous one is restored after the parent onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
    OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.currentNotifier = previousNotifier;
  }

  private void init_(Bundle savedInstanceState) {
    // Each activity gets new delegate and model instances from getInstance_.
    viewDelegate = FencingViewDelegateImp_.getInstance_(this);
    model = FencingModelImp_.getInstance_(this);
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Missing extras leave the fields untouched; a null fencing then becomes the default fence in
   * afterViews.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(TERMINAL_EXTRA)) {
        terminal = ((Terminal) extras_.getParcelable(TERMINAL_EXTRA));
      }
      if (extras_.containsKey(FENCING_EXTRA)) {
        fencing = ((FencingListResult.Data) extras_.getParcelable(FENCING_EXTRA));
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads extras into the fields, but afterViews is not run again, so the view keeps its
    // earlier data.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViewChanged) {
    afterViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static FencingActivity_.IntentBuilder_ intent(Context context) {
    return new FencingActivity_.IntentBuilder_(context);
  }

  public static FencingActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new FencingActivity_.IntentBuilder_(supportFragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, FencingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity supplies the context, and the fragment is kept so results
      // come back to it.
      super(fragment.getActivity(), FencingActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
        return new PostActivityStarter(context);
      }
      if (context instanceof Activity) {
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        return new PostActivityStarter(context);
      }
      context.startActivity(intent);
      return new PostActivityStarter(context);
    }

    public FencingActivity_.IntentBuilder_ fencing(FencingListResult.Data fencing) {
      return super.extra(FENCING_EXTRA, fencing);
    }

    public FencingActivity_.IntentBuilder_ terminal(Terminal terminal) {
      return super.extra(TERMINAL_EXTRA, terminal);
    }

  }

  /**
   * Same keys are written by IntentBuilder_ and read by injectExtras_.
   */
  public static final String TERMINAL_EXTRA = "terminal";

  public static final String FENCING_EXTRA = "fencing";

}
