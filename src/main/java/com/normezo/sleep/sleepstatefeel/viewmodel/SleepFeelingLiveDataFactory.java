/*
 * Supplies a new, empty MediatorLiveData for the month feeling list, used as the initializer of
 * the view model's lazy delegate.
 */
package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.MonthSleepStateFeelInfo;

public final class SleepFeelingLiveDataFactory
extends Lambda<MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>>>
implements Function0<MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>>> {
    /**
     * It holds no state, so one instance serves every view model, while each invoke returns a
     * separate holder.
     */
    public static final SleepFeelingLiveDataFactory INSTANCE = new SleepFeelingLiveDataFactory();

    public SleepFeelingLiveDataFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>> invoke() {
        return new MediatorLiveData<>();
    }
}
