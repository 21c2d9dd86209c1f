package com.normezo.kwatchmanager.utils;

import java.util.Locale;

public class AppUtil {

    public static String getTimeItem(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
