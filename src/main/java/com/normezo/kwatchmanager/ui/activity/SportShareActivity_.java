/*
 * Subclass of SportShareActivity that copies the terminal and content extras into the inherited
 * fields, sets the sport_share_act layout, binds the card views and the save button, and then
 * calls afterView. In onCreate, init_ registers this activity and reads the extras while this
 * instance's notifier is current. Calling setContentView afterwards passes the activity to
 * notifyViewChanged, and onViewChanged binds the views. The extras are read again whenever
 * setIntent replaces the intent, and IntentBuilder_ writes them under the same keys.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SportShareActivity_ extends SportShareActivity implements HasViews, OnViewChangedListener {
    /**
     * Builds launch intents carrying the terminal and content extras that injectExtras_ reads
     * back.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SportShareActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context, so the fragment must be attached at this
         * point.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SportShareActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result itself; an Activity context starts for a result with
            // any builder options; other contexts start plainly and drop requestCode.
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

        /**
         * Stored as a Parcelable extra and read back with getParcelable under TERMINAL_EXTRA.
         */
        public IntentBuilder_ terminal(Terminal terminal) {
            return super.extra("terminal", terminal);
        }

        public IntentBuilder_ content(String content) {
            return super.extra("content", content);
        }
    }

    /**
     * Extra keys shared by the builder methods and injectExtras_; changing one side alone would
     * stop the field from being filled.
     */
    public static final String TERMINAL_EXTRA = "terminal";

    public static final String CONTENT_EXTRA = "content";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * An absent key leaves its field unchanged; if the terminal key is absent, terminal stays null
     * and afterView fails when it reads the terminal.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = (Terminal) extras_.getParcelable(TERMINAL_EXTRA);
            }
            if (extras_.containsKey(CONTENT_EXTRA)) {
                content = extras_.getString(CONTENT_EXTRA);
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
        // Extras are injected inside this window, before super.onCreate, so the superclass already
        // sees terminal and content during its own onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // Sets the layout last; the override below then passes this activity to notifyViewChanged,
        // which leads to onViewChanged and afterView.
        setContentView(R.layout.sport_share_act);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        terminalImage = (ImageView) hasViews.internalFindViewById(R.id.sport_share_act_terminal_image);
        shareBg = (ImageView) hasViews.internalFindViewById(R.id.sport_share_act_sport_share_bg);
        terminalName = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_terminal_name);
        sportName = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_sport_name);
        sportNum = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_sport_num);
        sportUnit = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_sport_unit);
        sportMaxNum = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_max_num);
        sportTime = (TextView) hasViews.internalFindViewById(R.id.sport_share_act_sport_time);
        // sportLay is the view that saveLayoutBitmap measures and draws into the saved image.
        sportLay = hasViews.internalFindViewById(R.id.sport_share_act_lay);
        View view_save_img = hasViews.internalFindViewById(R.id.sport_share_act_save_img);
        // The click handler is attached only if the layout has a save button; clickSaveImg cannot
        // be reached otherwise.
        if (view_save_img != null) {
            view_save_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SportShareActivity_.this.clickSaveImg();
                }
            });
        }
        // Runs after every view field is assigned, since afterView writes to all of them.
        afterView();
    }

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
        // Re-reads the extras from the new intent. Because absent keys are skipped, values carried
        // over from the earlier intent stay in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
