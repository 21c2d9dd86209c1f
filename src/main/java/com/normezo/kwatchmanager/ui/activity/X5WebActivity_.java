/*
 * Subclass of X5WebActivity that copies the title and url extras into the inherited fields, sets
 * the x5_web_act layout, binds the title bar and web view, and then calls initView. onCreate reads
 * the extras and registers this activity while this instance's notifier is current, then restores
 * the earlier notifier. Next it sets the layout, which passes this activity to notifyViewChanged
 * so onViewChanged can bind the views. setIntent reads the extras again, and IntentBuilder_ writes
 * them under the same keys.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.AppTitleView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class X5WebActivity_ extends X5WebActivity implements HasViews, OnViewChangedListener {
    /**
     * Builds launch intents carrying the title and url extras expected by injectExtras_.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, X5WebActivity_.class);
        }

        /**
         * The fragment's host activity becomes the context, so the fragment must be attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), X5WebActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; an Activity context starts for a result with
            // builder options; other contexts start plainly, so requestCode has no effect there.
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

        public IntentBuilder_ title(String title) {
            return super.extra("title", title);
        }

        public IntentBuilder_ url(String url) {
            return super.extra("url", url);
        }
    }

    /**
     * Keys written by the builder's title and url methods and read by injectExtras_; both sides
     * must match.
     */
    public static final String TITLE_EXTRA = "title";

    public static final String URL_EXTRA = "url";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * A missing key keeps the field's current value, so an intent without url leaves url as it
     * was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title and url are assigned before super.onCreate runs, inside the window where this
        // instance's notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        setContentView(R.layout.x5_web_act);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (AppTitleView) hasViews.internalFindViewById(R.id.x5_web_act_title);
        // The web view is looked up as android.webkit.WebView, so the layout id must point at a
        // view of that type or the cast throws.
        mWebView = (WebView) hasViews.internalFindViewById(R.id.x5_web_act_web_view);
        // initView runs only after both titleView and mWebView are assigned.
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflation happens first, so the lookups that follow find the new views.
        super.setContentView(layoutResID);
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
    public void setIntent(Intent newIntent) {
        // Only the fields change here. A page that initView has already loaded is not reloaded by
        // this method.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
