/*
 * Subclass that fills in ApplyBindingActivity's fields and is the class callers launch. During
 * onCreate it loads the apply-text resource and copies intent extras into cid, ownerphone and
 * ownerrelation. Then setContentView fires the view-changed notifier, so onViewChanged looks up
 * every view, attaches the two click listeners and calls setupView last. The order matters:
 * setupView masks ownerphone and writes into views, so extras and views must already be set.
 * IntentBuilder_ writes extras under the same keys that injectExtras_ reads.
 */
package com.normezo.kwatchmanager.ui.applybinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.Title;
import com.lihang.ShadowLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class ApplyBindingActivity_ extends ApplyBindingActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys must match the names CompleteWatchInfoActivity_ and other callers pass, or
     * injectExtras_ leaves the fields null.
     */
    public static final String CID_EXTRA = "cid";
    public static final String OWNERPHONE_EXTRA = "ownerphone";
    public static final String OWNERRELATION_EXTRA = "ownerrelation";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only around init_ and super.onCreate, so the
        // listener registered in init_ attaches here; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // The overridden setContentView calls notifyViewChanged after inflation, which triggers
        // onViewChanged and through it setupView.
        setContentView(R.layout.activity_apply_binding);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bind_apply_text = resources_.getString(R.string.hollywood_bind_apply_text);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or a key missing, the matching field stays null; a null ownerphone then
        // fails when setupView masks it.
        if (extras_!= null) {
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getString(CID_EXTRA);
            }
            if (extras_.containsKey(OWNERPHONE_EXTRA)) {
                ownerphone = extras_.getString(OWNERPHONE_EXTRA);
            }
            if (extras_.containsKey(OWNERRELATION_EXTRA)) {
                ownerrelation = extras_.getString(OWNERRELATION_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup runs against the layout just inflated; an id missing from it yields null.
        title = ((Title) hasViews.internalFindViewById(R.id.title));
        apply_container = ((LinearLayout) hasViews.internalFindViewById(R.id.apply_container));
        apply_remind_text = ((TextView) hasViews.internalFindViewById(R.id.apply_remind_text));
        apply_btn = ((TextView) hasViews.internalFindViewById(R.id.apply_btn));
        wait_apply_container = ((RelativeLayout) hasViews.internalFindViewById(R.id.wait_apply_container));
        apply_icon = ((ImageView) hasViews.internalFindViewById(R.id.apply_icon));
        apply_text1 = ((TextView) hasViews.internalFindViewById(R.id.apply_text1));
        apply_text2 = ((TextView) hasViews.internalFindViewById(R.id.apply_text2));
        add_watch_apply_other_container = ((ShadowLayout) hasViews.internalFindViewById(R.id.add_watch_apply_other_container));
        hollywood_health_bind_relation = ((MyTextView) hasViews.internalFindViewById(R.id.hollywood_health_bind_relation));
        {
            View view = hasViews.internalFindViewById(R.id.hollywood_bind_relation_container);
            // Listeners are attached only when the view exists, so a layout without these ids
            // loses the click only.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApplyBindingActivity_.this.getRelation();
                    }

                });
            }
        }
        {
            View view = ((View)hasViews.internalFindViewById(R.id.apply_btn));
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ApplyBindingActivity_.this.clickApplyBtn();
                    }

                });
            }
        }
        // Called after all lookups because it writes into title, apply_remind_text and apply_btn.
        setupView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-reads the extras into the fields, but views already set up by
        // setupView are not refreshed.
        injectExtras_();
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
    public <T extends View> T internalFindViewById(int id) {
        // Feeds onViewChanged's lookups straight from the activity's own view tree.
        return findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ApplyBindingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, while the fragment is kept so
            // results go back to it.
            super(fragment.getActivity(), ApplyBindingActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ cid(String cid) {
            return super.extra(CID_EXTRA, cid);
        }

        public IntentBuilder_ ownerphone(String ownerphone) {
            return super.extra(OWNERPHONE_EXTRA, ownerphone);
        }

        public IntentBuilder_ ownerrelation(String ownerrelation) {
            return super.extra(OWNERRELATION_EXTRA, ownerrelation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself. An Activity context starts for a result with
            // any stored options. Any other context starts the activity normally, so no result is
            // returned.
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
