/*
 * Supplies the activity's dependencies and launch helpers. onCreate creates the view delegate and
 * model, reads the Terminal extra and registers this activity as the view-changed listener. Every
 * setContentView overload then notifies onViewChangedNotifier_, and onViewChanged runs afterViews.
 * IntentBuilder_ starts the activity with the Terminal stored under TERMINAL_EXTRA, which
 * injectExtras_ reads back.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class SilentDeleteActivity_ extends SilentDeleteActivity
    implements HasViews, OnViewChangedListener {

  public static final String TERMINAL_EXTRA = "terminal";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    viewDelegate = SilentDeleteViewDelegateImp_.getInstance_(this);
    model = SilentDeleteModelImp_.getInstance_(this);
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * terminal is left unchanged when there are no extras or no "terminal" key, so a replacement
   * intent without that key keeps the earlier value.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(TERMINAL_EXTRA)) {
        terminal = extras_.getParcelable(TERMINAL_EXTRA);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static currentNotifier points at this activity's notifier only while init_ and
    // super.onCreate run. Afterwards the previous value is restored, so the static field is left
    // as it was found.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
    OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
    // init_ must run before super.onCreate so that SilentDeleteActivity.onCreate sees the delegate
    // and terminal already set.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.currentNotifier = previousNotifier;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    afterViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so that terminal follows the replaced intent.
    super.setIntent(newIntent);
    injectExtras_();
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

  public static SilentDeleteActivity_.IntentBuilder_ intent(Context context) {
    return new SilentDeleteActivity_.IntentBuilder_(context);
  }

  public static SilentDeleteActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SilentDeleteActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<SilentDeleteActivity_.IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, SilentDeleteActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SilentDeleteActivity_.class);
      this.fragment = fragment;
    }


    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public SilentDeleteActivity_.IntentBuilder_ terminal(Terminal terminal) {
      // Stores the Parcelable Terminal under TERMINAL_EXTRA and returns this builder for chaining.
      return super.extra(TERMINAL_EXTRA, terminal);
    }
  }
}
