/*
 * Holds one day's atrial fibrillation data as a mutable bean: a total int duration plus the list
 * of AtrialFibrillation entries for that day, kept intact under code shrinking by @Keep.
 */
package com.normezo.health.afppg.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class AtrialFibrillationEventDay {

    public int duration;

    /**
     * Starts as an empty list, but the setter can replace it with any list, including null.
     */
    public List<AtrialFibrillation> atrialFibrillationList = new ArrayList<>();

    public final int getDuration() {
        return duration;
    }

    public final void setDuration(final int duration) {
        this.duration = duration;
    }

    public final List<AtrialFibrillation> getAtrialFibrillationList() {
        return atrialFibrillationList;
    }

    public final void setAtrialFibrillationList(final List<AtrialFibrillation> list) {
        atrialFibrillationList = list;
    }

}
