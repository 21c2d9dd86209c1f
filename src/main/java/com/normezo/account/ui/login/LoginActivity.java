/*
 * Login screen that signs users in by username and password, by phone or email through the view
 * models, by third-party provider, or by a login token passed in the intent. onCreate builds the
 * views in initView and then runs handleIntent, which can fill in credentials or start a token
 * login. The login button hands the raw text to LoginViewModel, whose email and phone events are
 * observed in observeViewModel and sent to AccountManager or PhoneLoginViewModel. Tokens go
 * through LoginFlowManager.loginAsync to onLoginSuccess, and errors go to handleLoginError, which
 * routes by error code. State shared across these paths is the loginType provider name, the
 * credentialsLogin flag and the static areaCallback.
 */
package com.normezo.account.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.account.ui.areas.SelectAreaActivity;
import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.account.ui.common.SetTestUrlActivity;
import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.forget.EmailActivity;
import com.normezo.account.ui.forget.HMPhoneActivity;
import com.normezo.account.ui.login.viewmodel.LoginViewModel;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.http.serverfault.widget.ServerFaultView;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.Keeper;
import com.normezo.passport.entity.Data;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.NextActions;
import com.normezo.passport.entity.UserInfo;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppBrandUtils;
import unnamed.AppState;
import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.AreaNavigator;
import unnamed.BuildEnv;
import kotlin.jvm.functions.Function1;
import unnamed.ChannelSwitchMaps;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Consumer;
import unnamed.CountryCode;
import unnamed.CustomToast;
import unnamed.DebugStorageTask;
import unnamed.DeviceBrand;
import unnamed.StatusDialog;
import unnamed.DialogContainer;
import de.greenrobot.event.EventBus;
import unnamed.FeedbackHelper;
import unnamed.FeedbackSubmitListener;
import unnamed.GlobalConfigHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LegalConfirmCallback;
import unnamed.LoadingController;
import unnamed.LogKt;
import unnamed.LoginCallback;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.LoginStore;
import unnamed.NetworkUtils;
import kotlin.NoWhenBranchMatchedException;
import unnamed.PersonInfoManager;
import unnamed.PasswordToggleKt;
import unnamed.PhoneLoginConfig;
import unnamed.PrefsStore;
import unnamed.ProcessLoginDataTask;
import kotlin.jvm.functions.Function0;
import unnamed.RecordData;
import unnamed.RegionUtils;
import unnamed.RegisterConfirmCallback;
import unnamed.RegisterLauncher;
import unnamed.RegisterState;
import unnamed.AccountResource;
import unnamed.RxPermissions;
import unnamed.ThirdPartyRegister;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.TokenStore;
import kotlin.Unit;
import unnamed.UserLegalInfoManager;

public final class LoginActivity extends BaseTitleOauthActivity {

    /**
     * Intent builder for launching LoginActivity.
     */
    public static final class Launcher {

        public Launcher() {
        }

        /**
         * Puts username and password extras that fillCredentials reads on create or on a new
         * intent. When both are non-empty, the screen starts a login by itself and marks it as a
         * credentials login, so showXiaomiDialog will not prompt.
         */
        public final void start(Context context, String username, String password) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("password", password);
            context.startActivity(intent);
        }

        /**
         * Passes a loginToken extra that loginWithToken turns into an AccountManager token login.
         * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing LoginActivity in the task;
         * when an existing instance gets the intent, onNewIntent sends it through handleIntent as
         * well.
         */
        public final void start(Context context, String loginToken) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("loginToken", loginToken);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Shared launcher instance, assigned once in the static initializer below.
     */
    public static final Launcher launcher;
    // Receives the area picked in SelectAreaActivity (request code 1001)
    public static Function1<? super CountryCode, Unit> areaCallback = NoopAreaCallback.INSTANCE;
    /**
     * Lazy, so AccountManager.getDefault is called with this activity only when first needed.
     * getAccountManager2 is the only reader, and the login methods that need it run after
     * onCreate.
     */
    public final Lazy<AccountManager> accountManagerLazy = LazyKt.lazy((Function0<AccountManager>) () -> AccountManager.getDefault(LoginActivity.this));
    /**
     * Weak reference to this activity, handed to loginWithoutRef in loginWithProvider in place of
     * a strong reference.
     */
    public final WeakReference<LoginActivity> activityRef = new WeakReference<>(this);
    public final Lazy<View> loginTypeIcon = LazyKt.lazy((Function0<View>) () -> findViewById(R.id.ic_login_type_visibility));
    public final FeedbackHelper feedbackHelper = new FeedbackHelper();

    public final Lazy<EditText> etPassword = LazyKt.lazy((Function0<EditText>) () -> findViewById(R.id.et_password));

    public final Lazy<EditText> etUsername = LazyKt.lazy((Function0<EditText>) () -> findViewById(R.id.et_username));

    public final Lazy<TextView> lastLoginBottomText = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.last_login_bottom_text));
    public final Lazy<NestedScrollView> scrollView = LazyKt.lazy((Function0<NestedScrollView>) () -> findViewById(R.id.login_scroll_view));
    /**
     * LoginCallback built with the loading dialog. loginWithProvider passes it as the result
     * handler for third-party provider logins, so those results do not go through loginCallback.
     */
    public final Lazy<LoginCallback> loginHelper = LazyKt.lazy((Function0<LoginCallback>) () -> new LoginCallback(LoginActivity.this, getLoadingDialog()));
    /**
     * Scoped to this activity by ViewModelProvider, so the same LoginViewModel is returned across
     * configuration changes while the activity's store lives.
     */
    public final Lazy<LoginViewModel> loginViewModelLazy = LazyKt.lazy((Function0<LoginViewModel>) () -> new ViewModelProvider(LoginActivity.this).get(LoginViewModel.class));
    public final Lazy<TextView> tvLogin = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.tv_login));
    public final Lazy<TextView> tvLoginPrompt = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.tv_login_prompt));
    public final Lazy<TextView> tvRegister = LazyKt.lazy((Function0<TextView>) () -> findViewById(R.id.tv_register));
    /**
     * PhoneLoginViewModel needs the Application, so it is created through
     * PhoneLoginViewModelFactory rather than the default provider factory. It is also scoped to
     * this activity.
     */
    public final Lazy<PhoneLoginViewModel> phoneLoginViewModelLazy = LazyKt.lazy((Function0<PhoneLoginViewModel>) () -> {
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        PhoneLoginViewModelFactory phoneLoginViewModelFactory = new PhoneLoginViewModelFactory(application);
        return new ViewModelProvider(LoginActivity.this, phoneLoginViewModelFactory).get(PhoneLoginViewModel.class);
    });
    public final Lazy<ImageView> ivShowPassword = LazyKt.lazy((Function0<ImageView>) () -> findViewById(R.id.iv_show_password));
    public final Lazy<RecyclerView> rvThirdPart = LazyKt.lazy((Function0<RecyclerView>) () -> findViewById(R.id.rv_third_part));
    /**
     * Registered for LOCALE_CHANGED in registerSystemReceivers. It reloads the visible login types
     * and resets the username hint, because both depend on region or language settings that a
     * locale change can alter.
     */
    public final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            getLoginViewModel().refreshLoginTypes();
            updateUsernameHint();
        }
    };
    /**
     * Registered for ACTION_CLOSE_SYSTEM_DIALOGS. Only a "reason" extra equal to "homekey" acts,
     * and then clearWechatLoginOnResume drops a pending WeChat login. Any exception is printed and
     * swallowed so the broadcast cannot crash the screen.
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            try {
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null && homeKeyReason.equals(reason)) {
                        clearWechatLoginOnResume();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Provider name of the current third-party login, with the sentinel "unkown" meaning none.
     * loginWithProvider sets it and clearLoginState resets it. showUninstallTip,
     * recordLoginResult, navigateToRegister, startSelectArea and the home-key path read it.
     */
    public String loginType = "unkown";
    /**
     * Result handler for token logins (loginWithToken) and registerIdV2 logins
     * (registerIdV2Login). A token alone is not enough: success first runs
     * LoginFlowManager.loginAsync, and only a RegisterState.Success result stores the token and
     * finishes the login.
     */
    public final IAccount.Callback<LoginToken, ErrorCode> loginCallback = new IAccount.Callback<LoginToken, ErrorCode>() {

        @Override
        public void onSuccess(LoginToken loginToken) {
            Intrinsics.checkNotNullParameter(loginToken, "loginToken");
            LoginFlowManager.loginAsync(result -> {
                // The async result can arrive after the screen has closed, so a finishing activity
                // ignores it rather than showing dialogs or toasts.
                if (LoginActivity.this.isFinishing()) {
                    return;
                }
                if (result instanceof RegisterState.Success) {
                    LoginManager.updateTokenInfo(loginToken);
                    onLoginSuccess(true);
                } else if (result instanceof RegisterState.Failure) {
                    showLoginError(true, R.string.account_ui_login_failed, (RegisterState.Failure) result);
                }
            });
        }

        @Override
        public void onError(ErrorCode errorCode) {
            Intrinsics.checkNotNullParameter(errorCode, "errorCode");
            LogKt.error("LoginActivity", "onError:" + errorCode);
            // Raw error codes on this path are not routed through handleLoginError. They are
            // wrapped as a server failure and always shown as the generic login-failed message.
            showLoginError(true, R.string.account_ui_login_failed, new RegisterState.Failure.Server(errorCode));
        }
    };
    public final Lazy<ServerFaultView> serverFaultView = LazyKt.lazy((Function0<ServerFaultView>) () -> findViewById(R.id.server_fault_view));
    public final Lazy<LoadingController> loadingDialog = LazyKt.lazy((Function0<LoadingController>) () -> new LoadingController(LoginActivity.this));
    /**
     * True only while a login started by fillCredentials from intent extras is pending.
     * showXiaomiDialog reads it to skip the Xiaomi prompt, and the email and phone result handlers
     * clear it through resetCredentialsFlag.
     */
    public boolean credentialsLogin;
    /**
     * Progress and success hooks for ThirdPartyRegister, passed in navigateToRegister. On success
     * it shows the logging-in loading state and calls onLoginSuccess(true), so a success dialog
     * appears before the screen finishes.
     */
    public final ThirdPartyRegister.Listener loginTypeListener = new ThirdPartyRegister.Listener() {
        @Override
        public void onStart() {
        }

        @Override
        public void showProgress(int reason) {
            TimeUtils.showLoading(getLoadingDialog(), reason);
        }

        @Override
        public void hideProgress() {
            getLoadingDialog().dismiss();
        }

        @Override
        public void onSuccess() {
            TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
            onLoginSuccess(true);
        }
    };

    static {
        launcher = new Launcher();
    }

    /**
     * setContentView must come first, because every lazy view field and findViewById call below
     * depends on the inflated layout. registerSystemReceivers runs last, and its receivers are
     * unregistered in onDestroy, which assumes this method has run.
     */
    public final void initView() {
        setContentView(R.layout.account_ui_activity_login_layout_new);
        setupTitleBar();
        setRightText(getString(R.string.account_ui_account_faq));
        showRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginManager.requestFaq(LoginActivity.this, "mifit");
            }
        });
        // The FAQ button is wired up but then hidden.
        Button button = showRightTextButton();
        Intrinsics.checkNotNullExpressionValue(button, "rightTitle");
        button.setVisibility(View.GONE);
        setupListeners();
        setupServerHostCheckout();
        showLoginFirstToast();
        setupLoginTypeLongClick();
        setupRegisterDebugLongClick();
        observeServerFault();
        registerSystemReceivers();
    }

    /**
     * Only the "internal" build flavor gets this hook. A long press on the login-type row toggles
     * which login types the view model exposes; other flavors leave the row without a long-click
     * listener.
     */
    public final void setupLoginTypeLongClick() {
        if (!"internal".equals(BuildEnv.flavor)) {
            return;
        }
        View view = findViewById(R.id.layout_login_type);
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    LoginActivity.this.getLoginViewModel().toggleLoginTypes();
                    return true;
                }
            });
        }
    }

    /**
     * Debug builds only: a long press on the register button asks for both storage permissions,
     * and DebugStorageTask runs only when the combined result is granted. A denial does nothing.
     */
    public final void setupRegisterDebugLongClick() {
        if (TimeUtils.getConfig().debug()) {
            findViewById(R.id.tv_register).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    LoginActivity.this.requestStoragePermission();
                    return true;
                }
            });
        }
    }

    /**
     * The server fault view follows the shared flag while this screen is active.
     */
    public final void observeServerFault() {
        AppState.instance.serverFault.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean b2) {
                View view = LoginActivity.this.getServerFaultView();
                Intrinsics.checkNotNullExpressionValue(view, "server_fault_view");
                Intrinsics.checkNotNullExpressionValue(b2, "it");
                view.setVisibility(b2.booleanValue() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void setupServerHostCheckout() {
        // The test-server picker is hidden by default in the layout and is shown and wired only
        // when the config allows changing the server host.
        if (TimeUtils.getConfig().supportSetServerHost()) {
            TextView view = (TextView) findViewById(R.id.checkout_server_tv);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SetTestUrlActivity.start(LoginActivity.this);
                }
            });
        }
    }

    /**
     * Marks history login as active, then stores the AccountManager's current provider under
     * "last_login_provider". onLoginSuccess calls it last, after the other success steps.
     */
    public final void saveLastLoginProvider() {
        TimeUtils.getAccountProvider().setActiveHistoryLogin();
        AccountManager manager = getAccountManager2();
        Intrinsics.checkNotNullExpressionValue(manager, "mAccountManager");
        String provider = manager.getProvider();
        SharedPreferences prefs = LoginStore.prefs;
        // LoginStore.prefs is filled lazily, so the first save creates the account keeper prefs
        // and caches them for later calls.
        if (prefs == null) {
            prefs = TimeUtils.getAccountProvider().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_login_provider", provider);
        editor.apply();
    }

    /**
     * An intent with LOGIN_TYPE "xiaomi" starts the Xiaomi provider login straight from onCreate.
     * Any other value, or no extra, leaves the screen waiting for input.
     */
    public final void handleXiaomiLoginIntent() {
        if (Intrinsics.areEqual("xiaomi", getIntent().getStringExtra("LOGIN_TYPE"))) {
            loginWithProvider("xiaomi");
        }
    }

    /**
     * Path for a user in status one after login. It copies the account avatar into the local
     * person record, saves it, opens the bind-phone or set-info page, starts background processing
     * of login data and closes this screen.
     */
    public final void handleNewUserSetup() {
        PersonInfoManager personInfo = PersonInfoManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(personInfo, "personInfo");
        RecordData userInfoRecord = personInfo.personInfo;
        Intrinsics.checkNotNullExpressionValue(userInfoRecord, "personInfo.userInfo");
        AccountManager manager = getAccountManager2();
        Intrinsics.checkNotNullExpressionValue(manager, "mAccountManager");
        UserInfo userInfo = manager.getUserInfo();
        Intrinsics.checkNotNullExpressionValue(userInfo, "mAccountManager.userInfo");
        userInfoRecord.avatar = userInfo.getAvatar();
        personInfo.saveToDb();
        getLoadingDialog().dismiss();
        AtomicBoolean loginInProgress = LoginFlowManager.loginInProgress;
        TimeUtils.getAccountProvider().goBindPhoneOrSetInfoPage(LoginActivity.this, null, "SetNewUserInfo_ViewNum");
        LogKt.launch("HMProcessLoginDataManager", new ProcessLoginDataTask(null));
        finish();
    }

    public final void resetCredentialsFlag() {
        credentialsLogin = false;
    }

    /**
     * Both receivers are registered here and unregistered in onDestroy. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered, so the two methods must
     * stay paired.
     */
    public final void registerSystemReceivers() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
        IntentFilter filter1 = new IntentFilter("android.intent.action.LOCALE_CHANGED");
        registerReceiver(languageReceiver, filter1);
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission() {
        new RxPermissions(this).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean b2) {
                        Intrinsics.checkNotNull(b2);
                        if (b2) {
                            new DebugStorageTask(LoginActivity.this).execute(new Void[0]);
                        }
                    }
                });
    }

    /**
     * Phone-based password reset. Chinese-only mode calls it directly from the forget-password
     * link, and other modes reach it through the phone option of the reset dialog.
     */
    public final void navigateToForgetPassword() {
        Intent intent = new Intent(this, HMPhoneActivity.class);
        intent.putExtra("forget_password", true);
        startActivity(intent);
    }

    /**
     * Common reset after a failed or abandoned login: hides loading, forgets the provider name and
     * clears the stored token through Keeper. showLoginError, showAccountFrozen,
     * handleAccountException and the WeChat home-key path use it.
     */
    public final void clearLoginState() {
        getLoadingDialog().dismiss();
        loginType = "unkown";
        Keeper.clearToken(this);
    }

    public final void setupTitleBar() {
        Intent intent = getIntent();
        // The "showBack" extra, false when absent, chooses between a title bar with a back button
        // and no title bar at all.
        boolean booleanExtra = intent.getBooleanExtra("showBack", false);
        if (booleanExtra) {
            setupBackTitle();
        } else {
            setStyleFull(BaseTitleActivity.TitleStyle.NONE, -1, "", "", true);
            UserLegalInfoManager.setupAccountTitleStyle(LoginActivity.this);
        }
    }

    /**
     * With a back title bar shown, the username field's top margin is reduced by the title height
     * so the form does not move down. For example, a 200 px margin with a 56 px title height
     * becomes 144 px. Layout params that are not LinearLayout params are left unchanged.
     */
    public final void setupBackTitle() {
        setStyleFull(BaseTitleActivity.TitleStyle.SINGLE_BACK, -1, "", "", true);
        UserLegalInfoManager.setupAccountTitleStyle(LoginActivity.this);
        setTitleBarBackgroundColor(-1);
        EditText text = getEtUsername();
        Intrinsics.checkNotNullExpressionValue(text, "etUsername");
        ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            layoutParams = null;
        }
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
        if (layoutParams1 != null) {
            layoutParams1.topMargin -= getResources().getDimensionPixelSize(R.dimen.common_title_height);
        }
    }

    public final void setupListeners() {
        // Chinese-only mode confirms the CN area before registering. Other modes launch
        // registration at once. Both use request code 1000, whose RESULT_OK result in
        // onActivityResult ends in onLoginSuccess(false).
        getTvRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity activity = LoginActivity.this;
                DialogContainer dialog = activity.getLoadingDialog();
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                RegisterLauncher registerLauncher = new RegisterLauncher(activity, 1000);
                if (TimeUtils.getAccountProvider().isChineseOnly()) {
                    AreaNavigator.confirmArea(activity, dialog, RegionUtils.getAreaByCode("CN"), new RegisterConfirmCallback(registerLauncher));
                } else {
                    registerLauncher.invoke();
                }
            }
        });
        // The third-party provider row scrolls horizontally but has its layout frozen, nested
        // scrolling off and overscroll disabled, so it stays a fixed strip inside the outer
        // NestedScrollView. The adapter must be attached before observeViewModel starts feeding it
        // login types.
        LoginTypeAdapter adapter = new LoginTypeAdapter(this);
        RecyclerView view1 = getThirdPartList();
        Intrinsics.checkNotNullExpressionValue(view1, "rvThirdPart");
        view1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecyclerView view2 = getThirdPartList();
        Intrinsics.checkNotNullExpressionValue(view2, "rvThirdPart");
        view2.setLayoutFrozen(true);
        RecyclerView view3 = getThirdPartList();
        Intrinsics.checkNotNullExpressionValue(view3, "rvThirdPart");
        view3.setNestedScrollingEnabled(false);
        RecyclerView thirdPartList = getThirdPartList();
        Intrinsics.checkNotNullExpressionValue(thirdPartList, "rvThirdPart");
        thirdPartList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView view5 = getThirdPartList();
        Intrinsics.checkNotNullExpressionValue(view5, "rvThirdPart");
        view5.setAdapter(adapter);
        observeViewModel(adapter);

        // One watcher is shared by both fields. The login button is enabled only while both are
        // non-empty; for example, username "a" with an empty password keeps it disabled. The other
        // two callbacks only check their argument.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                final boolean z = getEtUsername().length() != 0 && getEtPassword().length() != 0;
                TextView view = getTvLogin();
                Intrinsics.checkNotNullExpressionValue(view, "tvLogin");
                view.setEnabled(z);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(sequence, "s");
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(sequence, "s");
            }
        };
        getEtUsername().addTextChangedListener(watcher);
        getEtPassword().addTextChangedListener(watcher);
        // Chinese-only mode goes straight to phone reset. Other modes show the reset dialog, which
        // offers email or phone.
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (TimeUtils.getAccountProvider().isChineseOnly()) {
                    navigateToForgetPassword();
                    return;
                }
                LoginActivity.this.showResetPasswordDialog();
            }
        });
        EditText text = getEtPassword();
        Intrinsics.checkNotNullExpressionValue(text, "etPassword");
        ImageView view6 = getIvShowPassword();
        Intrinsics.checkNotNullExpressionValue(view6, "ivShowPassword");
        PasswordToggleKt.bindPasswordToggle(text, view6);
        // The raw field text, without trimming, goes to LoginViewModel.login. The view model then
        // emits an email or phone login event, or an error message, which the observers in
        // observeViewModel handle.
        getTvLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText text = getEtUsername();
                Intrinsics.checkNotNullExpressionValue(text, "etUsername");
                final String userName = text.getText().toString();
                EditText text1 = getEtPassword();
                Intrinsics.checkNotNullExpressionValue(text1, "etPassword");
                final String password = text1.getText().toString();
                getLoginViewModel().login(userName, password);
            }
        });
        View view7 = getTvRegister();
        Intrinsics.checkNotNullExpressionValue(view7, "tvRegister");
        // Registration is shown only when the config supports it. On MiFit-brand devices the
        // login-type toggle icon is also hidden here, and updateLoginTypeVisibility may set it
        // again later.
        view7.setVisibility(!TimeUtils.getConfig().supportRegister() ? View.GONE : View.VISIBLE);
        if (AppBrandUtils.detectBrand(LoginActivity.this) == DeviceBrand.MiFit) {
            View view8 = getLoginTypeIcon();
            if (view8 != null) {
                view8.setVisibility(View.GONE);
            }
        }
        updateUsernameHint();
    }

    /**
     * Offers a feedback form through LoginErrorFragment. Each callback checks isFinishing so a
     * late submit result does not touch a closed screen. A successful submit shows a success
     * status for 800 ms, and a failure shows a failure status that has no listener.
     */
    public final void showFeedbackDialog() {
        FeedbackHelper helper = feedbackHelper;
        FeedbackHelper.Callback callback = new FeedbackHelper.Callback() {
            @Override
            public void onSuccess() {
                if (!LoginActivity.this.isFinishing()) {
                    StatusDialog dialog = LoginActivity.this.getLoadingDialog().getStatusDialog();
                    if (dialog != null) {
                        dialog.showSuccess(LoginActivity.this.getString(R.string.account_ui_feedback_submit_success), 800, new StatusDialog.Listener() { });
                    }
                }
            }

            @Override
            public void onStart() {
                if (!LoginActivity.this.isFinishing()) {
                    TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_submitting_feedback);
                }
            }

            @Override
            public void onFailure() {
                if (!LoginActivity.this.isFinishing()) {
                    StatusDialog dialog = LoginActivity.this.getLoadingDialog().getStatusDialog();
                    if (dialog != null) {
                        dialog.showFailure(LoginActivity.this.getString(R.string.account_ui_feedback_submit_failed), null);
                    }
                }
            }
        };
        Objects.requireNonNull(helper);
        LoginErrorFragment fragment = new LoginErrorFragment();
        fragment.setListener(new FeedbackSubmitListener(helper, callback));
        fragment.show(getSupportFragmentManager(), null);
    }

    public final void showLoginFirstToast() {
        Intent intent = getIntent();
        boolean booleanExtra = intent.getBooleanExtra("showLoginFirst", false);
        if (booleanExtra) {
            Toast.makeText(this, R.string.account_ui_account_login_first, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bottom-aligned dialog on a transparent window. setCancelable(false) means only its three
     * buttons can close it. Each reset option dismisses the dialog before starting the next
     * screen.
     */
    public final void showResetPasswordDialog() {
        View view = View.inflate(this, R.layout.account_ui_dialog_reset_password_type, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }

        view.findViewById(R.id.tv_reset_password_by_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, EmailActivity.class);
                intent.putExtra("FORGET_PASSWORD", true);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_reset_password_by_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                navigateToForgetPassword();
            }
        });
        view.findViewById(R.id.tv_reset_password_cancel).setOnClickListener(new DismissDialogListener(dialog));
    }

    /**
     * The hash comparison only narrows the case, and equals decides. A toast appears only for
     * "facebook", "wechat" or "google"; any other loginType, including "unkown", shows nothing.
     */
    public final void showUninstallTip() {
        String type = loginType;
        int hash = type.hashCode();

        if (hash != -1240244679) {
            if (hash != -791770330) {
                if (hash == 497130182) {
                    if (type.equals("facebook")) {
                        ToastUtils.show(this, getString(R.string.account_ui_facebook_uninstall));
                    }
                }
            } else if (type.equals("wechat")) {
                ToastUtils.show(this, getString(R.string.account_ui_wechat_uninstall));
            }
        } else if (type.equals("google")) {
            ToastUtils.show(this, getString(R.string.account_ui_no_google_play_services_title));
        }
    }

    /**
     * Chinese-only mode asks for a phone number and switches the keyboard to phone input.
     * Otherwise the hint depends on PhoneLoginConfig, phone-or-email versus email only, and the
     * input type is not changed. The language receiver calls this again after a locale change.
     */
    public final void updateUsernameHint() {
        if (TimeUtils.getAccountProvider().isChineseOnly()) {
            getEtUsername().setHint(R.string.account_ui_account_input_phone);
            EditText text = getEtUsername();
            Intrinsics.checkNotNullExpressionValue(text, "etUsername");
            text.setInputType(InputType.TYPE_CLASS_PHONE);
            return;
        }
        if (PhoneLoginConfig.isEnabled()) {
            getEtUsername().setHint(R.string.account_ui_input_phone_or_email);
        } else {
            getEtUsername().setHint(R.string.account_ui_input_email);
        }
    }

    /**
     * Every result first goes to AccountManager, so provider results are handled even when
     * cancelled. Only RESULT_OK results drive the screen below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Serializable response = null;
        super.onActivityResult(requestCode, resultCode, data);
        getAccountManager2().onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 111 and 112 finish the login without the success dialog.
        if (requestCode != 111 && requestCode != 112) {
            // Request 222 comes from startSelectArea. The TYPE_RESPONSE extra picks the outcome.
            // "TYPE_RESPONSE_REGISTER_SUCCESS" shows loading and then the success dialog.
            // "TYPE_RESPONSE" and "TYPE_RESPONSE_PHONE" finish without the dialog, and any other
            // value is ignored.
            if (requestCode == 222) {
                String responseType = null;
                if (data != null) {
                    responseType = data.getStringExtra("TYPE_RESPONSE");
                    response = responseType;
                }

                // No data, or no TYPE_RESPONSE extra, means there is nothing to act on.
                if (response == null) {
                    return;
                }

                int hash = responseType.hashCode();
                if (hash != -82377867) {
                    if (hash != 1858482086) {
                        if (hash == 2085024192) {
                            if (responseType.equals("TYPE_RESPONSE_REGISTER_SUCCESS")) {
                                TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
                                onLoginSuccess(true);
                                return;
                            }

                            return;
                        }
                    } else if (responseType.equals("TYPE_RESPONSE")) {
                        onLoginSuccess(false);
                    }

                    return;
                }

                if (responseType.equals("TYPE_RESPONSE_PHONE")) {
                    onLoginSuccess(false);
                    return;
                }

                return;
            }

            switch (requestCode) {
                // 1000 is the register launcher's request code. Like 1002, it finishes the login
                // without the success dialog.
                case 1000:
                case 1002:
                    onLoginSuccess(false);
                    return;
                // 1001 is the area picker started by setAreaCallback. An extra that is missing or
                // not a CountryCode is passed as null, and the temp-access callback then shows a
                // login error. The callback is replaced right after running, so a later area
                // result cannot run it again.
                case 1001:
                    Serializable areaExtra = null;
                    if (data != null) {
                        areaExtra = data.getSerializableExtra("RESULT_RESELECT_AREA");
                    }

                    CountryCode area = null;
                    if (areaExtra instanceof CountryCode) {
                        area = (CountryCode) areaExtra;
                    }

                    areaCallback.invoke(area);
                    areaCallback = ResetAreaCallback.INSTANCE;
                    return;
                default:
                    return;
            }
        } else {
            onLoginSuccess(false);
        }
    }

    /**
     * initView must run before the Xiaomi and intent handling, because those reach views and the
     * loading dialog through the lazy fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        handleXiaomiLoginIntent();
        Analytics.recordEvent(new CountEventBuilder("Login_ViewNum"));
        handleIntent(getIntent());
    }

    /**
     * Releases the feedback helper, drops both receivers and hides the loading dialog so nothing
     * stays attached to the destroyed window. The receiver calls rely on initView having
     * registered them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        feedbackHelper.release();
        unregisterReceiver(homeKeyReceiver);
        unregisterReceiver(languageReceiver);
        getLoadingDialog().dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new intent delivered to the running screen gets the same credential and token handling as
     * the one from onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Runs on the UI thread, and only when the current login is WeChat and the screen is not
     * finishing. Leaving for the home screen during a WeChat login therefore clears its loading
     * state, provider name and stored token.
     */
    public final void clearWechatLoginOnResume() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (Intrinsics.areEqual("wechat", loginType) && !isFinishing()) {
                    clearLoginState();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard by the decor view's window token, so it works whichever field has
     * focus. If the service is not an InputMethodManager, nothing happens.
     */
    public final void hideKeyboard() {
        Object service = getSystemService(INPUT_METHOD_SERVICE);
        InputMethodManager inputManager = null;
        if (service instanceof InputMethodManager) {
            inputManager = (InputMethodManager) service;
        }

        if (inputManager != null) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * True when a caller started this screen for a result, so the login ends by handing RESULT_OK
     * back to it rather than by opening the next screen.
     */
    public final boolean isPhoneLoginFinished() {
        return getCallingActivity() != null;
    }

    /**
     * Called after a successful login. A caller that expects a result gets RESULT_OK. Otherwise
     * LoginFlowManager opens the next screen. The activity finishes in both cases.
     */
    public final void finishWithResult() {
        if (isPhoneLoginFinished()) {
            setResult(RESULT_OK);
        } else {
            LoginFlowManager.routeAfterLogin(LoginActivity.this);
        }
        finish();
    }

    public final void fillCredentials(Intent intent) {
        String password = null;
        String username;
        if (intent != null) {
            username = intent.getStringExtra("username");
        } else {
            username = null;
        }

        if (intent != null) {
            password = intent.getStringExtra("password");
        }

        if (username != null) {
            getEtUsername().setText(username);
            getEtUsername().setSelection(username.length());
        }

        if (password != null) {
            getEtPassword().setText(password);
            getEtPassword().setSelection(password.length());
        }

        if (username != null && username.length() > 0 && password != null && password.length() > 0) {
            getLoginViewModel().login(username, password);
            credentialsLogin = true;
        }
    }

    /**
     * Both steps run on the same intent, so a null intent is skipped entirely. An intent with
     * credentials and a token starts both logins.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            fillCredentials(intent);
            loginWithToken(intent);
        }
    }

    /**
     * Shows loading and starts a token login on the default AccountManager. The outcome arrives in
     * loginCallback. No loginToken extra means nothing happens.
     */
    public final void loginWithToken(Intent intent) {
        String lt = intent.getStringExtra("loginToken");
        if (lt != null) {
            TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
            AccountManager.getDefault(LoginActivity.this).tokenLogin(lt, null, null, LoginActivity.this.loginCallback);
        }
    }

    /**
     * Chinese-only registration path for an unregistered third-party account. The legal dialog is
     * shown for the CN area, and only confirming it starts ThirdPartyRegister with the current
     * provider and access token. Cancelling does nothing.
     */
    public final void navigateToRegister(String accessToken) {
        CountryCode areaChina = RegionUtils.getAreaByCode("CN");
        UserLegalInfoManager.showLegalDialog(LoginActivity.this, areaChina, new LegalConfirmCallback() {
            @Override
            public void onConfirm() {
                ThirdPartyRegister.start(LoginActivity.this, loginType, accessToken, areaChina, loginTypeListener);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Does nothing unless the global config enables the login-type toggle. Three per-brand tables,
     * indexed by the device brand's ordinal, decide the icon visibility, the default open or
     * closed state and whether the row toggles on click. On a brand whose click entry is 1 or 2
     * with expanded false, the default is applied and then collapse runs, leaving the list hidden.
     */
    public final void updateLoginTypeVisibility(boolean expanded) {
        GlobalConfigHandler.GlobalConfig config = GlobalConfigHandler.getGlobalConfig();
        Intrinsics.checkNotNullExpressionValue(config, "GlobalConfig.get()");
        if (!config.isLoginTypeToggleEnabled()) {
            return;
        }
        LinearLayout loginTypeLayout = (LinearLayout) findViewById(R.id.layout_login_type);
        ImageView toggleIcon = (ImageView) findViewById(R.id.ic_login_type_visibility);
        Intrinsics.checkNotNullExpressionValue(toggleIcon, "loginTypeToggleIcon");
        // Entries 1 and 2 show the toggle icon. Any other entry hides it.
        switch (ChannelSwitchMaps.TOGGLE_ICON[AppBrandUtils.detectBrand(LoginActivity.this).ordinal()]) {
            case 1:
            case 2: {
                toggleIcon.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                toggleIcon.setVisibility(View.GONE);
                break;
            }
        }
        // Hides the provider list with INVISIBLE, which keeps its space in the layout, shows the
        // closed icon and scrolls the form back to the top.
        Function0<Unit> collapse = new Function0<Unit>() {
            private final void apply() {
                RecyclerView view = getThirdPartList();
                Intrinsics.checkNotNullExpressionValue(view, "rvThirdPart");
                view.setVisibility(View.INVISIBLE);
                toggleIcon.setImageResource(R.drawable.account_ui_icon_login_type_closed);
                NestedScrollView scrollView = getScrollView();
                scrollView.smoothScrollTo(0, 0);
            }

            @Override
            public Unit invoke() {
                apply();
                return Unit.INSTANCE;
            }
        };
        // Shows the provider list, shows the open icon and scrolls to the scroll view's maximum
        // scroll amount so the list comes into view.
        Function0<Unit> expand = new Function0<Unit>() {
            private final void apply() {
                RecyclerView view = getThirdPartList();
                Intrinsics.checkNotNullExpressionValue(view, "rvThirdPart");
                view.setVisibility(View.VISIBLE);
                toggleIcon.setImageResource(R.drawable.account_ui_icon_login_type_opened);
                NestedScrollView scrollView = getScrollView();
                NestedScrollView view1 = getScrollView();
                Intrinsics.checkNotNullExpressionValue(view1, "loginScrollView");
                scrollView.smoothScrollTo(0, view1.getMaxScrollAmount());
            }

            @Override
            public Unit invoke() {
                apply();
                return Unit.INSTANCE;
            }
        };

        Unit result;
        // Default state per channel: values 1–3 expand, 4–5 collapse, any other value throws
        // NoWhenBranchMatchedException.
        switch (ChannelSwitchMaps.DEFAULT_STATE[AppBrandUtils.detectBrand(LoginActivity.this).ordinal()]) {
            case 1:
            case 2:
            case 3:
                expand.invoke();
                result = Unit.INSTANCE;
                break;
            case 4:
            case 5: {
                collapse.invoke();

                result = Unit.INSTANCE;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        Unit unit = result;
        Intrinsics.checkNotNullParameter(unit, "$this$checkAllChannel");

        // Only brands whose click entry is 1 or 2 follow the expanded flag and get a tap toggle.
        // Other brands keep the default state applied above.
        switch (ChannelSwitchMaps.CLICK_TOGGLE[AppBrandUtils.detectBrand(LoginActivity.this).ordinal()]) {
            case 1:
            case 2:
                if (expanded) {
                    expand.invoke();
                } else {
                    collapse.invoke();
                }

                // The tap decides from the list's current visibility, not from the expanded flag.
                // The last-provider observer calls this method on each change, and each call
                // replaces the listener.
                loginTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        RecyclerView view = getThirdPartList();
                        Intrinsics.checkNotNullExpressionValue(view, "rvThirdPart");
                        if (view.getVisibility() == View.VISIBLE) {
                            collapse.invoke();
                        } else {
                            expand.invoke();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Empty or null provider and token values are left out of the intent. The picker's RESULT_OK
     * answer returns under request code 222 and is read in onActivityResult.
     */
    public final void startSelectArea(String provider, String accessToken) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(provider)) {
            intent.putExtra("REGISTER_PROVIDER", provider);
        }

        if (!TextUtils.isEmpty(accessToken)) {
            intent.putExtra("REGISTER_ACCESS_TOKEN", accessToken);
        }

        intent.setClass(this, SelectAreaActivity.class);
        startActivityForResult(intent, 222);
    }

    /**
     * Checks the active network first. With no connection it shows a toast and leaves loginType
     * unchanged. loginType is set before the login starts, so the result handlers and the home-key
     * path can read which provider is in use.
     */
    public final void loginWithProvider(String provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkExpressionValueIsNotNull(NetworkUtils.class.getSimpleName(), "this::class.java.simpleName");
        Object systemService = ((Application) LazyKt.lazy(NetworkUtils.ApplicationProducer.INSTANCE).getValue()).getSystemService("connectivity");
        ConnectivityManager connectivityManager;
        if (systemService != null && systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        NetworkInfo activeNetworkInfo;
        boolean connected = connectivityManager != null
                && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isConnected();

        if (connected) {
            LoginManager.initPrivacyHeaders();
            loginType = provider;
            final String message = getString(R.string.account_ui_logining);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.account_ui_logining)");
            Intrinsics.checkParameterIsNotNull(this, "$this$showToast");
            Intrinsics.checkParameterIsNotNull(message, "message");
            CustomToast.makeText(this, message, Toast.LENGTH_SHORT).show();
            CountryCode area = RegionUtils.getArea();
            AccountManager manager = getAccountManager2();
            Activity activity = activityRef.get();
            String type = loginType;
            Intrinsics.checkNotNullExpressionValue(area, "area");
            // The login runs with the current area's country code and the weak activity reference.
            // Results go to the LoginCallback helper, not to loginCallback.
            manager.loginWithoutRef(activity, type, area.countryCode, false, getLoginHelper());
        } else {
            ToastUtils.show(this, getString(R.string.account_ui_no_network_connection));
        }
    }

    /**
     * With showDialog false the screen finishes at once. With true, a success status shows for 800
     * ms and the screen finishes when that status is dismissed.
     */
    public final void onLoginResult(boolean showDialog) {
        if (!showDialog) {
            finishWithResult();
        } else {
            StatusDialog dialog = getLoadingDialog().getStatusDialog();
            if (dialog != null) {
                dialog.showSuccess(getString(R.string.account_ui_login_success), 800, new StatusDialog.Listener() {
                    @Override
                    public void onDismiss(StatusDialog shown) {
                        Intrinsics.checkNotNullParameter(shown, "dialog");
                        finishWithResult();
                    }

                    @Override
                    public void onShow(StatusDialog shown) {
                        Intrinsics.checkNotNullParameter(shown, "dialog");
                    }
                });
            }
        }
    }

    /**
     * Shown for a third-party account with no registration. Register now follows the Chinese-only
     * legal path or opens area selection with the provider and token. Cancel only closes the
     * dialog.
     */
    public final void showUnregisteredDialog(String accessToken) {
        getLoadingDialog().dismiss();
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(LoginActivity.this);
        builder.setMessageRes(R.string.account_ui_gpdr_login_unregiste);
        builder.setPositiveButtonRes(R.string.account_ui_account_register_now, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (TimeUtils.getAccountProvider().isChineseOnly()) {
                    navigateToRegister(accessToken);
                } else {
                    startSelectArea(loginType, accessToken);
                }
            }
        });
        builder.setNegativeButtonRes(R.string.account_ui_cancel, null);
        builder.showDialog(LoginActivity.this.getSupportFragmentManager());
    }

    public final void observeViewModel(LoginTypeAdapter adapter) {
        // Each new list of visible login types replaces the adapter's data through
        // LoginTypesObserver.
        getLoginViewModel().getVisibleLoginTypes().observe(LoginActivity.this, new LoginTypesObserver(adapter));
        getLoginViewModel().getLastProviderLiveData().observe(LoginActivity.this, new Observer<String>() {
            @Override
            public final void onChanged(String provider) {
                boolean hasLastLogin = false;

                // "normezo" and "normezo_phone" only fill the prompt text and leave hasLastLogin
                // false. Other known providers fill the bottom text and expand the row. Case
                // hashes match the strings tested inside.
                if (provider != null) {
                    switch (provider.hashCode()) {
                        case -1240244679:
                            hasLastLogin = provider.equals("google");
                            break;
                        case -791770330:
                            hasLastLogin = provider.equals("wechat");
                            break;
                        case -759499589:
                            hasLastLogin = provider.equals("xiaomi");
                            break;
                        case -433231361:
                            // "normezo_phone" is shown only while phone login is enabled.
                            if (provider.equals("normezo_phone") && PhoneLoginConfig.isEnabled()) {
                                TextView view = getTvLoginPrompt();
                                Intrinsics.checkNotNullExpressionValue(view, "tvLoginPrompt");
                                view.setText(UserLegalInfoManager.getLastLoginTypeName(provider));
                            }
                            break;
                        case 3321844:
                            hasLastLogin = provider.equals("line");
                            break;
                        case 99628432:
                            if (provider.equals("normezo")) {
                                TextView view = getTvLoginPrompt();
                                Intrinsics.checkNotNullExpressionValue(view, "tvLoginPrompt");
                                view.setText(UserLegalInfoManager.getLastLoginTypeName(provider));
                            }
                            break;
                        case 497130182:
                            hasLastLogin = provider.equals("facebook");
                            break;
                        default:
                            break;
                    }

                    if (hasLastLogin) {
                        TextView lastLoginBottomText = getLastLoginBottomText();
                        Intrinsics.checkNotNullExpressionValue(lastLoginBottomText, "lastLoginBottomText");
                        String loginChannel = UserLegalInfoManager.getLastLoginTypeName(provider);
                        lastLoginBottomText.setText(loginChannel);
                    }
                }
                // Runs for every provider value, including null, so the row's open or closed state
                // follows whether a third-party last login was found.
                updateLoginTypeVisibility(hasLastLogin);
            }
        });
        getLoginViewModel().getErrorMessage().observe(LoginActivity.this, new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                // A null message is skipped. Otherwise the keyboard is hidden before the toast is
                // shown.
                if (message != null) {
                    hideKeyboard();
                    ToastUtils.show(LoginActivity.this, message);
                }
            }
        });
        getLoginViewModel().getEmailLoginEvent().observe(LoginActivity.this, new Observer<LoginViewModel.EmailLogin>() {
            @Override
            public final void onChanged(LoginViewModel.EmailLogin emailLogin) {
                if (emailLogin != null) {
                    loginWithEmail(emailLogin);
                }
            }
        });
        getLoginViewModel().getPhoneLoginEvent().observe(LoginActivity.this, new Observer<LoginViewModel.PhoneLogin>() {
            @Override
            public final void onChanged(LoginViewModel.PhoneLogin phoneLogin) {
                if (phoneLogin != null) {
                    loginWithPhone(phoneLogin);
                }
            }
        });
        // handleResource takes three handlers for loading, success and error. Phone errors pass
        // "CN" as the country code, so a temp-access error (0117) goes straight to registerIdV2
        // with CN. Both outcomes clear the credentials flag.
        getPhoneLoginViewModel().getLoginTokenLiveData().observe(LoginActivity.this, new Observer<AccountResource<LoginToken>>() {
            @Override
            public final void onChanged(AccountResource<LoginToken> resource) {
                if (resource != null) {
                    AppUtils.handleResource(resource, () -> {
                                TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
                                return Unit.INSTANCE;
                            },
                            new Function1() {
                                @Override
                                public Object invoke(Object o1) {
                                    LoginToken loginToken = (LoginToken) o1;
                                    Intrinsics.checkNotNullParameter(loginToken, "loginToken");
                                    onLoginToken(loginToken);
                                    resetCredentialsFlag();
                                    return Unit.INSTANCE;
                                }
                            },
                            new Function1() {
                                @Override
                                public Object invoke(Object o1) {
                                    ErrorCode errorCode = (ErrorCode) o1;
                                    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                                    handleLoginError(errorCode, "CN");
                                    resetCredentialsFlag();
                                    return Unit.INSTANCE;
                                }
                            });
                }
            }
        });
    }

    /**
     * A frozen-account screen needs both a user id and the href of the first next action. For
     * example, user id "u1" with an empty action list gives no href, so the generic login error is
     * shown instead. A null error code also falls back to a local failure.
     */
    public final void handleFrozenError(ErrorCode errorCode) {
        String href = null;
        String userId;
        if (errorCode != null) {
            userId = errorCode.getUserId();
        } else {
            userId = null;
        }
        List<NextActions> nextActions;
        if (errorCode != null) {
            nextActions = errorCode.getNextActions();
        } else {
            nextActions = null;
        }
        if (nextActions != null) {
            NextActions action = (NextActions) CollectionsKt.getOrNull(nextActions, 0);
            if (action != null) {
                href = action.getHref();
            }
        }
        boolean userIdEmpty = userId == null || userId.length() == 0;
        boolean hrefEmpty = href == null || href.length() == 0;

        if (!userIdEmpty && !hrefEmpty) {
            showAccountFrozen(userId, href);
        } else {
            RegisterState.Failure accountError;
            if (errorCode != null) {
                accountError = AppUtils.toLoginError(errorCode);
            } else {
                accountError = new RegisterState.Failure.Local("accountFrozen, errorCode = null");
            }

            showLoginError(true, R.string.account_ui_login_failed, accountError);
        }
    }

    /**
     * An empty country code fails locally; otherwise registerIdV2 runs with "normezo" and the temp
     * access, answered by loginCallback.
     */
    public final void registerIdV2Login(String countryCode, String tempAccess) {
        if (TextUtils.isEmpty(countryCode)) {
            showLoginError(true, R.string.account_ui_login_failed, new RegisterState.Failure.Local("loginAccountSystem, countryCode is empty"));
        } else {
            TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
            AccountManager.getDefault(LoginActivity.this).registerIdV2(getApplicationContext(), "normezo", tempAccess, countryCode, loginCallback);
        }
    }

    /**
     * A VIP user finishes through onLoginResult, and a user in status one goes to new-user setup.
     * Any other status leaves the screen open. The pending href, Xiaomi token sync and provider
     * save then run in every case, because finish() does not stop this method.
     */
    public final void onLoginSuccess(boolean showDialog) {
        if (LoginManager.isVipUser()) {
            onLoginResult(showDialog);
        } else if (LoginManager.isStatusOne()) {
            handleNewUserSetup();
        }

        if (!TextUtils.isEmpty(LoginManager.lastHref)) {
            LoginManager.handlePendingAction(LoginManager.lastHref);
        }

        // Xiaomi accounts sync their tokens to BuildEnv. A missing refresh token is replaced with
        // TokenStore.DEFAULT_TOKEN before the sync.
        if (LoginManager.isXiaomiAccount()) {
            AccountManager manager = AccountManager.getDefault(TimeUtils.getAppContext());
            String refreshToken = manager.getUserInfo().getRefreshToken();
            if (refreshToken == null) {
                refreshToken = TokenStore.DEFAULT_TOKEN;
            }

            BuildEnv.syncTokens(refreshToken, manager.getUserInfo().getAccessToken(), manager.getUserInfo().getThirdId(), manager.getUserInfo().getExpiresIn());
        }

        saveLastLoginProvider();
    }

    /**
     * Phone login always submits with region "CN" and prefix "+86". Results arrive through the
     * PhoneLoginViewModel token LiveData observed in observeViewModel.
     */
    public final void loginWithPhone(LoginViewModel.PhoneLogin phoneLogin) {
        getPhoneLoginViewModel().submitForm(phoneLogin.getPhone(), phoneLogin.getPassword(), "CN", "+86");
    }

    /**
     * Email login uses the region of the currently selected area. Its errors pass no country code,
     * so a temp-access error must take the country from the error data or from an area choice.
     */
    public final void loginWithEmail(LoginViewModel.EmailLogin emailLogin) {
        TimeUtils.showLoading(getLoadingDialog(), R.string.account_ui_logining);
        AccountManager manager = getAccountManager2();
        String account = emailLogin.getEmail();
        String password = emailLogin.getPassword();
        CountryCode area = RegionUtils.getArea();
        Intrinsics.checkNotNullExpressionValue(area, "SelectAreaHelper.getArea()");
        manager.login(account, password, area.region, false, new IAccount.Callback<LoginToken, ErrorCode>() {
            @Override
            public void onSuccess(LoginToken loginToken) {
                Intrinsics.checkNotNullParameter(loginToken, "loginToken");
                onLoginToken(loginToken);
                resetCredentialsFlag();
            }

            @Override
            public void onError(ErrorCode errorCode) {
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                handleLoginError(errorCode, null);
                resetCredentialsFlag();
            }
        });
    }

    /**
     * Routes errors by code. "401" asks whether this is a Xiaomi account: yes starts Xiaomi login,
     * no shows the wrong account-or-password status. "C010000" only hides loading. "0114", "0115"
     * and "0122" go to account-exception handling, "0121" to frozen handling and "0117" to temp
     * access. Any other code shows the generic failure.
     */
    public final void handleLoginError(ErrorCode errorCode, String countryCode) {
        LogKt.error("LoginActivity", "onError:" + errorCode);
        String code = errorCode.getErrorCode();
        if (Intrinsics.areEqual(code, "401")) {
            showXiaomiDialog(new Function0<Unit>() {
                                 private final void apply() {
                                     loginWithProvider("xiaomi");
                                 }

                                 @Override
                                 public Unit invoke() {
                                     apply();
                                     return Unit.INSTANCE;
                                 }
                             }, new Function0<Unit>() {
                                 private final void apply() {
                                     StatusDialog dialog = getLoadingDialog().getStatusDialog();
                                     if (dialog != null) {
                                         dialog.showFailure(getString(R.string.account_ui_account_account_or_pwd_incorrect), null);
                                     }
                                 }

                                 @Override
                                 public Unit invoke() {
                                     apply();
                                     return Unit.INSTANCE;
                                 }
                             }
            );
        } else if (Intrinsics.areEqual(code, "C010000")) {
            getLoadingDialog().dismiss();
        } else {
            HashSet exceptionCodes = new HashSet();
            exceptionCodes.add("0114");
            exceptionCodes.add("0115");
            exceptionCodes.add("0122");
            if (exceptionCodes.contains(code)) {
                handleAccountException(errorCode);
            } else if (Intrinsics.areEqual(code, "0121")) {
                handleFrozenError(errorCode);
            } else if (Intrinsics.areEqual(code, "0117")) {
                handleTempAccess(errorCode, countryCode);
            } else {
                showLoginError(true, R.string.account_ui_login_failed, AppUtils.toLoginError(errorCode));
            }
        }
    }

    /**
     * Without a temp access token the error is shown. Otherwise the country code comes from the
     * argument first, then from the error's data, and failing both the user picks an area. In the
     * last case loading is hidden before the picker opens.
     */
    public final void handleTempAccess(ErrorCode errorCode, String countryCode) {
        final String tempAccess = errorCode.getTempAccess();
        if (TextUtils.isEmpty(tempAccess)) {
            LogKt.error("LoginActivity", "has not access!");
            showLoginError(true, R.string.account_ui_login_failed, AppUtils.toLoginError(errorCode));
        } else if (countryCode != null) {
            Intrinsics.checkNotNullExpressionValue(tempAccess, "tempAccess");
            registerIdV2Login(countryCode, tempAccess);
        } else if ((errorCode.getData() != null) && !TextUtils.isEmpty(errorCode.getData().getCountryCode())) {
            Data data = errorCode.getData();
            Intrinsics.checkNotNullExpressionValue(data, "errorCode.data");
            String dataCountryCode = data.getCountryCode();
            Intrinsics.checkNotNullExpressionValue(dataCountryCode, "errorCode.data.countryCode");
            String access = tempAccess;
            Intrinsics.checkNotNullExpressionValue(access, "tempAccess");
            registerIdV2Login(dataCountryCode, access);
        } else {
            getLoadingDialog().dismiss();

            // Receives the picked area through onActivityResult request 1001. A null area or empty
            // country code shows the original error, and anything else retries through
            // registerIdV2Login with the temp access.
            Function1 callback = new Function1() {
                private final void apply(CountryCode area) {
                    String areaCode = null;
                    if (area != null) {
                        areaCode = area.countryCode;
                    }

                    if (areaCode == null || areaCode.length() == 0) {
                        showLoginError(true, R.string.account_ui_login_failed, AppUtils.toLoginError(errorCode));
                    } else {
                        String access = tempAccess;
                        Intrinsics.checkNotNullExpressionValue(access, "tempAccess");
                        registerIdV2Login(areaCode, access);
                    }

                }

                @Override
                public Object invoke(Object o1) {
                    apply((CountryCode) o1);
                    return Unit.INSTANCE;
                }
            };
            setAreaCallback(callback);
        }
    }

    /**
     * Only WeChat and Xiaomi logins are counted, as a success or fail value under "Login_Result".
     * Other providers and plain logins record nothing.
     */
    public final void recordLoginResult(boolean success) {
        if (Intrinsics.areEqual("wechat", loginType)) {
            CountEventBuilder builder = new CountEventBuilder("Login_Result");
            String value;
            if (success) {
                value = "WeixinSuccess";
            } else {
                value = "WeixinFail";
            }

            CountEventBuilder event = builder.setValue(value);
            Analytics.recordEvent(event);
        } else if (Intrinsics.areEqual("xiaomi", loginType)) {
            CountEventBuilder builder = new CountEventBuilder("Login_Result");
            String value;
            if (success) {
                value = "XiaomiSuccess";
            } else {
                value = "XiaomiFail";
            }

            CountEventBuilder event = builder.setValue(value);
            Analytics.recordEvent(event);
        }
    }

    /**
     * The picker result arrives asynchronously in onActivityResult, so storing the callback after
     * starting the picker still comes first. areaCallback is static, so it is shared by every
     * instance.
     */
    public final void setAreaCallback(Function1<? super CountryCode, Unit> callback) {
        SelectAreaActivity.startReselectArea(this, 1001);
        areaCallback = callback;
    }

    /**
     * Same flow as loginCallback's success handler, but a failure is shown with the
     * phone-login-failed message. The email and phone paths use it.
     */
    public final void onLoginToken(LoginToken loginToken) {
        Intrinsics.checkNotNullParameter(loginToken, "loginToken");
        LoginFlowManager.loginAsync(result -> {
            if (!isFinishing()) {
                if (result instanceof RegisterState.Success) {
                    LoginManager.updateTokenInfo(loginToken);
                    onLoginSuccess(true);
                } else if (result instanceof RegisterState.Failure) {
                    showLoginError(true, R.string.account_ui_phone_login_failed, (RegisterState.Failure) result);
                }

            }
        });
    }

    public final void showLoginError(boolean showFeedback, int res, RegisterState.Failure result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String message;
        // Debug builds append the failure detail on a new line after the message, for example the
        // login-failed text, a newline, then the detail.
        if (TimeUtils.getConfig().debug()) {
            message = getString(res) + "\n" + result.detail;
        } else {
            message = getString(res);
            final String getString = "getString(res)";
            Intrinsics.checkNotNullExpressionValue(message, getString);
        }

        String tag;
        if ((Object) result instanceof RegisterState.Success) {
            LoginSuccessMessage lm = LoginSuccessMessage.INSTANCE;
            tag = "LoginActivity";
            LogKt.debug(tag, lm);
        } else if (result instanceof RegisterState.Failure) {
            LoginErrorMessage lm = new LoginErrorMessage(result);
            tag = "LoginActivity";
            LogKt.debug(tag, lm);
        }

        // After the toast, the login is reset and the stored uid fields are cleared: both uid
        // strings and the security string become null and the numeric uid becomes -1. Because the
        // value is empty, the encrypted security key is stored as null as well.
        ToastUtils.show(this, message);
        clearLoginState();
        SharedPreferences prefs = PrefsStore.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        String cleared = null;
        editor.putString("normezo_uid", cleared);
        editor.putString("third_uid", cleared);
        editor.putLong("uid", -1L);
        editor.putString("security", cleared);
        String encrypted;
        if (TextUtils.isEmpty(cleared)) {
            encrypted = cleared;
        } else {
            encrypted = Base64.encodeToString(cleared.getBytes(), Base64.NO_WRAP);
        }

        editor.putString("security_encrypt", encrypted);
        editor.apply();
        recordLoginResult(false);
        // The feedback dialog is offered only when the caller asks for it and the device has a
        // connected active network. Offline users get the toast alone.
        if (showFeedback) {
            boolean connected = false;
            Intrinsics.checkExpressionValueIsNotNull(NetworkUtils.class.getSimpleName(), "this::class.java.simpleName");
            Application application = (Application) LazyKt.lazy(NetworkUtils.ApplicationProducer.INSTANCE).getValue();
            String serviceName = "connectivity";
            Object service = application.getSystemService(serviceName);
            ConnectivityManager connectivityManager = null;
            if (service != null) {
                if (service instanceof ConnectivityManager) {
                    connectivityManager = (ConnectivityManager) service;
                }
            }
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    connected = true;
                }
            }

            if (connected) {
                showFeedbackDialog();

            }

        }
    }

    /**
     * The prompt is skipped, and onNo runs directly, when the config hides it or the login came
     * from intent credentials. The first listeners are replaced after the dialog is created, so
     * each click dismisses the dialog before running its callback. If the screen is finishing, the
     * dialog is never shown.
     */
    public final void showXiaomiDialog(Function0<Unit> onYes, Function0<Unit> onNo) {
        if (!TimeUtils.getConfig().isShowXiaomiAccountWhenFail()) {
            onNo.invoke();
        } else {
            if (credentialsLogin) {
                onNo.invoke();
            } else {
                View mView = View.inflate(this, R.layout.account_ui_dialog_is_mi_account, null);

                mView.findViewById(R.id.tv_xiaomi_account_yes)
                        .setOnClickListener(new XiaomiYesClickListener(onYes));
                mView.findViewById(R.id.tv_xiaomi_account_no)
                        .setOnClickListener(new XiaomiNoClickListener(onNo));
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(mView)
                        .setCancelable(false)
                        .create();
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                }
                if (!isFinishing()) {
                    dialog.show();
                }
                mView.findViewById(R.id.tv_xiaomi_account_yes).setOnClickListener(new XiaomiYesDismissListener(dialog, onYes));
                mView.findViewById(R.id.tv_xiaomi_account_no).setOnClickListener(new XiaomiNoDismissListener(dialog, onNo));
            }
        }
    }

    /**
     * Clears the login first, then shows the frozen-account fragment with the user id. Its thaw
     * button opens the href from the error through AccountFrozenListener.
     */
    public final void showAccountFrozen(String userId, String url) {
        clearLoginState();
        AccountErrorFragment.Builder builder = AccountErrorFragment.Builder.create();
        builder.setTitle(R.string.account_ui_account_frozen)
                .setAccountId(userId)
                .setContent(R.string.account_ui_account_frozen_tips)
                .setSettingButton(R.string.account_ui_account_thaw, new AccountFrozenListener(url))
                .show(LoginActivity.this);
    }

    /**
     * Clears the login and the stored uid and security fields, as showLoginError does. With a user
     * id it shows an account error fragment with the feedback message. Without one it calls
     * showLoginError with feedback off, which clears the same fields again and offers no feedback
     * dialog.
     */
    public final void handleAccountException(ErrorCode errorCode) {
        clearLoginState();
        SharedPreferences prefs = PrefsStore.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("normezo_uid", null);
        editor.putString("third_uid", null);
        editor.putLong("uid", -1L);
        editor.putString("security", null);
        String encrypted;
        if (TextUtils.isEmpty(null)) {
            encrypted = null;
        } else {
            encrypted = Base64.encodeToString(((String) null).getBytes(), Base64.NO_WRAP);
        }

        editor.putString("security_encrypt", encrypted);
        editor.apply();
        String userId = null;
        if (errorCode != null) {
            userId = errorCode.getUserId();
        }
        boolean userIdEmpty = userId == null || userId.length() == 0;

        if (userIdEmpty) {
            RegisterState.Failure failure;
            if (errorCode != null) {
                failure = AppUtils.toLoginError(errorCode);
            } else {
                failure = new RegisterState.Failure.Local("accountException, errorCode = null");
            }

            showLoginError(false, R.string.account_ui_login_failed, failure);
        } else {
            AccountErrorFragment.Builder builder = AccountErrorFragment.Builder.create();
            builder.setTitle(R.string.account_ui_login_failed)
                    .setAccountId(userId)
                    .setContent(R.string.account_ui_account_feedback_message)
                    .show(LoginActivity.this);
        }
    }

    /**
     * These getters unwrap the lazy fields. The view ones call findViewById on first access, so
     * none may run before setContentView in initView.
     */
    public final TextView getLastLoginBottomText() {
        return (TextView) lastLoginBottomText.getValue();
    }

    public final NestedScrollView getScrollView() {
        return (NestedScrollView) scrollView.getValue();
    }

    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) loginViewModelLazy.getValue();
    }

    public final AccountManager getAccountManager2() {
        return (AccountManager) accountManagerLazy.getValue();
    }

    public final LoginCallback getLoginHelper() {
        return (LoginCallback) loginHelper.getValue();
    }

    public final PhoneLoginViewModel getPhoneLoginViewModel() {
        return (PhoneLoginViewModel) phoneLoginViewModelLazy.getValue();
    }

    public final RecyclerView getThirdPartList() {
        return (RecyclerView) rvThirdPart.getValue();
    }

    public final ServerFaultView getServerFaultView() {
        return (ServerFaultView) serverFaultView.getValue();
    }

    public final TextView getTvLogin() {
        return (TextView) tvLogin.getValue();
    }

    public final TextView getTvLoginPrompt() {
        return (TextView) tvLoginPrompt.getValue();
    }

    public final TextView getTvRegister() {
        return (TextView) tvRegister.getValue();
    }

    public final DialogContainer getLoadingDialog() {
        return (DialogContainer) loadingDialog.getValue();
    }

    public final EditText getEtPassword() {
        return (EditText) etPassword.getValue();
    }

    public final EditText getEtUsername() {
        return (EditText) etUsername.getValue();
    }

    public final View getLoginTypeIcon() {
        return (View) loginTypeIcon.getValue();
    }

    public final ImageView getIvShowPassword() {
        return (ImageView) ivShowPassword.getValue();
    }
}
