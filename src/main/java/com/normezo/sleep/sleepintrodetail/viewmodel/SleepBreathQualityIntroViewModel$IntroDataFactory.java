package com.normezo.sleep.sleepintrodetail.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import unnamed.IntroItem;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Function0 for the lazy introData. Each invoke returns a fresh empty LiveData, so the lazy holder
 * is what keeps one instance per view model.
 */
public final class SleepBreathQualityIntroViewModel$IntroDataFactory extends Lambda<MutableLiveData<List<? extends IntroItem>>>
        implements Function0<MutableLiveData<List<? extends IntroItem>>> {
    public static final SleepBreathQualityIntroViewModel$IntroDataFactory INSTANCE = new SleepBreathQualityIntroViewModel$IntroDataFactory();

    @Override
    public final MutableLiveData<List<? extends IntroItem>> invoke() {
        return new MutableLiveData<>();
    }

    public SleepBreathQualityIntroViewModel$IntroDataFactory() {
        // 0 is the arity, because invoke takes no arguments.
        super(0);
    }
}
