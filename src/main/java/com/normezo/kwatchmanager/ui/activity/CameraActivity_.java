/*
 * Concrete activity started for the camera screen: it reads the "path" extra into
 * CameraActivity.path, binds the layout's views to the parent's fields, hooks their clicks to the
 * parent's click methods and then calls afterViews. The flow runs onCreate, then init_ (register
 * for view changes, read extras), then setContentView, whose notification reaches onViewChanged.
 * IntentBuilder_ builds the start intent from a context or a fragment and chooses how to launch it
 * for a result.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class CameraActivity_
    extends CameraActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key shared with IntentBuilder_.path; CameraActivity also returns its result under the
     * same key.
     */
    public final static String PATH_EXTRA = "path";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // A missing bundle or key leaves path at its current value; setIntent calls this again, so
        // a new intent that carries the key replaces the path.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PATH_EXTRA)) {
                this.path = extras_.getString(PATH_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static currentNotifier points at this activity's notifier only while init_ and
        // super.onCreate run, so listeners registered in that window attach here, and it is
        // restored to the previous value afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // Setting the layout triggers onViewChanged through the overridden setContentView, which
        // is where views are bound and afterViews starts the camera.
        setContentView(R.layout.camera_act);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields must be assigned before afterViews at the end, since it reads viewFinder,
        // takePicture and selectPhoto; a view missing from the layout stays null and gets no click
        // listener.
        viewFinder = ((PreviewView) hasViews.internalFindViewById(R.id.camera_act_view_finder));
        showImageLay = hasViews.internalFindViewById(R.id.camera_act_show_image_lay);
        showImage = ((ImageView) hasViews.internalFindViewById(R.id.camera_act_show_image));
        butLay = hasViews.internalFindViewById(R.id.camera_act_but_lay);
        takePicture = hasViews.internalFindViewById(R.id.camera_act_take_picture);
        selectPhoto = hasViews.internalFindViewById(R.id.camera_act_select_photo);
        View view = hasViews.internalFindViewById(R.id.camera_act_close_but);
        View switchView = hasViews.internalFindViewById(R.id.camera_act_switch_camera);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CameraActivity_.this.clickCloseBut();
                }

            }
            );
        }
        if (selectPhoto!= null) {
            selectPhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CameraActivity_.this.clickSelectPhoto();
                }

            }
            );
        }
        if (takePicture!= null) {
            takePicture.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CameraActivity_.this.clickImageBut();
                }

            }
            );
        }
        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CameraActivity_.this.clickSwitch();
                }

            }
            );
        }
        afterViews();
    }

    /**
     * Each setContentView form notifies listeners, so any later layout change binds the views and
     * calls afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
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
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CameraActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CameraActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ path(String path) {
            return super.extra(PATH_EXTRA, path);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch takes precedence; otherwise an Activity context starts for a
            // result with the builder's options, and any other context starts the screen plainly,
            // so no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
