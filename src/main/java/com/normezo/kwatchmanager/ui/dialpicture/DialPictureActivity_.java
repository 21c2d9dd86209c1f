/*
 * Subclass that wires DialPictureActivity up. onCreate creates the delegate and model, copies the
 * "terminal" extra into the terminal field and registers itself as a view-change listener. Each
 * setContentView override then notifies that listener, which calls afterViews. IntentBuilder_
 * starts this screen from a Context or a Fragment, with the terminal attached under the key
 * injectExtras_ reads.
 */
package com.normezo.kwatchmanager.ui.dialpicture;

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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class DialPictureActivity_ extends DialPictureActivity
        implements OnViewChangedListener, HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The extra's key. IntentBuilder_.terminal and injectExtras_ each use the same literal, so all
     * three must stay equal.
     */
    public static final String TERMINAL_EXTRA = "terminal";

    public static class IntentBuilder_
            extends ActivityIntentBuilder<DialPictureActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DialPictureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DialPictureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself. From a non-Activity context the screen starts
            // with no result, and requestCode is dropped.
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

        public DialPictureActivity_.IntentBuilder_ terminal(Terminal terminal) {
            return ((DialPictureActivity_.IntentBuilder_) super.extra("terminal", terminal));
        }

    }

    public static DialPictureActivity_.IntentBuilder_ intent(Context context) {
        return new DialPictureActivity_.IntentBuilder_(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current during super.onCreate, so view changes then
        // reach it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        // Runs before super.onCreate, so the delegate, model and terminal are set by the time any
        // setContentView inside it fires afterViews.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier_;
    }

    private void init_(Bundle savedInstanceState) {
        viewDelegate = DialPictureViewDelegateImp_.getInstance_(this);
        model = DialPictureModelImp_.getInstance_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Without the extra, terminal keeps its previous value, which may be null.
            if (extras_.containsKey("terminal")) {
                this.terminal = ((Terminal) extras_.getParcelable("terminal"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call reaches onViewChanged and so runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DialPictureActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DialPictureActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces terminal only if it carries the extra.
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's T must match the view's real type, or a ClassCastException
        // follows where the result is used.
        return ((T) (findViewById(id)));
    }

}
