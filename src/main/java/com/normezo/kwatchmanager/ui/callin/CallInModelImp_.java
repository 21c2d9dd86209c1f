package com.normezo.kwatchmanager.ui.callin;

import android.content.Context;

public final class CallInModelImp_ extends CallInModelImp {

    private CallInModelImp_(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call; nothing is shared between callers.
     */
    public static CallInModelImp_ getInstance_(Context context) {
        return new CallInModelImp_(context);
    }
}
