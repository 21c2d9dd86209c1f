package com.normezo.kwatchmanager.utils;

import java.util.Locale;

/**
 * Number parsing with a fallback, and number formatting for display.
 */
public class StringUtil {

    public static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getFloat0Str(float value) {
        return String.format(Locale.US, "%.0f", value);
    }

    public static String getFloat1Str(float value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String getFloat2Str(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * One decimal, e.g. "32" gives "32.0"; text that is no number is returned as it is.
     */
    public static String getDouble1Str(String value) {
        try {
            return String.format(Locale.US, "%.1f", Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * At most one decimal, without a trailing ".0": 32.0 gives "32", 32.46 gives "32.5".
     */
    public static String getDoubleSave1Str(double value) {
        String text = String.format(Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static String getDoubleSave1Str(String value) {
        try {
            return getDoubleSave1Str(Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }
}
