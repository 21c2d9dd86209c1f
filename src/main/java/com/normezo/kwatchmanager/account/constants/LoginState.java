package com.normezo.kwatchmanager.account.constants;

/**
 * 登录状态
 */
public enum LoginState {
    //未登录
    NotLogin,
    //已登录但未初始化
    LoginNotInit,
    //已登录并已初始化
    LoginInitialized
}
