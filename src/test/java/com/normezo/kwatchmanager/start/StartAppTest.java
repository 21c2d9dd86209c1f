package com.normezo.kwatchmanager.start;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.startup.InitializationProvider;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.NormezoLoginParams;
import com.normezo.kwatchmanager.network.response.NormeZoLoginResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.scan.ScanActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.passport.Keeper;
import com.normezo.passport.LocalAccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import healthserver.HealthDataServer;
import unnamed.HostConfig;
import unnamed.AccountResource;
import watchserver.WatchServer;

/** The app's start as a user meets it: the launcher, the privacy consent, the login, then home. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    private WatchServer watches;
    private HealthDataServer health;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a device creates the manifest's startup provider (which starts Koin) with the app's process
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        watches = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        health = new HealthDataServer();
        HostConfig.setCurrentHost(health.baseUrl());
        // the account host of a run on this machine, which the SDKs' start reads
        System.setProperty("account.host", local.server.baseUrl());
    }

    @After
    public void tearDown() {
        watches.stop();
        health.stop();
        System.clearProperty("account.host");
    }

    /** Opens the screen that the intent names, as the system would, and lets it settle. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The next screen that the app starts, once the servers' answers have come in. */
    private Intent next() throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", started);
        return started;
    }

    /** A user who has an account and a watch opens the app for the first time on this phone. */
    @Test
    public void firstRunAsksForConsentThenLogsInAndReachesHomeWithItsTabs() throws Exception {
        String phone = "13800000011";
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode(phone, "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != AccountResource.LOADING);
        register.verifySmsCode(phone, "+86", local.server.lastCodeSentTo("+86" + phone), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != AccountResource.LOADING).data.getCode();
        register.register(phone, "+86", "secret123", checked, "CN");
        assertEquals(AccountResource.SUCCESS, await(register.getRegisterResult(), r -> r.status != AccountResource.LOADING).status);
        Keeper.clearToken(app);
        // the watch, bound earlier to the app server's user of this phone
        NormeZoLoginResult.ResultBean user = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(NormeZoLoginResult.class, new NormezoLoginParams("earlier", phone)).result;
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams(user.userid, user.userkey, "860000000000021", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));

        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity_);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_consent).getVisibility());
        splash.findViewById(R.id.splash_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity login = open(next());
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(com.normezo.kwatchmanager.component.R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(com.normezo.kwatchmanager.component.R.id.et_password)).setText("secret123");
        login.findViewById(com.normezo.kwatchmanager.component.R.id.tv_login).performClick();

        // the account module hands back to the launcher, which opens the app server's session
        assertTrue(open(next()) instanceof SplashActivity_);
        Activity home = open(next());
        assertTrue(home instanceof HomeActivity_);
        HomeActivity_ screen = (HomeActivity_) home;
        await(terminals -> !terminals.isEmpty(), () -> screen.mTerminals);
        assertEquals("Ben", screen.mTerminals.get(0).name);
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.home_tabs)).getChildCount());
    }

    /** A user still logged in, with no watch yet, opens the app again: the scan page, as after the first login. */
    @Test
    public void aKeptSessionWithNoWatchOpensTheScanPage() throws Exception {
        AccountTestSupport.consentGiven();
        AccountTestSupport.registeredAndLoggedIn(local, "13800000012");
        // the app server's session of the earlier run, kept
        new AppDefault().setUserid("u12");
        new AppDefault().setUserkey("k12");

        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(open(next()) instanceof ScanActivity_);
        // the account's app token is kept under the app server's user that this login named
        await(token -> !TextUtils.isEmpty(token), () -> new UserDefault(new AppDefault().getUserid()).getAppToken());
        assertNotEquals("u12", new AppDefault().getUserid());
    }
}
