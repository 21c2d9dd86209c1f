package com.normezo.kwatchmanager.ui.home;

import android.content.Context;
import android.util.Log;

import com.normezo.kwatchmanager.base.BaseActivity;

public final class HomeModelImp_ extends HomeModelImp {

    private Context context_;

    private HomeModelImp_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is shared between callers.
     */
    public static HomeModelImp_ getInstance_(Context context) {
        return new HomeModelImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Sets the screen as the model's context, then runs afterInject, which binds the core service.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
        } else {
            Log.w("HomeModelImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        afterInject();
    }
}
