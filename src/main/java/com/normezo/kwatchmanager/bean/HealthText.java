package com.normezo.kwatchmanager.bean;

/**
 * A short verdict shown under a health value, in the colour that tells it apart.
 */
public class HealthText {
    private final String text;
    private final int textColor;

    public HealthText(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }
}
