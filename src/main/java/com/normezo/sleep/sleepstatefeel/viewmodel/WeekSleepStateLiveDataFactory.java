package com.normezo.sleep.sleepstatefeel.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Like the feeling creator: one stateless INSTANCE, and a fresh, empty mediator per call.
 */
public final class WeekSleepStateLiveDataFactory
extends LambdaBase<MediatorLiveData<ArrayList<ArrayList<Integer>>>>
implements Function0<MediatorLiveData<ArrayList<ArrayList<Integer>>>> {
    public static final WeekSleepStateLiveDataFactory INSTANCE = new WeekSleepStateLiveDataFactory();

    public WeekSleepStateLiveDataFactory() {
        super(0);
    }

    @Override
    public final MediatorLiveData<ArrayList<ArrayList<Integer>>> invoke() {
        return new MediatorLiveData<>();
    }
}
