/*
 * Drives account login from start to finish. A LoginTask clears the previous login data on a
 * background thread, then loginAndSync runs performLogin. performLogin prepares the local
 * database, loads or creates the profile and saves it. For VIP users it also syncs settings,
 * devices and goals, and it finally runs the after-login hooks, returning a RegisterState. Back on
 * the main thread, the task records whether a phone is bound, sometimes after listing the bound
 * accounts, and passes the state to the caller's callback; routeAfterLogin reads that flag to
 * choose the next screen.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import androidx.annotation.Keep;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.normezo.account.ui.BindPhoneForRegisterActivity;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.BindAccount;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

/**
 * Runs the login pipeline: local database setup, profile fetch and sync,
 * and routing after login.
 */
public class LoginFlowManager {

    /**
     * Set for the whole of loginAndSync and cleared in its finally block, so an exception never
     * leaves it set.
     */
    public static final AtomicBoolean loginInProgress = new AtomicBoolean(false);

    public interface LoginResultCallback {
        void onResult(RegisterState result);
    }

    /**
     * Runs the login pipeline while marking a login as in progress.
     */
    public static RegisterState loginAndSync(int loginType) {
        // Any Exception from the pipeline becomes an Unexpected failure instead of propagating to
        // the caller.
        try {
            loginInProgress.set(true);
            return performLogin(loginType);
        } catch (Exception e) {
            return new RegisterState.Failure.LoginError.Unexpected(e);
        } finally {
            loginInProgress.set(false);
        }
    }

    /**
     * Opens the phone binding page when the phone is not bound yet and binding is required,
     * otherwise the main tab page.
     */
    public static void routeAfterLogin(Context context) {
        SharedPreferences prefs = LoginStore.prefs;
        // The prefs are created on first use and cached in LoginStore.prefs; the same lazy pattern
        // repeats throughout this class.
        if (prefs == null) {
            prefs = TimeUtils.getAccountProvider().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        if (!prefs.getBoolean("KEY_ALREADY_BIND_PHONE", false)) {
            boolean bindPhoneRegion = RegionUtils.isBindPhoneRegion(RegionUtils.getCurrentRegion());
            boolean supportNoAreaBindPhone = TimeUtils.getRegionConfig().supportNoAreaBindPhone();
            // The binding page opens only when the stored flag is false and either the user is in
            // mainland, or the current region requires binding and the region config allows
            // binding without an area. Otherwise control falls through to the main tab page.
            if (LoginManager.isInMainland() || bindPhoneRegion && supportNoAreaBindPhone) {
                context.startActivity(new Intent(context, BindPhoneForRegisterActivity.class));
                return;
            }
        }
        TimeUtils.getAccountProvider().goMainTabPage(context);
    }

    public static void loginAsync(LoginResultCallback callback) {
        // Type 1 runs the full pipeline, including the user info request.
        new LoginTask(1, callback).execute(new Void[0]);
    }

    /**
     * The login pipeline. Type 2 skips fetching the user info from the server;
     * type 3 keeps the local database and clears the cached records instead.
     */
    public static RegisterState performLogin(int loginType) {
        AccountManager accountManager =
                AccountManager.getDefault(TimeUtils.getAppContext());

        // Type 3 keeps the existing local database. Every other type initializes it for the
        // current third-party id and uid.
        if (loginType != 3) {
            TimeUtils.getAccountProvider().initDB(
                    TimeUtils.getAppContext(),
                    accountManager.getUserInfo().getThirdId(),
                    accountManager.getCurrentUid());
        }

        // The LoginCheck is resolved from Koin's root scope, and resolved a second time the same
        // way if the first lookup returns null.
        KClass loginCheckClass = Reflection.getOrCreateKotlinClass(LoginCheck.class);
        Koin scopeManager = KoinHolder.getKoinApplication().getKoin();
        Object loginCheck = scopeManager.getScopeRegistry().getRootScope().get(loginCheckClass, null, null);
        if (loginCheck == null) {
            Koin retryManager = KoinHolder.getKoinApplication().getKoin();
            loginCheck = retryManager.getScopeRegistry().getRootScope().get(loginCheckClass, null, null);
        }

        // A failed check starts the profile country task asynchronously; login continues without
        // waiting for it.
        if (!((LoginCheck) loginCheck).check()) {
            new LoginManager.ProfileCountryTask(false).execute(new Void[0]);
        }

        UserIdRequest userBo;
        // Type 2 starts from an empty request object instead of server data; its userId is filled
        // in below.
        if (loginType == 2) {
            userBo = new UserIdRequest();
        } else {
            // The listener fills response, and response is checked right after requestUrl returns,
            // so the request must have completed by then.
            HttpResponse response = new HttpResponse();
            ModelSyncListener listener = new ModelSyncListener(response);

            Map<String, Object> params = WebRequestHelper.buildAuthParams();
            WebRequestHelper.requestUrl(
                    HostConfig.resolveUrl("normezo.health.getUserInfo.json"),
                    params, HttpMethod.GET, true, listener);

            // A failed request returns before any profile or database record is written.
            if (!response.isHttpSuccess()) {
                return RegisterState.Failure.LoginError.UserInfoFailed.INSTANCE;
            }

            // This Gson registers custom adapters for the profile type token, ProfileValue, String
            // and Long. It leaves characters such as < and & unescaped.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(new ProfileTypeToken().getType(), TypeTokenAdapter.INSTANCE);
            gsonBuilder.registerTypeAdapter(ProfileValue.class, ProfileValueAdapter.INSTANCE);
            gsonBuilder.registerTypeAdapter(String.class, StringAdapter.INSTANCE);
            gsonBuilder.registerTypeAdapter(Long.class, LongAdapter.INSTANCE);
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();

            // The body is decoded as UTF-8 JSON and its data field is mapped to UserIdRequest.
            // optString yields a nested object as JSON text, and a missing field becomes {}, which
            // gives default fields. A JSONException leaves userBo null, so the assignment below
            // throws, and loginAndSync reports that as Unexpected.
            try {
                userBo = gson.fromJson(new JSONObject(new String(response.responseBody, StandardCharsets.UTF_8))
                        .optString("data", "{}"), UserIdRequest.class);
            } catch (JSONException e) {
                e.printStackTrace();
                userBo = null;
            }
        }

        // Whatever the server returned, userId is replaced by the local account's current uid.
        userBo.userId = accountManager.getCurrentUid();

        if (loginType != 3) {
            PersonInfoManager pip = PersonInfoManager.getInstance();
            pip.init(userBo);
            RecordData personInfo = pip.personInfo;
            // A profile without a positive start time takes the account nickname as its label.
            if (personInfo.startTime <= 0L) {
                personInfo.label = accountManager.getUserInfo().getNickName();
            }
            pip.saveToDb();
            LoginManager.replaceUserLocalData(
                    accountManager.getCurrentUid(),
                    accountManager.getUserInfo().getThirdId());
        } else {
            // Type 3 empties the export target and data record tables, then saves the profile
            // without replacing the user's local data.
            AppDatabaseManager.getInstance().database.exportTargetDao.deleteAll();
            AppDatabaseManager.getInstance().database.dataRecordDao.deleteAll();
            PersonInfoManager pip = PersonInfoManager.getInstance();
            pip.init(userBo);
            pip.saveToDb();
        }

        // For VIP users, a false from syncUserSettings or from getDeviceListFromServer ends login
        // with SyncFailed. The goal request, goal sync, data sync and initData run only after both
        // succeed.
        if (LoginManager.isVipUser()) {
            boolean synced;
            if (TimeUtils.getAccountProvider().syncUserSettings(TimeUtils.getAppContext())) {
                // Keep the earlier of the cached and the stored create time
                Long cachedCreateTime = CreateTimeCache.value.get();
                // Example: a cached 1000 with a stored 2000 leaves 1000, and a cached 3000 leaves
                // 2000. With nothing cached, the stored value stays.
                if (cachedCreateTime != null) {
                    long createTime = cachedCreateTime;
                    RecordData personInfo = PersonInfoManager.getInstance().personInfo;
                    if (createTime < personInfo.startTime) {
                        personInfo.startTime = createTime;
                    }
                }
                if (TimeUtils.getAccountProvider().getDeviceListFromServer()) {
                    Map<String, Object> goalParams = WebRequestHelper.buildAuthParams();
                    // The cast requires buildAuthParams to return a HashMap. The request sends
                    // fuid -1, goal_type 1, empty stime and etime, and the profile's code as
                    // userid.
                    HashMap<String, Object> goalParamMap = (HashMap<String, Object>) goalParams;
                    goalParamMap.put("fuid", -1);
                    goalParamMap.put("goal_type", 1);
                    goalParamMap.put("etime", "");
                    goalParamMap.put("stime", "");
                    goalParamMap.put("userid", PersonInfoManager.getInstance().personInfo.code);
                    WebRequestHelper.requestUrl(
                            HostConfig.resolveUrl("normezo.health.scale.usergoal.getusergoallist.json"),
                            goalParams, HttpMethod.POST, false, new UserGoalCallback());
                    GoalSyncer.sync(true, null);
                    TimeUtils.getAccountProvider().syncNeededUserData();
                    TimeUtils.getAccountProvider().initData();
                    synced = true;
                } else {
                    synced = false;
                }
            } else {
                synced = false;
            }
            if (!synced) {
                return RegisterState.Failure.LoginError.SyncFailed.INSTANCE;
            }
        }

        // The flag is written before the after-login hooks run, so it stays set even when they
        // fail.
        PrefsStore.prefs.edit().putBoolean("need_update_running", true).apply();

        // A hook failure returns AfterLoginFailed, while the profile and sync results stored above
        // remain in place.
        try {
            TimeUtils.getAccountProvider().afterLoginSuccess(loginType, userBo);
            LoginHooks.onLogin(loginType);
        } catch (Exception e) {
            return new RegisterState.Failure.LoginError.AfterLoginFailed(e);
        }

        // Except for type 3, an IndexHolder(1) event is posted and the profile start time is
        // stored as create_time. commit writes it synchronously, unlike the apply calls elsewhere.
        if (loginType != 3) {
            EventBus.getDefault().post(new IndexHolder(1));
            long startTime = PersonInfoManager.getInstance().personInfo.startTime;
            LogKt.logVerboseFormatted("SportDataManager", TextHelpers.concatLong("keep save createTime: ", startTime));
            SharedPreferences store = LoginStore.prefs;
            if (store == null) {
                store = TimeUtils.getAccountProvider().initAccountKeeper();
                LoginStore.prefs = store;
            }
            SharedPreferences.Editor timeEditor = store.edit();
            timeEditor.putLong("create_time", startTime);
            timeEditor.commit();
        }

        return RegisterState.Success.INSTANCE;
    }

    public static void refreshLoginAsync(LoginResultCallback callback) {
        // Type 2 reuses the login flow but skips the user info request.
        new LoginTask(2, callback).execute(new Void[0]);
    }

    /**
     * Records whether one of the bound accounts is a phone binding.
     */
    public static class BindAccountCallback implements IAccount.Callback {

        public final LoginResultCallback callback;

        public BindAccountCallback(LoginResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object o) {
            List<BindAccount> accounts = (List<BindAccount>) o;

            // The first account whose third type passes isNormezoProvider sets the bind flag to
            // true and stops the loop. An empty list or no match stores false. Success is reported
            // in both cases.
            for (BindAccount ba : accounts) {
                if (LoginManager.isNormezoProvider(ba.getThirdType())) {
                    SharedPreferences prefs = LoginStore.prefs;
                    if (prefs == null) {
                        prefs = TimeUtils.getAccountProvider().initAccountKeeper();
                        LoginStore.prefs = prefs;
                    }
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("KEY_ALREADY_BIND_PHONE", true);
                    editor.apply();

                    this.callback.onResult(RegisterState.Success.INSTANCE);
                    return;
                }
            }

            SharedPreferences prefs = LoginStore.prefs;
            if (prefs == null) {
                prefs = TimeUtils.getAccountProvider().initAccountKeeper();
                LoginStore.prefs = prefs;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_ALREADY_BIND_PHONE", false);
            editor.apply();

            this.callback.onResult(RegisterState.Success.INSTANCE);
        }

        @Override
        public void onError(Object o) {
            // A lookup error is logged and reported as an AccountError carrying its code, and the
            // bind flag is left unchanged.
            ErrorCode code = (ErrorCode) o;
            LogKt.logInfo("HMProcessLoginDataManager", new BindErrorMessage(code));
            this.callback.onResult(new RegisterState.Failure.AccountError(code));
        }
    }

    /**
     * Async task that executes the login pipeline and reports results.
     */
    public static class LoginTask extends AsyncTask<Void, Void, RegisterState> {

        public final LoginResultCallback callback;
        public final int type;

        public LoginTask(int type, LoginResultCallback callback) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public RegisterState doInBackground(Void... params) {
            // This catch also covers clearLocalLoginData, which runs outside loginAndSync.
            try {
                this.clearLocalLoginData();
                return LoginFlowManager.loginAndSync(this.type);
            } catch (Exception e) {
                return new RegisterState.Failure.LoginError.Unexpected(e);
            }
        }

        @Override
        public void onPostExecute(RegisterState result) {
            super.onPostExecute(result);
            // True when the current provider passes isNormezoProvider.
            boolean isInternational = LoginManager.isNormezoProvider(
                    AccountManager.getDefault(TimeUtils.getAppContext()).getProvider());

            Objects.requireNonNull(result);
            // Only a successful login whose provider fails isNormezoProvider waits on the
            // bound-account list; the callback then fires from BindAccountCallback. Every other
            // case, failures included, stores the provider check as the bind flag and reports the
            // result at once.
            if (result instanceof RegisterState.Success && !isInternational) {
                // Look up the bound accounts before reporting success
                AccountManager accountManager =
                        AccountManager.getDefault(TimeUtils.getAppContext());
                BindAccountCallback bindCallback = new BindAccountCallback(this.callback);
                accountManager.listAccount(false, bindCallback);
            } else {
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountProvider().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("KEY_ALREADY_BIND_PHONE", isInternational);
                editor.apply();

                this.callback.onResult(result);
            }
        }

        public final void clearLocalLoginData() {
            AccountManager accountManager =
                    AccountManager.getDefault(TimeUtils.getAppContext());
            // keepDataRemoveData runs for the current uid before the uids are written to prefs.
            TimeUtils.getAccountProvider().keepDataRemoveData(accountManager.getCurrentUid());

            String currentUid = accountManager.getCurrentUid();
            String thirdUid = accountManager.getUserInfo().getThirdId();

            SharedPreferences.Editor editor = PrefsStore.prefs.edit();
            editor.putString("normezo_uid", currentUid);
            editor.putString("third_uid", thirdUid);
            // The numeric uid is reset to -1. putString with a null value removes the key, and
            // since the key is null the encrypted copy is null too, so both security entries are
            // removed.
            editor.putLong("uid", -1L);
            String securityKey = null;
            editor.putString("security", securityKey);
            editor.putString("security_encrypt",
                    !TextUtils.isEmpty(securityKey)
                            ? Base64.encodeToString(securityKey.getBytes(), Base64.NO_WRAP)
                            : securityKey);
            editor.apply();

            LoginManager.refreshHttpDns();
        }
    }
}
