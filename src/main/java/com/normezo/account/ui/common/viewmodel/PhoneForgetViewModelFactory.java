package com.normezo.account.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.account.ui.forget.viewmodel.PhoneForgetPasswordViewModel;

import unnamed.PhoneCodeVerifier;

/**
 * Makes the forgotten password view model with the application and the phone account calls.
 */
public class PhoneForgetViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public PhoneForgetViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PhoneForgetPasswordViewModel(application, new PhoneCodeVerifier());
    }
}
