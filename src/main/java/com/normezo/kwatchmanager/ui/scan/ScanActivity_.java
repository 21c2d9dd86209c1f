/*
 * Extends ScanActivity to bind its views and click handlers once a content view is set, and to
 * build intents that start it. onCreate makes its own notifier current while init_ registers the
 * activity, then restores the previous one and sets the layout. Each setContentView override
 * notifies that notifier, which leads to onViewChanged: it looks up the views, wires three clicks
 * to whereQrcode, confirmAdd and changeAccount, and then calls afterviews. IntentBuilder_ starts
 * the activity from a Context or a Fragment.
 */
package com.normezo.kwatchmanager.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ScanActivity_ extends ScanActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is saved and put back, so this activity's notifier is
        // current only while init_ and super.onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // The overriding setContentView calls notifyViewChanged, so view binding and afterviews
        // run here, after super.onCreate has finished.
        setContentView(R.layout.activity_scan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means the views exist when onViewChanged looks
        // them up.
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
    public void onViewChanged(HasViews hasViews) {
        where_qrcode_is_view = ((TextView) hasViews.internalFindViewById(R.id.where_qrcode_is_view));
        View view_confirmAdd = hasViews.internalFindViewById(R.id.confirm_add);
        View view_changeAccount = hasViews.internalFindViewById(R.id.change_account);
        // The null checks let a layout without one of these ids still load; only the matching
        // click is left unwired.
        if (where_qrcode_is_view!= null) {
            where_qrcode_is_view.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScanActivity_.this.whereQrcode();
                }
            });
        }
        if (view_confirmAdd!= null) {
            view_confirmAdd.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanActivity_.this.confirmAdd();
                }
            });
        }
        if (view_changeAccount!= null) {
            view_changeAccount.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanActivity_.this.changeAccount();
                }
            });
        }
        // Runs last, because afterviews uses where_qrcode_is_view without a null check.
        afterviews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
        // assigned.
        return ((T)(findViewById(id)));
    }

    public static ScanActivity_.IntentBuilder_ intent(Context context) {
        return new ScanActivity_.IntentBuilder_(context);
    }

    public static ScanActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ScanActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ScanActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScanActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so that results
         * from startForResult go back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ScanActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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
