package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Stateless shared creator; every invoke yields a new, empty mediator, so no data is shared
 * through INSTANCE.
 */
public final class WeekSleepFeelingLiveDataFactory
extends LambdaBase<MediatorLiveData<ArrayList<ArrayList<Integer>>>>
implements Function0<MediatorLiveData<ArrayList<ArrayList<Integer>>>> {
    public static final WeekSleepFeelingLiveDataFactory INSTANCE = new WeekSleepFeelingLiveDataFactory();

    public WeekSleepFeelingLiveDataFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ArrayList<ArrayList<Integer>>> invoke() {
        return new MediatorLiveData<>();
    }
}
