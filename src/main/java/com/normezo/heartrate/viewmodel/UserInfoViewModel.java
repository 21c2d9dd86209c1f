/*
 * Exposes user info as a MutableLiveData built lazily. userInfoDelegate wraps
 * UserInfoLiveDataFactory, so the first getUserInfoLiveData call creates the LiveData and later
 * calls return that same instance. DELEGATED_PROPERTIES holds a reflective reference to the
 * property, built once in the static initializer.
 */
package com.normezo.heartrate.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normezo.heartrate.model.UserOfHeartRate;

import java.util.Objects;

import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class UserInfoViewModel extends ViewModel {
    public static final KProperty[] DELEGATED_PROPERTIES;

    public final Lazy userInfoDelegate = LazyKt.lazy(UserInfoLiveDataFactory.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), "userInfoLiveData",
                "getUserInfoLiveData()Landroidx/lifecycle/MutableLiveData;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = reference;
        DELEGATED_PROPERTIES = properties;
    }

    public final MutableLiveData<UserOfHeartRate> getUserInfoLiveData() {
        Lazy lazy = this.userInfoDelegate;
        KProperty p = DELEGATED_PROPERTIES[0];
        // LazyKt.lazy with only an initializer uses synchronized mode, so concurrent first calls
        // still share one instance.
        return (MutableLiveData) lazy.getValue();

    }
}
