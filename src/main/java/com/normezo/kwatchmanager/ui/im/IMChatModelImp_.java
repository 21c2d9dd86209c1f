package com.normezo.kwatchmanager.ui.im;

import android.content.Context;

public final class IMChatModelImp_ extends IMChatModelImp {

    private IMChatModelImp_(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on every call; nothing is shared between callers.
     */
    public static IMChatModelImp_ getInstance_(Context context) {
        return new IMChatModelImp_(context);
    }
}
