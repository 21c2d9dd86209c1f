/*
 * Kotlin zero-argument function object that returns a new, empty MutableLiveData for user info on
 * each call; its single INSTANCE is the initializer behind UserInfoViewModel's lazy property.
 */
package com.normezo.heartrate.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.normezo.heartrate.model.UserOfHeartRate;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class UserInfoLiveDataFactory extends Lambda<MutableLiveData<UserOfHeartRate>>
        implements Function0<MutableLiveData<UserOfHeartRate>> {
    public static final UserInfoLiveDataFactory INSTANCE = new UserInfoLiveDataFactory();

    @Override
    public final MutableLiveData<UserOfHeartRate> invoke() {
        return new MutableLiveData<>();
    }

    public UserInfoLiveDataFactory() {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
    }
}
