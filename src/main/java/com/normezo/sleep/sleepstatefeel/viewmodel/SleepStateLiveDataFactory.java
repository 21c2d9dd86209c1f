/*
 * Supplies a new, empty MediatorLiveData for the month state list, used as the initializer of the
 * view model's lazy delegate.
 */
package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.MonthSleepStateFeelInfo;

public final class SleepStateLiveDataFactory
extends Lambda<MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>>>
implements Function0<MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>>> {
    /**
     * It holds no state, so one instance serves every view model, and each invoke returns a
     * separate holder.
     */
    public static final SleepStateLiveDataFactory INSTANCE = new SleepStateLiveDataFactory();

    public SleepStateLiveDataFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ArrayList<MonthSleepStateFeelInfo>> invoke() {
        return new MediatorLiveData<>();
    }
}
