package com.normezo.account.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;

import unnamed.PhoneCodeVerifier;

/**
 * Makes the phone login view model with the application and the phone account calls.
 */
public class PhoneLoginViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public PhoneLoginViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PhoneLoginViewModel(application, new PhoneCodeVerifier());
    }
}
