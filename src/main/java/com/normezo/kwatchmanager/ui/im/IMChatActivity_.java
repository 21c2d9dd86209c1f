package com.normezo.kwatchmanager.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the chat's extras, view delegate and model, then runs afterViews once the
 * delegate's layout is set and its views are bound.
 */
public final class IMChatActivity_ extends IMChatActivity implements HasViews, OnViewChangedListener {

    public static final String TERMINAL_EXTRA = "terminal";
    public static final String CATEGORY_EXTRA = "category";
    public static final String INPUT_TEXT_EXTRA = "inputText";
    public static final String INTENT_TYPE_EXTRA = "intentType";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        model = IMChatModelImp_.getInstance_(this);
        // Registered before this activity, so the delegate has its views when afterViews runs.
        viewDelegate = IMChatViewDelegateImp_.getInstance_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = extras_.getParcelable(TERMINAL_EXTRA);
            }
            if (extras_.containsKey(CATEGORY_EXTRA)) {
                category = extras_.getString(CATEGORY_EXTRA);
            }
            if (extras_.containsKey(INPUT_TEXT_EXTRA)) {
                inputText = extras_.getString(INPUT_TEXT_EXTRA);
            }
            if (extras_.containsKey(INTENT_TYPE_EXTRA)) {
                intentType = extras_.getInt(INTENT_TYPE_EXTRA);
            }
        }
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IMChatActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IMChatActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ terminal(Terminal terminal) {
            return super.extra(TERMINAL_EXTRA, terminal);
        }

        public IntentBuilder_ category(String category) {
            return super.extra(CATEGORY_EXTRA, category);
        }

        public IntentBuilder_ inputText(String inputText) {
            return super.extra(INPUT_TEXT_EXTRA, inputText);
        }

        public IntentBuilder_ intentType(int intentType) {
            return super.extra(INTENT_TYPE_EXTRA, intentType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
