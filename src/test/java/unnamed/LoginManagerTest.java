package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normezo.kwatchmanager.account.AccountExtInitializer;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A login through the account server is what lets the business requests go (their login check). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    private static final class Answer<S> implements IAccount.Callback<S, ErrorCode> {
        volatile Object value;

        @Override
        public void onSuccess(S s) {
            value = s == null ? "ok" : s;
        }

        @Override
        public void onError(ErrorCode errorCode) {
            value = errorCode;
        }
    }

    @Test
    public void tokenLoginCompletesTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TimeUtils.appContext = app;
        new AccountExtInitializer().initWebKeeper(app, "account");
        AccountManager accounts = AccountManager.getDefault(app);
        assertFalse(LoginManager.isLoginComplete());

        Answer<LoginInfo> registered = new Answer<>();
        accounts.registrations("ada", "ada@mail.example", "secret123", null, "US", "us-west-2", registered);
        LocalAccountServer.await(v -> true, () -> registered.value);
        Answer<LoginToken> login = new Answer<>();
        accounts.login("ada@mail.example", "secret123", "US", false, login);
        LocalAccountServer.await(v -> true, () -> login.value);

        assertTrue(LoginManager.isLoginComplete());
    }
}
