/*
 * Supplies a new, empty MediatorLiveData of nested integer lists that the week view model lazily
 * uses for feeling data.
 */
package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeekSleepFeelingLiveDataFactory
extends Lambda<MediatorLiveData<ArrayList<ArrayList<Integer>>>>
implements Function0<MediatorLiveData<ArrayList<ArrayList<Integer>>>> {
    /**
     * It holds no state, so one instance serves every view model, and each invoke returns a
     * separate holder.
     */
    public static final WeekSleepFeelingLiveDataFactory INSTANCE = new WeekSleepFeelingLiveDataFactory();

    public WeekSleepFeelingLiveDataFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ArrayList<ArrayList<Integer>>> invoke() {
        return new MediatorLiveData<>();
    }
}
