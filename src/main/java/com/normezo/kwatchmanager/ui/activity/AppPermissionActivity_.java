/*
 * Subclass that binds AppPermissionActivity to its layout and builds intents for starting it. In
 * init_ the activity registers itself as a view-change listener. Each setContentView override then
 * notifies the activity's own notifier once the content is in place, and onViewChanged attaches
 * the click handler and runs afterViews. IntentBuilder_ makes an intent for this class and starts
 * it from a context or a fragment.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class AppPermissionActivity_ extends AppPermissionActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static currentNotifier points at this activity's notifier only while init_ and
        // super.onCreate run, then gets its earlier value back, so the registration in init_
        // happens while this activity's notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // The layout is set after the notifier is restored, which works because setContentView
        // notifies onViewChangedNotifier_ directly rather than through the static slot.
        setContentView(R.layout.app_permission_act);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views already exist when onViewChanged
        // looks them up; every call binds the listener again and reruns afterViews.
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

    public static AppPermissionActivity_.IntentBuilder_ intent(Context context) {
        return new AppPermissionActivity_.IntentBuilder_(context);
    }

    public static AppPermissionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AppPermissionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_app_permission_lay = hasViews.internalFindViewById(R.id.app_permission_lay);
        // A layout without app_permission_lay gets no click listener, but afterViews still runs.
        if (view_app_permission_lay!= null) {
            view_app_permission_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPermissionActivity_.this.clickAppPermissionLay();
                }
            }
            );
        }
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AppPermissionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AppPermissionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A builder made from a fragment starts through the fragment, so the result returns to
            // it. An Activity context goes through ActivityCompat with lastOptions. Any other
            // context starts the activity without a request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if ((context) instanceof Activity) {
                    Activity activity = ((Activity)(context));
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
