package com.normezo.kwatchmanager.ui.addwatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Subclass that reads the extras into AddWatchActivity's fields before
 * onCreate, with the builder that starts it.
 */
public final class AddWatchActivity_ extends AddWatchActivity {

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddWatchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddWatchActivity_.class);
            fragmentSupport_ = fragment;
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

    public static final String CID_EXTRA = "cid";
    public static final String ADDWATCHCODE_EXTRA = "addWatchCode";
    public static final String RESULT_EXTRA = "result";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        super.onCreate(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CID_EXTRA)) {
                cid = extras_.getString(CID_EXTRA);
            }
            if (extras_.containsKey(ADDWATCHCODE_EXTRA)) {
                addWatchCode = extras_.getInt(ADDWATCHCODE_EXTRA);
            }
            if (extras_.containsKey(RESULT_EXTRA)) {
                result = (QueryBindStateByCidResult.Result) extras_.getSerializable(RESULT_EXTRA);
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }
}
