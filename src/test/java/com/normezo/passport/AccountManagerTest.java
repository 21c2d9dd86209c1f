package com.normezo.passport;

import android.app.Application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logging in with an e-mail address and password through AccountManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagerTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    /** The answer a callback got: the success value or the ErrorCode. */
    private static final class Answer<S> implements IAccount.Callback<S, ErrorCode> {
        volatile Object value;
        volatile boolean ok;

        @Override
        public void onSuccess(S s) {
            ok = true;
            value = s;
        }

        @Override
        public void onError(ErrorCode errorCode) {
            value = errorCode;
        }

        Answer<S> await() throws InterruptedException {
            LocalAccountServer.await(v -> true, () -> value);
            return this;
        }
    }

    private AccountManager accountManager() {
        return AccountManager.getDefault(RuntimeEnvironment.getApplication());
    }

    private Answer<LoginToken> login(String account, String password) throws InterruptedException {
        Answer<LoginToken> login = new Answer<>();
        accountManager().login(account, password, "US", false, login);
        return login.await();
    }

    @Test
    public void registeredEmailLogsInWithItsPasswordOnly() throws Exception {
        Answer<LoginInfo> registered = new Answer<>();
        accountManager().registrations("ada", "ada@mail.example", "secret123", null, "US", "us-west-2", registered);
        assertTrue(String.valueOf(registered.await().value), registered.ok);

        assertTrue(login("ada@mail.example", "another1").value instanceof ErrorCode);
        Answer<LoginToken> login = login("ada@mail.example", "secret123");
        assertTrue(String.valueOf(login.value), login.ok);
        assertNotNull(((LoginToken) login.value).getTokenInfo().getLoginToken());
        assertTrue(accountManager().isLogin());
    }
}
