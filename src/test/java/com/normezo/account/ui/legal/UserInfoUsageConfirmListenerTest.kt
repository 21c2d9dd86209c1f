package com.normezo.account.ui.legal

import android.app.Application
import android.os.Looper
import com.normezo.koinstartup.StartKoinInitializer
import com.normezo.kwatchmanager.account.AccountConfig
import com.normezo.kwatchmanager.account.AccountDelegate
import healthserver.HealthDataServer
import java.lang.reflect.Proxy
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ConfigParams
import unnamed.KoinHolder
import unnamed.UserPropertyModule
import unnamed.UserPropertySync

/** Agreeing to the use of the user's info keeps the choice as a user property and pushes it to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserInfoUsageConfirmListenerTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        server.stop()
        GlobalContext.stop()
    }

    @Test
    fun agreeKeepsTheChoiceAndPushesItToTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountDelegate::class.java)) { _, _, _ -> false } as AccountDelegate
        val koin = StartKoinInitializer().create(app)
        KoinHolder.koinApplication = koin
        // The account settings as the account module's start binds them, and the user-property module.
        koin.koin.loadModules(listOf(module { single<ConfigParams> { AccountConfig(delegate) } }, UserPropertyModule.kvModule), true)
        val properties = server.baseUrl() + "users/42/properties"
        UserPropertySync.defaultApi = { properties }

        UserInfoUsageConfirmListener().onAgree()

        val key = "normezo.hollywood.user.settings.userinfo.useage.confirmed"
        var answer = ""
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            answer = URL("$properties?key=$key").readText()
            if (answer.contains(key)) break
            Thread.sleep(20)
        }
        assertEquals("{\"properties\":{\"$key\":\"true\"}}", answer)
    }
}
