package com.normezo.sleep.sleepintrodetail.vo;

import java.io.Serializable;

import unnamed.SleepDetailType;

/**
 * What a sleep intro page shows: the page title, the item and the night's value of it (null when
 * there is none), the string resource of the value's label, a caption and a personal note.
 */
public final class SleepIntroDetailVo implements Serializable {
    public final String title;
    public final SleepDetailType type;
    public final Integer value;
    public final int valueLabel;
    public final String caption;
    public final String note;

    public SleepIntroDetailVo(String title, SleepDetailType type, Integer value, int valueLabel,
            String caption, String note) {
        this.title = title;
        this.type = type;
        this.value = value;
        this.valueLabel = valueLabel;
        this.caption = caption;
        this.note = note;
    }
}
