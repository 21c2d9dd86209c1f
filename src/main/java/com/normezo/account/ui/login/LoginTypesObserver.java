/*
 * Pushes each new list of visible login types from LoginViewModel into the LoginTypeAdapter and
 * then redraws the whole row with notifyDataSetChanged, since the list is replaced at once without
 * item-level changes. A null list fails the Kotlin null check before reaching the adapter.
 */
package com.normezo.account.ui.login;

import androidx.lifecycle.Observer;

import com.normezo.account.ui.login.viewmodel.LoginViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoginTypesObserver implements Observer<List<LoginViewModel.LoginType>> {
    public final LoginTypeAdapter adapter;

    @Override
    public final void onChanged(List<LoginViewModel.LoginType> loginTypes) {
        LoginTypeAdapter typeAdapter = adapter;
        Intrinsics.checkNotNullExpressionValue(loginTypes, "loginTypes");
        typeAdapter.setLoginTypes(loginTypes);
        adapter.notifyDataSetChanged();
    }

    public LoginTypesObserver(LoginTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
