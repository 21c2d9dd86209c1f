/*
 * Generated subclass that connects CropImage2Activity to its intent and layout. onCreate first
 * copies the "uri" and "path" extras into sourceUri and sourcePath, then inflates
 * activity_crop_image2. Every setContentView overload fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the crop view and both buttons, attaches their click
 * handlers and calls setupView. Since extras are injected before the layout is set, setupView
 * already sees the source fields. IntentBuilder_ is the launching side: it puts the same extra
 * keys and starts the screen for a result from a fragment or an activity.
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
import com.normezo.kwatchmanager.view.ChipImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CropImage2Activity_ extends CropImage2Activity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys must match the literals that IntentBuilder_.sourcePath and sourceUri write.
     */
    public static final String SOURCE_PATH_EXTRA = "path";
    public static final String SOURCE_URI_EXTRA = "uri";
    /**
     * Notifier that init_ registers this activity with and that every setContentView overload
     * fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // OnViewChangedNotifier.currentNotifier points at this activity's notifier only while init_
        // and super.onCreate run. The previous value is restored afterwards, even if it was null.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // This runs after extras are injected, so the setupView call it triggers can load the
        // image from sourceUri or sourcePath.
        setContentView(R.layout.activity_crop_image2);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onCreate has OnViewChangedNotifier.currentNotifier set to this activity's
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key leaves the field unchanged, which is null on a fresh instance.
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
        // Each overload notifies, so replacing the content again repeats the view lookups and
        // setupView.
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
        // A new intent refreshes only the fields whose keys it carries. It does not call
        // setupView, so an image already shown is not reloaded.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cropImageView = ((ChipImageView) hasViews.internalFindViewById(R.id.crop_image_view));
        buttonDone = hasViews.internalFindViewById(R.id.buttonDone);
        View viewById = hasViews.internalFindViewById(R.id.buttoncancel);
        // A listener is attached only when the layout contains the id. A missing button simply
        // gets no handler.
        if (buttonDone != null) {
            buttonDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImage2Activity_.this.startCropImage();
                }
            });
        }
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropImage2Activity_.this.finishActivity();
                }
            });
        }
        // Called on every notification, after cropImageView and buttonDone have been bound from
        // the current content.
        setupView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up views in the activity's current content view, as the HasViews contract
        // requires.
        return findViewById(id);
    }

    public static CropImage2Activity_.IntentBuilder_ intent(Context context) {
        return new CropImage2Activity_.IntentBuilder_(context);
    }

    public static CropImage2Activity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CropImage2Activity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CropImage2Activity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropImage2Activity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CropImage2Activity_.class);
            // The fragment is kept so that startForResult can launch through it and deliver the
            // result to that fragment.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes priority. Otherwise an Activity context launches for a result with
            // lastOptions, and any other context uses a plain startActivity that returns no
            // result.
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

        public CropImage2Activity_.IntentBuilder_ sourcePath(String sourcePath) {
            // Writes under "path", the key injectExtras_ reads as SOURCE_PATH_EXTRA. sourceUri
            // below likewise uses "uri".
            return super.extra("path", sourcePath);
        }

        public CropImage2Activity_.IntentBuilder_ sourceUri(Uri sourceUri) {
            return super.extra("uri", sourceUri);
        }
    }
}
