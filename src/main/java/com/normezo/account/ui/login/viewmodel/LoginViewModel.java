/*
 * Holds the state of the login screen: which login options are shown, the last used provider, and
 * the outcome of a login attempt. Option lists are built lazily. selectLoginTypes picks the short
 * default list for CN-region builds and the full list otherwise, and toggleLoginTypes swaps the
 * shown list between the two. login checks the network, then validates the typed account. It
 * either sets a PhoneLogin or EmailLogin value for the screen to act on or sets a message in
 * errorMessage. The nested value classes carry credentials and option descriptions and compare by
 * their fields.
 */
package com.normezo.account.ui.login.viewmodel;

import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normezo.account.utils.SingleLiveEvent;
import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import unnamed.BuildFlags;
import unnamed.CommonUtilsKt;
import unnamed.DependencyHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import unnamed.TextHelpers;
import unnamed.TimeUtils;

public final class LoginViewModel extends ViewModel {

    /**
     * Lazy holder whose preferences read happens only on the first getLastProviderLiveData call.
     */
    public final Lazy lastProviderLiveData;
    /**
     * Declared as MutableLiveData but built as a SingleLiveEvent; receives the text of network and
     * validation errors.
     */
    public final MutableLiveData<String> errorMessage;
    /**
     * Lazy LiveData of the options currently shown, first filled from selectLoginTypes when
     * requested.
     */
    public final Lazy loginTypesLiveData;
    /**
     * Set only after the account passes the phone check; this class posts the request but does not
     * perform the sign-in.
     */
    public final MutableLiveData<PhoneLogin> phoneLoginEvent;
    public final MutableLiveData<EmailLogin> emailLoginEvent;
    /**
     * toggleLoginTypes compares the shown list against this list by content.
     */
    public final Lazy defaultLoginTypes;
    /**
     * Computed once, so the channel name and manufacturer are read only on first access.
     */
    public final Lazy fullLoginTypes;

    /**
     * 在这些渠道中不显示 Facebook 登录
     */
    public final List<String> presetAccounts = CollectionsKt.listOf("a100900101005");

    public LoginViewModel() {

        this.lastProviderLiveData = LazyKt.lazy(LastProviderFactory.INSTANCE);
        this.errorMessage = new SingleLiveEvent<>();
        // Deferred in a lambda so the region flag is read only when the LiveData is first
        // requested.
        this.loginTypesLiveData = LazyKt.lazy(new Function0<MutableLiveData<List<LoginType>>>() {

            @Override
            public final MutableLiveData<List<LoginType>> invoke() {
                MutableLiveData<List<LoginType>> data = new MutableLiveData<>();
                data.setValue(selectLoginTypes());
                return data;
            }
        });
        this.phoneLoginEvent = new MutableLiveData<>();
        this.emailLoginEvent = new MutableLiveData<>();
        this.defaultLoginTypes = LazyKt.lazy(DefaultLoginTypeFactory.INSTANCE);
        // Add order is display order: xiaomi, wechat, facebook unless the channel is preset,
        // google, then line for some makers. Example: on a vivo phone outside the preset channel
        // the list has five entries; on a preset channel from another maker it has three.
        this.fullLoginTypes = LazyKt.lazy(new Function0<List<LoginType>>() {

            @Override
            public final List<LoginType> invoke() {
                List<LoginType> list = new ArrayList<>();

                list.add(new LoginType("xiaomi", R.string.account_ui_login_mi, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_mi));
                list.add(new LoginType("wechat", R.string.account_ui_login_wechat, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_wechat));
                // Exact string match of the channel name decides whether the facebook entry is
                // added.
                if (!presetAccounts.contains(TimeUtils.getChannelConfig().getChannelName())) {
                    list.add(new LoginType("facebook", R.string.account_ui_login_facebook, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_facebook));
                }
                list.add(new LoginType("google", R.string.account_ui_login_google, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_google));

                // No other phone maker adds an entry here.
                switch (Build.MANUFACTURER.toLowerCase(Locale.ROOT)) {
                    // The manufacturer is lowercased with Locale.ROOT so "OPPO" or "Vivo" still
                    // match under any device locale.
                    case "vivo":
                    case "oppo":
                        list.add(new LoginType("line", R.string.account_ui_login_line, com.normezo.kwatchmanager.component.R.drawable.account_ui_logo_line));
                        break;
                    default:
                        break;
                }
                return list;
            }
        });
    }

    /**
     * The first call runs LastProviderFactory; later calls return the same LiveData.
     */
    public final LiveData<String> getLastProviderLiveData() {
        return (LiveData) lastProviderLiveData.getValue();
    }

    public final MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the same cached list instance after the first call.
     */
    public final List<LoginType> getDefaultLoginTypes() {
        return (List)defaultLoginTypes.getValue();
    }

    public final List<LoginType> getFullLoginTypes() {
        return (List)fullLoginTypes.getValue();
    }

    public final MutableLiveData<List<LoginType>> getLoginTypesLiveData() {
        return (MutableLiveData) loginTypesLiveData.getValue();
    }

    /**
     * Recomputes the list from the region flag, which also undoes any earlier toggleLoginTypes
     * choice.
     */
    public final void refreshLoginTypes() {
        getLoginTypesLiveData().setValue(selectLoginTypes());
    }

    /**
     * 在默认登录方式与全部登录方式之间切换
     */
    public final void toggleLoginTypes() {
        // Intrinsics.areEqual uses List.equals, so lists match element by element through
        // LoginType.equals. If the shown list equals the default list, it expands to the full
        // list; if it is the full list or null, it collapses to the default. Example: showing
        // [xiaomi, wechat] switches to the full list, and showing the full list switches back.
        if (Intrinsics.areEqual(getLoginTypesLiveData().getValue(), getDefaultLoginTypes())) {
            getLoginTypesLiveData().setValue(getFullLoginTypes());
        } else {
            getLoginTypesLiveData().setValue(getDefaultLoginTypes());
        }
    }

    public final MutableLiveData<PhoneLogin> getPhoneLoginEvent() {
        return phoneLoginEvent;
    }

    public final MutableLiveData<EmailLogin> getEmailLoginEvent() {
        return emailLoginEvent;
    }

    /**
     * In Chinese-only mode this returns a new LiveData fixed to the default list, which toggles
     * and refreshes never change. Otherwise it returns the shared LiveData that can be toggled.
     */
    public final LiveData<List<LoginType>> getVisibleLoginTypes() {
        if (TimeUtils.getAccountProvider().isChineseOnly()) {
            return new MutableLiveData<>(getDefaultLoginTypes());
        }
        return getLoginTypesLiveData();
    }

    /**
     * CN-region builds get only the default two entries; other builds get the full list.
     */
    public final List<LoginType> selectLoginTypes() {
        if (BuildFlags.getTARGET_REGION_CN()) {
            return getDefaultLoginTypes();
        }
        return getFullLoginTypes();
    }

    /**
     * 无网络时提示错误；仅限国内版时只支持手机号登录，否则按输入的账号类型登录
     */
    public final void login(String username, String password) {
        // Null arguments throw here, before any network check.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Context context = DependencyHolder.INSTANCE.getContext();
        // With no connection, neither login value is set; only errorMessage changes.
        if (CommonUtilsKt.isNetworkConnected(context)) {
            // Chinese-only mode accepts phone numbers only; other modes also accept email.
            if (TimeUtils.getAccountProvider().isChineseOnly()) {
                loginByPhone(username, password);
                return;
            } else {
                loginByAccount(username, password);
                return;
            }
        }
        errorMessage.setValue(context.getString(R.string.account_ui_no_network_connection));
    }

    public final void loginByAccount(String account, String password) {
        // A valid phone goes to phone login only in CN-region builds. Outside CN, a phone-shaped
        // account falls through to the email check, and if that fails, to the error message.
        if (CommonUtilsKt.isValidPhone(account) && BuildFlags.getTARGET_REGION_CN()) {
            getPhoneLoginEvent().setValue(new PhoneLogin(account, password));
            return;
        }
        if (CommonUtilsKt.isValidEmail(account)) {
            getEmailLoginEvent().setValue(new EmailLogin(account, password));
            return;
        }
        // An account that is neither an accepted phone nor an email gets the same message as wrong
        // credentials.
        errorMessage.setValue(DependencyHolder.INSTANCE.getContext().getString(R.string.account_ui_account_account_or_pwd_incorrect));
    }

    public final void loginByPhone(String account, String password) {
        // Unlike loginByAccount, no region flag is checked here.
        boolean validPhone = CommonUtilsKt.isValidPhone(account);
        if (validPhone) {
            getPhoneLoginEvent().setValue(new PhoneLogin(account, password));
        } else {
            errorMessage.setValue(DependencyHolder.INSTANCE.getContext().getString(R.string.account_ui_account_account_or_pwd_incorrect));
        }
    }

    /**
     * Value object for a phone login request; equals and hashCode both use phone and password.
     */
    public static final class PhoneLogin {

        public final String phone;
        public final String password;


        public PhoneLogin(String phone, String password) {
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(password, "password");
            this.phone = phone;
            this.password = password;
        }


        public final String getPassword() {
            return password;
        }


        public final String getPhone() {
            return phone;
        }


        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PhoneLogin) {
                    PhoneLogin other = (PhoneLogin) obj;
                    if (Intrinsics.areEqual(phone, other.phone) &&
                            Intrinsics.areEqual(password, other.password)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }


        public final int hashCode() {
            String phone = this.phone;
            // Combined as phoneHash * 31 + passwordHash, consistent with equals; a null field
            // would count as 0, though the constructor rejects null.
            int hash = (phone != null ? phone.hashCode() : 0) * 31;
            String password = this.password;
            return hash + (password != null ? password.hashCode() : 0);
        }


        public String toString() {
            StringBuilder buffer;
            buffer = TextHelpers.newStringBuilder("PhoneLogin(phone=");
            buffer.append(phone);
            buffer.append(", password=");
            return TextHelpers.appendAndBuild(buffer, password, ")");
        }
    }

    /**
     * Same shape and equality rules as PhoneLogin, keyed by email instead of phone.
     */
    public static final class EmailLogin {

        public final String email;
        public final String password;


        public EmailLogin(String email, String password) {
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            this.email = email;
            this.password = password;
        }


        public final String getPassword() {
            return password;
        }


        public final String getEmail() {
            return email;
        }


        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EmailLogin) {
                    EmailLogin other = (EmailLogin) obj;
                    if (Intrinsics.areEqual(email, other.email) &&
                            Intrinsics.areEqual(password, other.password)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }


        public final int hashCode() {
            String email = this.email;
            int hash = (email != null ? email.hashCode() : 0) * 31;
            String password = this.password;
            return hash + (password != null ? password.hashCode() : 0);
        }


        public String toString() {
            StringBuilder buffer;
            buffer = TextHelpers.newStringBuilder("EmailLogin(email=");
            buffer.append(email);
            buffer.append(", password=");
            return TextHelpers.appendAndBuild(buffer, password, ")");
        }
    }

    /**
     * One login option: the provider key plus string and drawable resource ids. Equality over all
     * three fields lets lists built by separate factories compare equal.
     */
    public static final class LoginType {

        public final String provider;
        public final int textRes;
        public final int logoRes;


        public LoginType(String provider, int textRes, int logoRes) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
            this.textRes = textRes;
            this.logoRes = logoRes;
        }


        public final int getLogoRes() {
            return logoRes;
        }


        public final String getProvider() {
            return provider;
        }


        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LoginType) {
                    LoginType other = (LoginType) obj;
                    if (Intrinsics.areEqual(provider, other.provider) &&
                            textRes == other.textRes) {
                        if (logoRes == other.logoRes) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }


        public final int hashCode() {
            String provider = this.provider;
            int hash = (provider != null ? provider.hashCode() : 0) * 31;
            int num = textRes;
            // Standard 31-multiplier combine, ((providerHash * 31) + textRes) * 31 + logoRes,
            // since an Integer's hash is its int value.
            hash = (hash + Integer.valueOf(num).hashCode()) * 31;
            num = logoRes;
            return hash + Integer.valueOf(num).hashCode();
        }


        public String toString() {
            StringBuilder buffer;
            buffer = TextHelpers.newStringBuilder("LoginType(provider=");
            buffer.append(provider);
            buffer.append(", textRes=");
            buffer.append(textRes);
            buffer.append(", logoRes=");
            return TextHelpers.appendIntAndBuild(buffer, logoRes, ")");
        }
    }
}
