package com.normezo.kwatchmanager.ui.addContact;

import android.content.Context;

public final class AddContactModelImp_ extends AddContactModelImp {

    private Context context_;

    private AddContactModelImp_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance, so nothing is shared between screens.
     */
    public static AddContactModelImp_ getInstance_(Context context) {
        return new AddContactModelImp_(context);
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
