package com.normezo.kwatchmanager.ui.locus;

import android.content.Context;
import android.util.Log;

import com.normezo.kwatchmanager.base.BaseActivity;

public final class LocusModelImp_ extends LocusModelImp {

    private Context context_;

    private LocusModelImp_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is shared between callers.
     */
    public static LocusModelImp_ getInstance_(Context context) {
        return new LocusModelImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Sets the screen as the model's context.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
        } else {
            Log.w("LocusModelImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
    }
}
