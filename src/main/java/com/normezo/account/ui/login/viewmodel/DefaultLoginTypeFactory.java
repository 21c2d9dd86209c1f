/*
 * Supplies the short list of login options, one entry each for "xiaomi" and "wechat" with their
 * label and logo resources, as a no-argument Kotlin function that LoginViewModel hands to
 * LazyKt.lazy.
 */
package com.normezo.account.ui.login.viewmodel;

import com.normezo.kwatchmanager.component.R;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 默认显示的登录方式：小米、微信
 */
public final class DefaultLoginTypeFactory extends Lambda<List<? extends LoginViewModel.LoginType>> implements Function0<List<? extends LoginViewModel.LoginType>> {

    /**
     * Shared singleton; each invoke builds a new two-entry list, but LoginViewModel wraps it in a
     * lazy, so it runs once there.
     */
    public static final DefaultLoginTypeFactory INSTANCE = new DefaultLoginTypeFactory();

    public DefaultLoginTypeFactory() {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final List<LoginViewModel.LoginType> invoke() {
        return CollectionsKt.listOf(new LoginViewModel.LoginType[]{
                new LoginViewModel.LoginType("xiaomi", R.string.account_ui_login_mi, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_mi),
                new LoginViewModel.LoginType("wechat", R.string.account_ui_login_wechat, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_wechat)
        });
    }
}
