package com.normezo.kwatchmanager.ui.dialpicture;

import android.content.Context;

public final class DialPictureModelImp_ extends DialPictureModelImp {

    private Context context_;

    private DialPictureModelImp_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance, so nothing is shared between screens.
     */
    public static DialPictureModelImp_ getInstance_(Context context) {
        return new DialPictureModelImp_(context);
    }

    /**
     * Swaps the stored context and runs init_ again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
