/*
 * Adapts the app's AccountDelegate to AccountAccessBase. Navigation and logout hooks forward to
 * the delegate. After a successful login, it processes old users, notifies the delegate, then
 * synchronously fetches all registered user properties and fails the login if any fetch failed.
 */
package com.normezo.kwatchmanager.account

import android.app.Application
import android.content.Context
import android.content.Intent
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.kwatchmanager.HollywoodSDK
import unnamed.AccountAccessBase
import kotlinx.coroutines.runBlocking
import unnamed.FetchAllRegisteredAction
import unnamed.FetchResult
import unnamed.LoginFlowManager
import unnamed.UserIdRequest

class AccountDelegateImpl(
    private val delegate: AccountDelegate,
    private val application: Application
) : AccountAccessBase() {

    override fun isChineseOnly() = true

    override fun goStartUpActivityFromLogout() {
        delegate.goStartupAfterLogout(application)
    }

    @Throws(InterruptedException::class)
    override fun afterLoginSuccess(loginType: Int, personInfo: UserIdRequest) {
        super.afterLoginSuccess(loginType, personInfo)
        HollywoodSDK.processOldUser()
        delegate.afterLogin()
        // runBlocking blocks the calling thread until every registered fetch finishes. resultItems
        // is keyed by item, and only the Failed entries are kept.
        val fetchResult = runBlocking { FetchAllRegisteredAction()() }.resultItems
        val filteredItems = fetchResult
            .filter { it.value is FetchResult.Failed }
            .map { it.key to it.value as FetchResult.Failed }
        val unpackedResult = filteredItems.toMap()
        // One failed property fetch is enough to throw. For example, with three items where one is
        // Failed, the map has one entry and login aborts.
        if (unpackedResult.isNotEmpty()) {
            throw RuntimeException("用户属性拉取失败")
        }
    }

    override fun goMainTabPage(context: Context) {
        delegate.goMainTabPage(context)
    }

    override fun afterLogoutActions() {
        // ActivityDataDc is cleared before the delegate's own logout handling runs.
        ActivityDataDc.clear()
        delegate.afterLogout()
    }

    override fun goBindPhoneOrSetInfoPage(context: Context, intent: Intent?, eventKey: String) {
        // intent and eventKey are ignored; routing after login is left entirely to
        // LoginFlowManager.
        LoginFlowManager.routeAfterLogin(context)
    }
}
