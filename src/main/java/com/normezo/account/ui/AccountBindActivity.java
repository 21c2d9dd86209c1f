/*
 * Shows the account and security screen, with rows for phone, Mi, WeChat, Google and Facebook
 * sign-ins, and binds or unbinds each one through AccountManager. onCreate reads an
 * AccountBindInfo from the intent, and refreshBindStates turns its type-to-account map into row
 * state and click handlers. A bind click checks the network, may first re-register a device auth
 * key in BindKeyTask, then calls performBind. The phone type goes to PhoneBindActivity instead. A
 * third-party bind or any unbind shows a success message from one shared StatusDialog and finishes
 * the activity when that message is dismissed.
 */
package com.normezo.account.ui;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.normezo.account.ui.bind.PhoneBindActivity;
import com.normezo.account.ui.view.ItemView;
import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.BindAccount;
import com.normezo.passport.entity.BindResult;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AccountBindInfo;
import unnamed.AppBrandUtils;
import unnamed.BuildEnv;
import unnamed.AppContext;
import kotlin.LazyKt;
import unnamed.AuthKeyLogMessage;
import unnamed.CommonUtilsKt;
import unnamed.CustomToast;
import unnamed.StatusDialog;
import unnamed.DeviceAuthKey;
import unnamed.DeviceBrand;
import unnamed.DeviceSourceConstants;
import unnamed.DismissClickListener;
import unnamed.WebRequestListener;
import kotlin.jvm.functions.Function0;
import unnamed.HostConfig;
import unnamed.HttpMethod;
import unnamed.HttpResponse;
import unnamed.InvokingClickListener;
import unnamed.LogKt;
import unnamed.LoginManager;
import unnamed.LoginStore;
import unnamed.PrefsStore;
import unnamed.ResponseHandler;
import unnamed.ToastUtils;
import kotlin.Unit;
import unnamed.UserLegalInfoManager;
import unnamed.WebRequestHelper;
import unnamed.WebResponse;
import unnamed.WeekdayHelper;

public class AccountBindActivity extends BaseTitleActivity {
    public TextView destroyAccountView;
    public AccountManager accountManager;
    /**
     * Created on the first showLoading call and reused after that. It is hidden after errors and
     * dismissed in onDestroy.
     */
    public StatusDialog loadingDialog;
    public ItemView wechatItem;
    public ItemView miItem;
    public ItemView facebookItem;
    public ItemView googleItem;
    public ItemView phoneItem;
    /**
     * Bind state from the launching intent. A non-empty value under a type key marks that type as
     * bound, and onActivityResult adds the phone entry locally.
     */
    public AccountBindInfo accountInfo;
    /**
     * These types are hidden in the China region, and "normezo_phone" is shown only there. setupItem
     * keeps the two rules mutually exclusive.
     */
    public final List<String> thirdPartyAccounts = Arrays.asList("google", "facebook");

    /**
     * Click target of the destroy-account text; it hands this activity to the account service's
     * goAccountMifit.
     */
    private void openMifit(View view) {
        AppContext.getAccountService().goAccountMifit(this);
    }

    /**
     * Holds the activity through a WeakReference, so a pending key upload does not keep a closed
     * screen in memory. On success it continues into performBind.
     */
    public static class BindKeyTask extends AsyncTask<Void, Void, Boolean> {
        public final DeviceAuthKey deviceInfo;
        public final WeakReference<AccountBindActivity> activityRef;
        public final String accountType;

        public BindKeyTask(AccountBindActivity activity, DeviceAuthKey deviceInfo, String accountType) {
            activityRef = new WeakReference<>(activity);
            this.deviceInfo = deviceInfo;
            this.accountType = accountType;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Runs on the AsyncTask worker thread. The stored device key is updated under the
            // current user id only when the server accepted the key.
            boolean result = addAuthKey();
            if (result) {
                AppContext.getAccountService().updateDeviceAuthKey(deviceInfo.value, LoginManager.getUserId());
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            AccountBindActivity activity = activityRef.get();
            // The activity may have been collected or may be closing by the time the upload ends;
            // touching its dialogs or toasts then is skipped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (success) {
                // A key is in place, so the ordinary bind flow runs for the type the user tapped.
                bindFromActivity(activity, accountType);
            } else {
                dismissLoading(activity);
                showToastById(activity, R.string.account_ui_account_bind_failed);
            }
        }

        /**
         * Builds a PUT request to users/<uid>/devices/<bound device id>/authKey and returns
         * whatever result the listener has set by the time requestWithHeaders returns.
         */
        public final boolean addAuthKey() {
            LogKt.logInfo("AccountBindActivity", () -> "addAuthKey");
            // Anonymous listener methods can only use effectively final locals, so a mutable
            // holder carries the outcome out. It starts at false, which covers any path where no
            // callback runs.
            final AtomicBoolean result = new AtomicBoolean(false);
            final DeviceAuthKey deviceKey = deviceInfo;
            WebRequestListener listener = new ResponseHandler() {
                @Override
                public void onSuccess(WebResponse resp, HttpResponse httpResp) {
                    result.set(true);
                    LogKt.logInfo("AccountBindActivity", () -> "addAuthKey onSuccess:"
                            + (httpResp != null && httpResp.responseBody != null ? new String(httpResp.responseBody) : "null"));
                }

                @Override
                public void onFailure(HttpResponse httpResp) {
                    // A key that already exists (409) also counts as success
                    result.set(httpResp != null && HttpURLConnection.HTTP_CONFLICT == httpResp.statusCode);
                    LogKt.logInfo("AccountBindActivity", () -> "addAuthKey onFailure:"
                            + (httpResp == null ? null : Integer.valueOf(httpResp.statusCode)));
                }

                @Override
                public void onCancel(int reason) {
                    result.set(false);
                    LogKt.logInfo("AccountBindActivity", () -> "addAuthKey onCancel:" + reason);
                }
            };
            try {
                // Device index 0 is the device whose id goes into the path; the uid comes from
                // LoginManager.getCurrentUid2.
                String url = HostConfig.format("users/%s/devices/%s/authKey", LoginManager.getCurrentUid2(), AppContext.getDeviceService().getBoundDeviceId(0));
                Map<String, String> headerMap = WebRequestHelper.buildRequestHeaders();
                HashSet<Object> bodyStrings = new HashSet<>();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceType", deviceKey.type);
                jsonObject.put("deviceSource", deviceKey.value);
                // The key sent to the server is the user id, the same value doInBackground later
                // stores through updateDeviceAuthKey.
                jsonObject.put("authKey", LoginManager.getUserId());
                // The media type and the JSON text travel to requestWithHeaders together in this
                // one set.
                bodyStrings.add("application/json");
                bodyStrings.add(jsonObject.toString());
                WebRequestHelper.requestWithHeaders(url, headerMap, bodyStrings,
                        HttpMethod.PUT, true, true, listener);
            } catch (Exception e) {
                // Any failure while building or sending the request goes to the listener, then is
                // logged line by line under tag b1; the result stays as the listener left it.
                listener.onError(e);
                LogKt.logInfo("b1", AuthKeyLogMessage.INSTANCE);
                LogKt.logInfo("b1", () -> e.toString());
                for (StackTraceElement element : e.getStackTrace()) {
                    LogKt.logInfo("b1", () -> element.toString());
                }
            }
            return result.get();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first for every request code, so a result meant for the account SDK reaches
        // it.
        AccountManager.getDefault(this).onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes only from openPhoneBind(1), the new-phone flow.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The real number is not returned, so a placeholder makes the entry non-empty;
            // setupItem then switches the phone row to change-number mode.
            accountInfo.accounts.put("normezo_phone", "N/A");
            refreshBindStates();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_ui_activity_account_bind);
        int color = UserLegalInfoManager.getTitleBgColor(this);
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, color, getString(R.string.account_ui_account_and_security_title), true);
        UserLegalInfoManager.setupAccountTitleStyle(this);
        // Requires an AccountBindInfo under "account_info"; setupViews reads its accounts map
        // straight away.
        accountInfo = (AccountBindInfo) getIntent().getSerializableExtra("account_info");
        accountManager = AccountManager.getDefault(getApplicationContext());
        bindViews();
        setupViews();
        // Counts each opening of this screen.
        Analytics.recordEvent(new CountEventBuilder("Setting_AccountViewNum"));
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void bindViews() {
        wechatItem = findViewById(R.id.account_bind_wechat);
        miItem = findViewById(R.id.account_bind_mi);
        googleItem = findViewById(R.id.account_bind_google);
        facebookItem = findViewById(R.id.account_bind_facebook);
        phoneItem = findViewById(R.id.account_bind_phone);
        destroyAccountView = findViewById(R.id.tv_destroy_account);
    }

    public final void setupViews() {
        refreshBindStates();
        destroyAccountView.setOnClickListener((view) -> openMifit(view));
        // Only under the MiFit brand are the Mi and WeChat icons given these specific tints.
        if (AppBrandUtils.detectBrand(this) == DeviceBrand.MiFit) {
            miItem.setIconAndTint(R.drawable.account_ui_account_bind_mi, R.color.account_ui_orange100);
            wechatItem.setIconAndTint(R.drawable.account_ui_account_bind_wechat, R.color.account_ui_normal_color);
        }
    }

    /**
     * Called at start-up and after a phone bind result. Each row is decided on its own from
     * accountInfo and the region.
     */
    public final void refreshBindStates() {
        setupItem(phoneItem, "normezo_phone");
        setupItem(miItem, "xiaomi");
        setupItem(wechatItem, "wechat");
        setupItem(googleItem, "google");
        setupItem(facebookItem, "facebook");
    }

    /**
     * Decides visibility, label and handlers for one row. For example, with accounts {"wechat":
     * "x"} outside China, the WeChat row hides its arrow and gets no handler, the Google row
     * offers bind, and the phone row is gone.
     */
    public final void setupItem(ItemView item, String accountType) {
        if (accountType.equals("normezo_phone") && !LoginManager.isChinaRegion()) {
            item.setVisibility(View.GONE);
        } else if (thirdPartyAccounts.contains(accountType) && LoginManager.isChinaRegion()) {
            item.setVisibility(View.GONE);
        } else {
            // A missing key and an empty value both count as unbound.
            String bindAccount = accountInfo.accounts.get(accountType);
            if (TextUtils.isEmpty(bindAccount)) {
                item.setValue(R.string.account_ui_account_bind);
                item.setEndArrowVisible(true);
                item.setOnClickListener(v -> onBindClick(item, accountType, v));
            } else {
                // A bound phone is never unbound from a plain tap: a tap opens the change-number
                // flow and only a long press reaches confirmPhoneUnbind.
                if ("normezo_phone".equals(accountType)) {
                    item.setEndArrowVisible(true);
                    item.setValue(R.string.account_ui_account_change_bind_phone);
                    item.setOnClickListener(v -> onPhoneChangeClick(item, v));
                    item.setOnLongClickListener(v -> confirmPhoneUnbind(accountType, v));
                } else {
                    // The size is counted over all keys in the map, including any key whose value
                    // is empty.
                    Set<String> accountSet = accountInfo.accounts.keySet();
                    // The only bound account cannot be unbound
                    if (accountSet.size() == 1 && accountSet.contains(accountType)) {
                        // No value or handler is set in this branch, so the row keeps whatever it
                        // already showed.
                        item.setEndArrowVisible(false);
                    } else {
                        item.setEndArrowVisible(true);
                        item.setValue(R.string.account_ui_account_unbind);
                        item.setOnClickListener(v -> onUnbindClick(item, accountType, v));
                    }
                }
            }
        }
    }

    /**
     * Entry point for binding an unbound row: the network check comes first, then either the key
     * upload task or a direct performBind.
     */
    public final void bindAccountFlow(String accountType) {
        // "connectivity" is the name of the Android connectivity system service; the lookup goes
        // through the application from WeekdayHelper's lazy holder, not through this activity.
        Object system = ((Application) LazyKt.lazy(WeekdayHelper.AppHolder.INSTANCE).getValue())
                .getSystemService("connectivity");

        ConnectivityManager connManager = null;
        if (system != null && system instanceof ConnectivityManager) {
            connManager = (ConnectivityManager) system;
        }

        NetworkInfo netInfo = connManager != null ? connManager.getActiveNetworkInfo() : null;
        boolean connected = netInfo != null && netInfo.isConnected();
        // With no service, no active network, or a network that is not connected, the bind stops
        // here and the ErrorByNet count is recorded.
        if (!connected) {
            ToastUtils.showToast(this, this.getString(R.string.account_ui_no_network_connection));
            recordAccountEvent("ErrorByNet");
            return;
        }
        // A value other than UNKNOWN names a device whose auth key is invalid. When the user is
        // also logged in, that key is uploaded before binding.
        DeviceAuthKey deviceInfo = AppContext.getAccountService().getInvalidAuthKeyDeviceSource();
        boolean loginIn = LoginManager.isLoggedInAny();
        if (!Objects.equals(deviceInfo, DeviceSourceConstants.UNKNOWN) && loginIn) {
            BindKeyTask task = new BindKeyTask(this, deviceInfo, accountType);
            task.execute();
        } else {
            LogKt.logInfo("AccountBindActivity", () -> "bind");
            performBind(accountType);
        }

    }

    public final void performBind(String accountType) {
        // Country code of the default locale, for example "US" for en_US, passed to AccountManager
        // with the bind.
        String region = Locale.getDefault().getCountry();
        // The phone type never reaches AccountManager here; it opens PhoneBindActivity with type 1
        // and waits for request code 1000.
        if (TextUtils.equals(accountType, "normezo_phone")) {
            openPhoneBind(1);
            return;
        }
        accountManager.bindAccount(this, accountType, region, new IAccount.Callback<BindResult, ErrorCode>() {
            @Override
            public void onSuccess(BindResult result) {
                // Prepares the shared dialog and then shows the success text through it;
                // onDismissed finishes the activity, so the screen closes after a successful bind.
                showLoadingMessage(AccountBindActivity.this, AccountBindActivity.this.getString(R.string.account_ui_account_binding));
                getLoadingDialog(AccountBindActivity.this).showMessage(AccountBindActivity.this.getString(R.string.account_ui_account_bind_success), 500, new StatusDialog.Callback() {
                    @Override
                    public void onShown(StatusDialog dialog) {
                    }

                    @Override
                    public void onDismissed(StatusDialog dialog) {
                        AccountBindActivity.this.finish();
                    }
                });
                // Only a Mi bind hands its refresh token, access token, third-party id and expiry
                // to BuildEnv; other types skip this.
                if ("xiaomi".equals(accountType) && null != result) {
                    BindAccount bindAccount = result.getData();
                    if (null != bindAccount) {
                        BuildEnv.syncTokens(bindAccount.getRefreshToken(), bindAccount.getAccessToken(),
                                bindAccount.getThirdId(), bindAccount.getExpiresIn());
                    }
                }
                // Runs after every successful bind, whatever the type.
                AppContext.getAccountService().updateSpeechMiotToken();
            }

            @Override
            public void onError(ErrorCode detail) {
                LogKt.logInfo("AccountBindActivity", () ->
                        new StringBuilder().append("bind error:").append(detail.toString()).toString()
                );
                String errorCode = detail.getErrorCode();
                // For Google and WeChat, showNotSupportedHint shows a specific toast and returns
                // true, which ends handling here with no event recorded. Other types fall through
                // to the checks below.
                if ("C030003".equals(errorCode)) {
                    if (checkNotSupported(AccountBindActivity.this, accountType)) {
                        return;
                    }
                }
                // 0111 means the third-party id is already bound to some account; 0112 shows the
                // not-supported toast instead.
                if ("0111".equals(errorCode)) {
                    showToastById(AccountBindActivity.this, R.string.account_ui_account_bind_third_id_already_bind);
                    recordAccountError(AccountBindActivity.this, "AccountExists");
                } else if ("0112".equals(detail.getErrorCode())) {
                    showToastById(AccountBindActivity.this, R.string.account_ui_account_bind_not_support);
                } else {
                    // C010000 shows the generic failure toast without the OtherError count that
                    // other unknown codes add.
                    if ("C010000".equals(detail.getErrorCode())) {
                        showToastById(AccountBindActivity.this, R.string.account_ui_account_bind_failed);
                    } else {
                        showToastById(AccountBindActivity.this, R.string.account_ui_account_bind_failed);
                        recordAccountError(AccountBindActivity.this, "OtherError");
                    }
                }
                // Every error path that did not return above reaches this event.
                Analytics.recordEvent(new CountEventBuilder("Setting_AccountError").setValue("OtherError"));
            }
        });
    }

    /**
     * Static forwarders such as this one let BindKeyTask and the anonymous callbacks reach
     * instance methods through an explicit activity reference.
     */
    public static void bindFromActivity(AccountBindActivity activity, String accountType) {
        activity.performBind(accountType);
    }

    public static StatusDialog getLoadingDialog(AccountBindActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Type 1 is used for an unbound number and waits for a result on request code 1000; any other
     * type, such as 2 from the change row, starts the screen without a result.
     */
    public final void openPhoneBind(int type) {
        Intent phoneIntent = new Intent(this, PhoneBindActivity.class);
        phoneIntent.putExtra("bindType", type);
        if (type == 1) {
            startActivityForResult(phoneIntent, 1000);
        } else {
            startActivity(phoneIntent);
        }
    }

    private void onPhoneChangeClick(ItemView view, View v) {
        CommonUtilsKt.markViewClicked(view);
        openPhoneBind(2);
    }

    private void onBindClick(ItemView item, String accountType, View view) {
        CommonUtilsKt.markViewClicked(item);
        bindAccountFlow(accountType);
    }

    // Debug builds only: a long press offers to unbind the phone number
    private boolean confirmPhoneUnbind(String accountType, View view) {
        // Wrapped as a Kotlin Function0 so InvokingClickListener can run it when OK is pressed.
        Function0<Unit> confirm = () -> unbindWithConfirm(accountType);
        if (AppContext.getAppConfig().debug()) {
            new AlertDialog.Builder(this)
                    .setMessage("\u89e3\u7ed1\u624b\u673a\u53f7\uff1f\uff08\u4ec5\u8c03\u8bd5\uff09")
                    .setPositiveButton(android.R.string.ok, new InvokingClickListener(confirm))
                    .setNegativeButton(android.R.string.cancel, DismissClickListener.INSTANCE)
                    .show();
        }

        // Returning true consumes the long press in every build, so no click follows it even when
        // no dialog is shown.
        return true;
    }

    /**
     * Passes the stored phone value as the account to unbind, then returns Unit to satisfy
     * Function0.
     */
    private Unit unbindWithConfirm(String accountType) {
        String bindAccount = accountInfo.accounts.get(accountType);
        unbindAccount(accountType, bindAccount);
        return Unit.INSTANCE;
    }

    private void onUnbindClick(ItemView item, String accountType, View view) {
        CommonUtilsKt.markViewClicked(item);
        showUnbindDialog(accountType);
    }

    /**
     * Dialog and button index are not used; the type and account captured in showUnbindDialog
     * decide what is unbound.
     */
    private void onUnbindConfirmed(final String accountType, final String bindAccount, DialogInterface dialog,
                                   int which) {
        unbindAccount(accountType, bindAccount);
    }

    public static void showToastById(AccountBindActivity activity, int resId) {
        activity.showToast(resId);
    }

    /**
     * Uses CustomToast with the short duration.
     */
    public final void showToast(int resId) {
        CustomToast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the non-cancelable loading dialog, then asks AccountManager to unbind the given type
     * and account. Success finishes the activity after the message; failure keeps the screen open.
     */
    public final void unbindAccount(final String accountType, String bindAccount) {
        showLoading(getString(R.string.account_ui_account_unbinding));
        accountManager.unbindAccount(accountType, bindAccount, new IAccount.Callback<String, ErrorCode>() {
            @Override
            public void onSuccess(String response) {
                getLoadingDialog(AccountBindActivity.this).showMessage(
                        AccountBindActivity.this.getString(R.string.account_ui_account_unbind_success),
                        500,
                        new StatusDialog.Callback() {
                            @Override
                            public void onShown(StatusDialog dialog) {
                            }

                            @Override
                            public void onDismissed(StatusDialog dialog) {
                                // After a Mi unbind, the stored Mi tokens, user id and expiry are
                                // cleared, the IoT flag is set to false, and the save time is set
                                // to now.
                                if ("xiaomi".equals(accountType)) {
                                    SharedPreferences.Editor editor = PrefsStore.prefs.edit();
                                    editor.putLong("XIAOMI_TOKEN_SAVE_TIME", System.currentTimeMillis());
                                    editor.putString("XIAOMI_REFRESH_TOKEN", null);
                                    editor.putString("XIAOMI_ACCESS_TOKEN", null);
                                    editor.putString("XIAOMI_USER_ID", null);
                                    editor.putLong("XIAOMI_USER_EXPIRES_IN", 0);
                                    editor.putBoolean("XIAOMI_HAS_IOT", false);
                                    editor.apply();
                                    // LoginStore.prefs is filled from initAccountKeeper on first
                                    // use, so the master-card flag can be cleared even if nothing
                                    // opened the store before.
                                    SharedPreferences keeper = LoginStore.prefs;
                                    if (keeper == null) {
                                        keeper = AppContext.getAccountService().initAccountKeeper();
                                        LoginStore.prefs = keeper;
                                    }
                                    keeper.edit().putBoolean("XIAOMI_HAS_MASTER_CARD", false).apply();
                                }

                                // Every type finishes here once the success message has been
                                // dismissed.
                                finish();
                            }
                        });
            }

            @Override
            public void onError(ErrorCode detail) {
                // Hides the loading dialog, shows the failure toast and logs the error detail.
                AccountBindActivity.dismissLoading(AccountBindActivity.this);
                AccountBindActivity.showToastById(AccountBindActivity.this, R.string.account_ui_account_unbind_failed);
                LogKt.logInfo("AccountBindActivity", () -> "unbind:" + detail);
            }
        });
    }

    public static void dismissLoading(AccountBindActivity activity) {
        activity.hideLoading();
    }

    /**
     * Same network check as bindAccountFlow, but with no analytics event. On success it shows a
     * confirmation whose message matches the account type.
     */
    public final void showUnbindDialog(String accountType) {
        Object system = ((Application) LazyKt.lazy(WeekdayHelper.AppHolder.INSTANCE).getValue())
                .getSystemService("connectivity");

        ConnectivityManager connManager = null;
        if (system != null && system instanceof ConnectivityManager) {
            connManager = (ConnectivityManager) system;
        }


        NetworkInfo netInfo = connManager != null ? connManager.getActiveNetworkInfo() : null;
        boolean connected = netInfo != null && netInfo.isConnected();
        if (!connected) {
            ToastUtils.showToast(this, this.getString(R.string.account_ui_no_network_connection));
            return;
        }
        // Read before the dialog opens, so the confirm button unbinds the account value as it was
        // at this moment.
        final String bindAccount = accountInfo.accounts.get(accountType);

        int iconEmoji;
        switch (accountType) {
            case "xiaomi":
                iconEmoji = R.string.account_ui_account_unbind_mi_notifi;
                break;
            case "facebook":
                iconEmoji = R.string.account_ui_account_unbind_facebook_notifi;
                break;
            case "wechat":
                iconEmoji = R.string.account_ui_account_unbind_wechat_notifi;
                break;
            case "google":
                iconEmoji = R.string.account_ui_account_unbind_google_notifi;
                break;
            // Any other type, including "normezo_phone", returns silently with no dialog or toast.
            default:
                return;
        }
        new AlertDialogFragment.Builder(this)
                .setTitleRes(R.string.account_ui_account_unbind_check)
                .setCancelable(true)
                .setMessageRes(iconEmoji)
                .setPositiveButtonRes(R.string.confirm,
                        (dialog, which) -> onUnbindConfirmed(accountType, bindAccount, dialog, which))
                .setNegativeButtonRes(R.string.account_ui_cancel, null)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Reuses one StatusDialog and resets it before each reuse, so text from an earlier flow is
     * cleared.
     */
    public final void showLoading(String content) {
        if (loadingDialog == null) {
            loadingDialog = StatusDialog.create(this);
        } else {
            loadingDialog.reset();
        }
        // Non-cancelable, so back or an outside tap cannot remove the dialog while a request is
        // still running.
        loadingDialog.dialog.setCancelable(false);
        // An empty or null message leaves the message view unchanged.
        if (!TextUtils.isEmpty(content)) {
            loadingDialog.messageView.setText(content);
        }
    }

    /**
     * Hides rather than dismisses, so the same instance stays available to showLoading and
     * showMessage; onDestroy dismisses it.
     */
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dialog.hide();
        }
    }

    public static void showLoadingMessage(AccountBindActivity activity, String content) {
        activity.showLoading(content);
    }

    public static boolean checkNotSupported(AccountBindActivity activity, String accountType) {
        return activity.showNotSupportedHint(accountType);
    }

    /**
     * Returns true only when a specific hint was shown, for Google or WeChat, which tells the bind
     * error handler to stop.
     */
    public final boolean showNotSupportedHint(String accountType) {
        if ("google".equals(accountType)) {
            ToastUtils.showToast(this, this.getString(R.string.account_ui_no_google_play_services_title));
            return true;
        }
        if ("wechat".equals(accountType)) {
            ToastUtils.showToast(this, this.getString(R.string.account_ui_wechat_uninstall));
            return true;
        }
        return false;
    }

    public static void recordAccountError(AccountBindActivity activity, String detail) {
        activity.recordAccountEvent(detail);
    }

    /**
     * Every account error count shares one event name; the detail string is its value, for example
     * "ErrorByNet" or "AccountExists".
     */
    public final void recordAccountEvent(String detail) {
        Analytics.recordEvent(new CountEventBuilder("Setting_AccountError")
                .setValue(detail));
    }
}
