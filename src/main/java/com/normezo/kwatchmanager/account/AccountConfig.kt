/*
 * Answers the account library's configuration queries: debug mode and host-setting support come
 * from the app's AccountDelegate, and the remaining answers are fixed values.
 */
package com.normezo.kwatchmanager.account

import unnamed.AccountConfigBase

/**
 * Only the delegate is stored, and debug() and supportSetServerHost() call it on every query, so a
 * changed delegate answer shows up on the next call.
 */
class AccountConfig(private val delegate: AccountDelegate) : AccountConfigBase() {

    /**
     * 是否为debug模式
     */
    override fun debug() = delegate.isDebug()

    /**
     * 是否支持设置接口的host
     */
    override fun supportSetServerHost() = delegate.supportSetHostUrl()

    /**
     * 是否支持绑定手机号时不输入区号
     */
    override fun supportNoAreaBindPhone() = true

    /**
     * 是否允许跳过绑定手机号
     */
    override fun allowSkipBindPhone() = false

    /**
     * 登录失败时是否显示小米账号
     */
    override fun isShowXiaomiAccountWhenFail() = false

    /**
     * 是否自动互斥登陆
     */
    override fun isAutoMutexLogin() = false

    override fun userPrivacyPagePath(): String {
       TODO()
    }

    override fun userPropertyPrefix() = "normezo.hollywood.user"
}
