package com.normezo.kwatchmanager

import com.normezo.kwatchmanager.api.AccountApi
import com.normezo.kwatchmanager.api.AccountApiImpl
import com.normezo.kwatchmanager.api.HealthApi
import com.normezo.kwatchmanager.api.HealthApiImpl

/**
 * The SDK's services for the host app.
 */
object HollywoodApi {
    val accountApi: AccountApi = AccountApiImpl()

    val healthApi: HealthApi = HealthApiImpl()
}
