/*
 * Holds configuration values and callbacks, assembled through a nested Builder whose chained
 * setters each return the builder via apply. build checks the required values and only then calls
 * the private constructor. childInfo and dailyParams are kept as functions, so their results come
 * from each invocation rather than being fixed at build time.
 */
package com.normezo.kwatchmanager.entity

import com.normezo.kwatchmanager.account.AccountDelegate
import okhttp3.Interceptor

/**
 * Private, so instances come only from Builder.build; interceptors is the one field allowed to
 * stay null.
 */
class SDKConfig private constructor(
        val debug: Boolean,
        var internal: Boolean,
        val appName: String,
        var clazz: Class<*>,
        var childInfo: (String) -> ChildInfo?,
        var accountDelegate: AccountDelegate,
        var interceptors: List<Interceptor>? = null,
        var dailyParams: () -> DailyParams
) {

    /**
     * Every field starts null, which lets build tell which setters were never called.
     */
    data class Builder(
            private var debug: Boolean? = null,
            private var internal: Boolean? = null,
            private var appName: String? = null,
            private var clazz: Class<*>? = null,
            private var childInfo: ((String) -> ChildInfo?)? = null,
            private var accountDelegate: AccountDelegate? = null,
            private var interceptors: List<Interceptor>? = null,
            private var dailyParams: (() -> DailyParams)? = null
    ) {

        fun debug(value: Boolean) = apply { this.debug = value }

        fun internal(value: Boolean) = apply { this.internal = value }

        fun appName(appName: String) = apply { this.appName = appName }

        fun buildConfig(clazz: Class<*>) = apply { this.clazz = clazz }

        /**
         * Accepts null, but build rejects a null childInfo, so passing null here only moves the
         * failure to build.
         */
        fun childInfo(value: ((String) -> ChildInfo?)?) = apply { this.childInfo = value }

        fun accountDelegate(delegate: AccountDelegate) = apply { this.accountDelegate = delegate }

        fun interceptors(interceptor: List<Interceptor>) = apply { this.interceptors = interceptor }

        fun dailyParams(value: (() -> DailyParams)?) = apply { this.dailyParams = value }

        /**
         * Checks run in the order shown and the first failing one throws IllegalArgumentException;
         * for example, a builder missing both debug and appName reports only debug.
         */
        fun build(): SDKConfig {
            if (this.debug == null) {
                throw IllegalArgumentException("init error, debug is null")
            }
            if (this.internal == null) {
                throw IllegalArgumentException("init error, internal is null")
            }

            // An empty name such as "" is rejected as well as null.
            if (this.appName.isNullOrEmpty()) {
                throw IllegalArgumentException("init error, appName is null")
            }
            if (this.childInfo == null) {
                throw IllegalArgumentException("init error, childInfo function must init")
            }

            if (this.accountDelegate == null) {
                throw IllegalArgumentException("init error, accountDelegate function must init")
            }

            if (this.dailyParams == null) {
                throw IllegalArgumentException("init error, dailyParams function must init")
            }

            // clazz is not among the checks above, so buildConfig must be called before build for
            // its !! unwrap to succeed.
            return SDKConfig(
                    this.debug ?: false,
                    this.internal ?: false,
                    this.appName!!,
                    this.clazz!!,
                    this.childInfo!!,
                    this.accountDelegate!!,
                    this.interceptors,
                    this.dailyParams!!
            )
        }
    }
}
