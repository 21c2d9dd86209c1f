package com.normezo.kwatchmanager

import com.normezo.kwatchmanager.entity.SDKConfig

/**
 * Holds the configuration that the host handed to HollywoodSDK.init, for the SDK's providers
 * (child info, HTTP setup) to read.
 */
object SDKInstance {
    lateinit var hollywoodConfig: SDKConfig
}
