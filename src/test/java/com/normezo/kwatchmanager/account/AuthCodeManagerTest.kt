package com.normezo.kwatchmanager.account

import android.app.Application
import android.content.Context
import com.normezo.passport.AccountManager
import com.normezo.passport.ErrorCode
import com.normezo.passport.IAccount
import com.normezo.passport.LocalAccountServer
import com.normezo.passport.entity.Entity
import com.normezo.passport.entity.LoginInfo
import com.normezo.passport.entity.LoginToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The auth code for the watch server: the account's app token, then the code the account server gives for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthCodeManagerTest {
    @get:Rule
    val local = LocalAccountServer()

    private val app get() = RuntimeEnvironment.getApplication()

    private class Answer : GetAuthCodeCallback {
        @Volatile var value: String? = null

        override fun onSuccess(authCode: String) {
            value = "ok:$authCode"
        }

        override fun onFailed(code: String?, message: String?, entity: Entity?) {
            value = "failed:$code"
        }
    }

    private class Result<S> : IAccount.Callback<S, ErrorCode> {
        @Volatile var value: Any? = null

        override fun onSuccess(s: S) {
            value = s ?: "ok"
        }

        override fun onError(e: ErrorCode?) {
            value = e ?: "error"
        }
    }

    @Before
    fun setUp() {
        startKoin { modules(module { single<Context> { app } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun authCode(): String {
        val answer = Answer()
        AuthCodeManager.getAuthCode(answer)
        return LocalAccountServer.await({ true }) { answer.value }!!
    }

    @Test
    fun loggedInAccountGetsAnAuthCode() {
        val manager = AccountManager.getDefault(app)
        val registered = Result<LoginInfo>()
        manager.registrations("ada", "ada@mail.example", "secret123", null, "US", "us-west-2", registered)
        assertTrue(LocalAccountServer.await({ true }) { registered.value } is LoginInfo)
        val login = Result<LoginToken>()
        manager.login("ada@mail.example", "secret123", "US", false, login)
        assertTrue(LocalAccountServer.await({ true }) { login.value } is LoginToken)

        val code = authCode()
        assertTrue(code, code.startsWith("ok:") && code.length > "ok:".length)
    }

    @Test
    fun withoutLoginTheTokensErrorIsPassedOn() {
        // C050005: the passport has no login token cached.
        assertEquals("failed:C050005", authCode())
    }
}
