package com.normezo.kwatchmanager

import com.normezo.kwatchmanager.api.AccountApi
import com.normezo.kwatchmanager.api.AccountApiImpl
import com.normezo.kwatchmanager.api.HealthApi

/**
 * The SDK's services for the host app.
 */
object HollywoodApi {
    val accountApi: AccountApi = AccountApiImpl()

    /**
     * HealthApiImpl opens the health parts' screens. It is looked up by name, so that the start
     * does not wait for every health part to be in the build.
     */
    val healthApi: HealthApi by lazy {
        Class.forName("com.normezo.kwatchmanager.api.HealthApiImpl").getDeclaredConstructor().newInstance() as HealthApi
    }
}
