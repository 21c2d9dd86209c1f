/*
 * Account-library common parameters whose HTTP setup refreshes HollywoodSDK's HTTP configs first,
 * then passes the current host to the app delegate.
 */
package com.normezo.kwatchmanager.account

import android.app.Application
import com.normezo.kwatchmanager.HollywoodSDK
import unnamed.HostConfig
import unnamed.LogFileArchiver

class AccountCommonDelegate(
    private val application: Application,
    private val delegate: AccountDelegate
) : LogFileArchiver() {

    override fun initHttpConfig() {
        HollywoodSDK.refreshHttpConfigs(application)
        delegate.refreshHttpConfig(HostConfig.getHost())
    }

}
