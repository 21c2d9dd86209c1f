/*
 * Generated subclass that connects CropImageActivity to its intent and to the activity_crop_image
 * layout. During onCreate, injectExtras_ copies the "uri" and "path" extras into the source fields
 * before any views exist. Setting the content then fires the notifier, and onViewChanged binds the
 * simplecropview CropImageView and the done button, wires both buttons and calls setupView. Every
 * setContentView overload re-runs that binding. IntentBuilder_ is the launching side: it writes
 * the same extra keys and routes startForResult through a fragment, an activity or a plain
 * context.
 */
package com.normezo.kwatchmanager.ui.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.isseiaoki.simplecropview.CropImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CropImageActivity_ extends CropImageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These must match the literals in IntentBuilder_.sourcePath and sourceUri.
     */
    public static final String SOURCE_PATH_EXTRA = "path";
    public static final String SOURCE_URI_EXTRA = "uri";
    /**
     * Fired by each setContentView overload. It reaches this activity because init_ registered it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // OnViewChangedNotifier.currentNotifier is swapped to this activity's notifier only for
        // init_ and super.onCreate. The earlier value is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // The layout is set only after injectExtras_, so the setupView call it triggers knows
        // which source to load.
        setContentView(R.layout.activity_crop_image);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration happens while onCreate has currentNotifier pointed at this activity's
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle bundle = getIntent().getExtras();
        // With no bundle or no matching key, the field keeps its value, which is null on first
        // creation.
        if (bundle != null) {
            if (bundle.containsKey(SOURCE_URI_EXTRA)) {
                this.sourceUri = ((android.net.Uri) bundle.getParcelable(SOURCE_URI_EXTRA));
            }
            if (bundle.containsKey(SOURCE_PATH_EXTRA)) {
                this.sourcePath = bundle.getString(SOURCE_PATH_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later content change re-binds the views and runs
        // setupView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent but does not call setupView, so the displayed
        // image stays as it was.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast requires the view with id cropImageView to be a simplecropview CropImageView.
        cropImageView = ((CropImageView) hasViews.internalFindViewById(R.id.cropImageView));
        buttonDone = hasViews.internalFindViewById(R.id.buttonDone);
        View viewById = hasViews.internalFindViewById(R.id.buttoncancel);
        // Buttons absent from the layout get no click handler. No exception is thrown.
        if (buttonDone != null) {
            buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageActivity_.this.startCropImage();
                }
            });
        }
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImageActivity_.this.finishActivity();
                }
            });
        }
        // setupView runs after the fields are bound, on each notification.
        setupView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up views in the current content view.
        return findViewById(id);
    }

    public static CropImageActivity_.IntentBuilder_ intent(Context context) {
        return new CropImageActivity_.IntentBuilder_(context);
    }

    public static CropImageActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CropImageActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CropImageActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropImageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CropImageActivity_.class);
            // Storing the fragment makes startForResult launch through it, so the result is
            // delivered to the fragment.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is fragment, then Activity context with lastOptions, then a plain
            // startActivity, which cannot return a result.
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

        public CropImageActivity_.IntentBuilder_ sourcePath(String sourcePath) {
            // The key "path" matches SOURCE_PATH_EXTRA, and sourceUri below writes "uri" for
            // SOURCE_URI_EXTRA.
            return super.extra("path", sourcePath);
        }

        public CropImageActivity_.IntentBuilder_ sourceUri(Uri sourceUri) {
            return super.extra("uri", sourceUri);
        }
    }
}
