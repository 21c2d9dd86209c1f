package com.normezo.activitydata.dc;

import com.normezo.HealthTestSupport;
import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.SDKInstance;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entity.SDKConfig;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginToken;

import java.time.LocalDate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import healthserver.HealthDataServer;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.AccountResource;

/** The app's logout empties the child's band days that the health screens had fetched. */
@RunWith(RobolectricTestRunner.class)
public class LogoutClearsActivityDataTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    private HealthDataServer health;

    /** The privacy consent given: the app starts its SDKs and the account module. */
    @Before
    public void consentGiven() throws Exception {
        HealthTestSupport.dropCollectorScope();
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        health = HealthTestSupport.startHealthServer();
    }

    @After
    public void stopAppServer() throws Exception {
        health.stop();
        HealthTestSupport.dropCollectorScope();
    }

    @Test
    public void logoutEmptiesTheFetchedBandDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode("13800000007", "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != AccountResource.LOADING);
        register.verifySmsCode("13800000007", "+86", local.server.lastCodeSentTo("+8613800000007"), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != AccountResource.LOADING).data.getCode();
        register.register("13800000007", "+86", "secret123", checked, "CN");
        assertEquals(AccountResource.SUCCESS, await(register.getRegisterResult(), r -> r.status != AccountResource.LOADING).status);
        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(app).create(PhoneLoginViewModel.class);
        login.submitForm("13800000007", "secret123", "CN", "+86");
        LoginToken token = await(login.getLoginTokenLiveData(), r -> r.status != AccountResource.LOADING).data;
        AtomicReference<RegisterState> state = new AtomicReference<>();
        LoginFlowManager.loginAsync(state::set);
        assertTrue(await(s -> true, state::get) instanceof RegisterState.Success);
        LoginManager.updateTokenInfo(token);

        // The watch's day of three days ago, fetched for the child as the health screens do.
        String day = LocalDate.now().minusDays(3).toString();
        post("friend/common/datas/child-1/sleepData", "{\"date\":\"" + day + "\",\"userId\":\"child-1\",\"deviceType\":8,"
                + "\"summary\":\"{\\\"v\\\":6,\\\"stp\\\":{\\\"ttl\\\":5123,\\\"dis\\\":3400,\\\"cal\\\":180}}\"}");
        SDKConfig appConfig = SDKInstance.INSTANCE.getHollywoodConfig();
        HealthTestSupport.setChild(LogoutClearsActivityDataTest.class, 3, "2018-01-01", System.currentTimeMillis() / 1000 - 30L * 86400,
                appConfig.getAccountDelegate());
        ActivityDataDc.INSTANCE.fetchAllData("child-1");
        // Room refuses blocking queries on the main thread; the app's callers run them off it.
        ExecutorService io = Executors.newSingleThreadExecutor();
        assertEquals(1, io.submit(() -> HealthTestSupport.waitForBandDays("child-1", day, false)).get().size());

        AppUtil.logout();

        assertTrue(io.submit(() -> HealthTestSupport.waitForBandDays("child-1", day, true)).get().isEmpty());
    }

    private void post(String path, String json) throws Exception {
        assertEquals(200, HealthTestSupport.post(health, path, json));
    }
}
