package com.normezo.heartrate.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.normezo.heartrate.model.UserOfHeartRate;

import unnamed.Lambda;
import unnamed.Producer;

public final class UserInfoLiveDataFactory extends Lambda<MutableLiveData<UserOfHeartRate>>
        implements Producer<MutableLiveData<UserOfHeartRate>> {
    public static final UserInfoLiveDataFactory INSTANCE = new UserInfoLiveDataFactory();

    @Override
    public final MutableLiveData<UserOfHeartRate> invoke() {
        // Each call creates a new, empty MutableLiveData.
        return new MutableLiveData<>();
    }

    public UserInfoLiveDataFactory() {
        // The 0 is the arity, because invoke takes no arguments.
        super(0);
    }
}
