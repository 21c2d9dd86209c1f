package com.normezo.kwatchmanager.ui.personalinfo;

import android.content.Context;

public final class PersonalInfoModelImp_ extends PersonalInfoModelImp {
    private Context context_;

    private PersonalInfoModelImp_(Context context) {
        context_ = context;
    }

    public static PersonalInfoModelImp_ getInstance_(Context context) {
        return new PersonalInfoModelImp_(context);
    }
}
