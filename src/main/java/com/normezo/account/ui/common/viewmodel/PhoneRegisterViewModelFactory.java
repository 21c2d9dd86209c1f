package com.normezo.account.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;

import unnamed.PhoneCodeVerifier;

/**
 * Makes the phone registration view model with the application and the phone account calls.
 */
public class PhoneRegisterViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public PhoneRegisterViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PhoneRegisterViewModel(application, new PhoneCodeVerifier());
    }
}
