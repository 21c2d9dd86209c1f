/*
 * Subclass that wires EditTerminalActivity up. Before the parent's onCreate, it injects a new
 * model and the intent extras. After the layout is set, it binds the views and click handlers and
 * then calls afterViews. IntentBuilder_ starts the screen with the terminalId and showType extras
 * that injectExtras_ reads back.
 */
package com.normezo.kwatchmanager.ui.editTerminal;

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

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.OnViewChangedNotifier;

public final class EditTerminalActivity_ extends EditTerminalActivity
        implements HasViews, OnViewChangedListener {

    public static final String SHOW_TYPE_EXTRA = "showType";
    public static final String TERMINAL_ID_EXTRA = "terminalId";

    /**
     * Notifier owned by this instance; it calls onViewChanged whenever a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier around init_ and super.onCreate, then restores the
        // previous one so other screens keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        // Runs before super.onCreate so model, terminalId and showType are set before any later
        // step uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
        // Setting the layout triggers onViewChanged, so afterViews runs inside onCreate.
        setContentView(R.layout.edit_terminal_act);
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
    public void setIntent(Intent intent) {
        // Re-reads the extras so terminalId and showType follow a new intent; afterViews is not
        // re-run here.
        super.setIntent(intent);
        injectExtras_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getInstance_ builds a fresh model on every call.
        model = EditTerminalModelImp_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // A missing key leaves the field unchanged: terminalId stays null and showType stays 0 on
        // a first launch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(TERMINAL_ID_EXTRA)) {
                terminalId = extras.getString(TERMINAL_ID_EXTRA);
            }
            if (extras.containsKey(SHOW_TYPE_EXTRA)) {
                showType = extras.getInt(SHOW_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        overBut = hasViews.internalFindViewById(R.id.edit_terminal_act_over_but);
        nickName = hasViews.internalFindViewById(R.id.edit_terminal_act_nick_name);
        phoneNumber = hasViews.internalFindViewById(R.id.edit_terminal_act_phone_number);
        mImageView = hasViews.internalFindViewById(R.id.edit_terminal_act_image_view);
        View view_nickNameLay = hasViews.internalFindViewById(R.id.edit_terminal_act_nick_name_lay);
        if (view_nickNameLay != null) {
            view_nickNameLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickNickNameLay();
                }
            });
        }
        if (mImageView != null) {
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickImageView();
                }
            });
        }
        if (overBut != null) {
            overBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickOverBut();
                }
            });
        }
        afterViews();
    }

    public static EditTerminalActivity_.IntentBuilder_ intent(Context context) {
        return new EditTerminalActivity_.IntentBuilder_(context);
    }

    public static EditTerminalActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new EditTerminalActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<EditTerminalActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditTerminalActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditTerminalActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under the key that injectExtras_ reads back.
         */
        public EditTerminalActivity_.IntentBuilder_ terminalId(String terminalId) {
            return super.extra(TERMINAL_ID_EXTRA, terminalId);
        }

        public EditTerminalActivity_.IntentBuilder_ showType(int showType) {
            return super.extra(SHOW_TYPE_EXTRA, showType);
        }
    }

}
