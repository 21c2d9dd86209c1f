package com.normezo.kwatchmanager.account

import com.normezo.passport.entity.Entity

/**
 * AuthCodeManager calls exactly one of these methods per request, on the main thread.
 */
interface GetAuthCodeCallback {

    fun onSuccess(authCode: String)

    /**
     * [code] 错误码
     * [message] 错误信息
     * [entity] 部分接口返回的额外数据
     */
    fun onFailed(code: String?, message: String?, entity: Entity? = null)

}
