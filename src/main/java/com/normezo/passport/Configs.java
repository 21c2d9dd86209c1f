/*
 * Central, process-wide configuration for the passport client: server base URLs and bare host
 * names, relative API path templates, key strings and feature flags. Almost every field is public,
 * static and non-final, so any caller can reassign it and every later read sees the new value;
 * nothing here synchronizes those writes. The getters read isDebugMode on each call to choose
 * staging over production hosts, so changing the flag affects the next call, not only startup.
 * Full URLs end in a slash and PATH entries have none at the start, so a base URL plus a path join
 * directly.
 */
package com.normezo.passport;

import android.text.TextUtils;

import unnamed.LogKt;
import unnamed.TextHelpers;

public class Configs {
    public static String SDK_VERSION = "v0.6.35-rc4";

    ////////////////////////////////////////////
    //                Network                 //
    ////////////////////////////////////////////
    public static String HTTPS_PLACEHOLDER = "https://%s/";
    public static int timeoutMillis = 60000; // 60s
    public static boolean forceConfigHost = false;

    ////////////////////////////////////////////
    //          Network Configuration         //
    ////////////////////////////////////////////
    public static boolean isDebugMode = false;

    /**
     * Returns a bare host name with no scheme or slash, for example account.passport.example when
     * isDebugMode is false and account-staging.passport.example when it is true. getDomain uses it
     * as the first entry of its list.
     */
    public static String getAccountDomain() {
        return isDebugMode?ID_SERVER_DN_STAGING:ID_SERVER_DN_PRODUCT;
    }

    public static String ID_SERVER_INDEX_PRODUCT = "https://account.passport.example/";
    public static String ID_SERVER_CN_PRODUCT = "https://account-cn.passport.example/";
    public static String ID_SERVER_US_PRODUCT = "https://account-us.passport.example/";
    public static String ID_SERVER_INDEX_STAGING = "https://account-staging.passport.example/";
    public static String ID_SERVER_CN_TEST = "https://account-cn-staging.passport.example/";
    public static String ID_SERVER_US_TEST = "https://account-us-staging.passport.example/";
    /**
     * Defaults to the CN production URL at class load; nothing in this class reassigns it or
     * consults isDebugMode for it.
     */
    public static String ID_SERVER_URL = ID_SERVER_CN_PRODUCT;

    /**
     * Relative API paths with no leading slash, meant to follow a base URL that ends in a slash.
     * Entries containing %s are format templates filled by position, so the argument order must
     * match the placeholder order.
     */
    public static class PATH{
        public static String REGISTER = "v1/client/register";
        public static String LOGOUT = "v1/client/logout";
        public static String THIRD_PARTY_LOGIN = "v1/client/login";
        public static String THIRD_PARTY_LOGIN_V2 = "v2/client/login";
        public static String BIND_ACCOUNT = "v1/client/bind_account";
        public static String UNBIND_ACCOUNT = "v1/client/unbind_account";
        public static String CHECK_USER_TRANSFER_COUNTRY = "v1/client/willMigrate";
        public static String THIRD_PARTY_ACCESS_TOKEN = "v1/client/thirdparty/access_token";

        public static String VERIFY_APP_TOKEN = "v1/client/verify_app_token";
        public static String RENEW_LOGIN_TOKEN = "v1/client/renew_login_token";
        public static String RELOGIN = "v1/client/re_login";
        public static String LIST_ACCOUNTS = "v1/client/list_accounts";
        public static final String LOGIN = "registrations/%s/tokens";
        /**
         * Two placeholders; formatting with x and sms gives registrations/x/sms/verify.
         */
        public static String SMS_VERIFY =  "registrations/%s/%s/verify";
        public static String USER_PROFILE =  "v1/client/users/%s/profile";
        /**
         * Already carries a query string, so any further parameters join with an ampersand; the
         * second %s becomes the country_code value.
         */
        public static String CHECK_SMS_BINDING = "registrations/%s/sms/binding?country_code=%s";
        public static String THIRD_PARTY_REFRESH_TOKEN = "v1/client/thirdparty/refresh_token";
        public static String TOKEN_LOGIN = "v2/client/authorization/token";


        // phone or email
        public static final String REGIST_BY_EMAIL_PHONE = "registrations/%s";
        public static final String CHECK_BY_EMAIL_PHONE  = "registrations/%s?country_code=%s";
        public static final String CHANGE_URL  = "registrations/%s/change";
        /**
         * Ends with a bare question mark and has one placeholder, so any query parameters follow
         * the mark directly; RESET_PASSWORD_1 instead takes region and marketing as its second and
         * third arguments.
         */
        public static final String RESET_PASSWORD  = "registrations/%s/password?";
        public static final String RESET_PASSWORD_1  = "registrations/%s/password?region=%s&marketing=%s";
        public static final String CHANGE_PASSWORD  = "registrations/%s/password";
        /**
         * Four placeholders in the order path segment, sub, marketing, region;
         * RESEND_CONFIRMATION_1 drops sub and takes three, so the two need different argument
         * lists.
         */
        public static final String RESEND_CONFIRMATION  = "registrations/%s/confirmation?sub=%s&marketing=%s&region=%s";
        public static final String RESEND_CONFIRMATION_1  = "registrations/%s/confirmation?marketing=%s&region=%s";
        /**
         * The t value is the current time read once, when PATH is first initialized; the field is
         * final, so every later read gives that same timestamp, while the leading %s is still left
         * for formatting.
         */
        public static final String CAPTCHA_URL  = TextHelpers.startBuilder("captcha/%s?t=").append(System.currentTimeMillis()).toString();

        //app token
        public static final String GET_APP_TOKEN = "v1/client/app_tokens";

        /**
         * No %s placeholders here or in REFRESH_ACCESS_URL; REQUESTER and REQUEST are plain text
         * in the string, so formatting leaves both strings unchanged.
         */
        public final static String GET_OAUTHUSER_URL = "registration?r=REQUESTER&t=REQUEST";

        public final static String REFRESH_ACCESS_URL = "access?r=REQUESTER&t=REQUEST";


        //login by request_token
        public static final String LOGIN_BY_REQUEST_TOKEN="v1/client/login_by_request_token";
    }


    /**
     * Full URLs with a trailing slash, returned by getUserDomain; the bare host names for
     * getUserDomainInfo are kept separately below.
     */
    public static String USER_SERVER_PRODUCT = "https://api-user.passport.example/";
    public static String USER_SERVER_STAGING = "https://api-user-staging.passport.example/";

    /////   Search : phone or email check //////
    public static String SEARCH_SERVER_URL = "https://account.passport.example/v1/client/search";
    /**
     * Complete endpoint URLs including the path and no trailing slash; getSearchDomain copies one
     * of them into SEARCH_SERVER_URL.
     */
    public static String SEARCH_SERVER_PRODUCT = "https://account.passport.example/v1/client/search";
    public static String SEARCH_SERVER_TEST = "https://account-staging.passport.example/v1/client/search";

    /**
     * Picks the staging or production search URL from isDebugMode, stores it in the shared
     * SEARCH_SERVER_URL field, logs it and returns it. The stored value outlives the call, so code
     * that reads SEARCH_SERVER_URL directly sees whichever choice the latest call made.
     */
    public static String getSearchDomain(String accountDomain) {
        if (isDebugMode) {
            SEARCH_SERVER_URL = SEARCH_SERVER_TEST;
        } else {
            SEARCH_SERVER_URL = SEARCH_SERVER_PRODUCT;
        }
        LogKt.logDebug("", () -> SEARCH_SERVER_URL);

        return SEARCH_SERVER_URL;
    }

    /**
     * Bare host names without a scheme or slash; getAccountDomain returns one of these, not the
     * ID_SERVER_* URLs.
     */
    public static String ID_SERVER_DN_PRODUCT = "account.passport.example";
    public static String ID_SERVER_DN_STAGING = "account-staging.passport.example";

    private static final String USER_DOMAIN_PRODUCT = "api-user.passport.example";
    private static final String USER_DOMAIN_STAGING   = "api-user-staging.passport.example";

    public static String getUserDomain() {
        return isDebugMode?USER_SERVER_STAGING:USER_SERVER_PRODUCT;
    }

    public static String getUserDomainInfo() {
        return isDebugMode?USER_DOMAIN_STAGING:USER_DOMAIN_PRODUCT;
    }

    public static boolean supportSubEnable = false;
    public static boolean emailFaceSubscribe = true;

    /**
     * Key strings. Several pairs differ only in spelling style and are not interchangeable:
     * COUNTRY_CODE against COUNTRYCODE, ACCESS_TOKEN against ACCESSTOKEN, NICK_NAME against
     * NICKNAME, REFRESH_TOKEN against REFRESHTOKEN. SCOPE and SCOPE_DATA hold the same value.
     */
    public static class Params {
        public static final String CODE                 = "code";
        public static final String TOKEN                 = "token";
        public static final String TOKEN_INFO            = "token_info";
        public static final String ACCESSTOKEN           = "accessToken";
        public static final String ERROR                = "error";
        public static final String MESSAGE               = "message";
        public static final String TOKEN_ID              = "token_id";
        public static final String COUNTRY_CODE          = "country_code";
        public static final String APP_NAME_QUERY        = "appName";
        public static final String SUBSCRIPTIONS         = "subscriptions";
        public static final String APP_NAME              = "app_name";
        public static final String NICK_NAME             = "nick_name";
        public static final String THIRDPARTY_INFO             = "thirdparty_info";
        public static final String OAUTH_ID             = "oauth_id";
        public static final String COUNTRYCODE           = "countryCode";
        public static final String NICKNAME              = "nickname";
        public static final String EMAIL                 = "email";
        public static final String SCOPE                 = "scope";
        public static final String TARGET_REGION         = "target_region";
        public static final String APP_TTL               = "app_ttl";
        public static final String UNKNOWN               = "unknown";
        public static final String ALLOW_REGISTRATION    = "allow_registration";
        public static final String MARKETING             = "marketing";
        public static final String USER_REGION              = "user_region";
        public static final String CURRENT_REGION           = "current_region";

        public static final String APP_VERSION           = "app_version";
        public static final String PASSWORD              = "password";
        public static final String PAD                   = "pad";
        public static final String LOGIN_TOKEN           = "login_token";
        public static final String ACCESS_TOKEN          = "access_token";
        public static final String EXPIRES_IN            = "expires_in";
        public static final String APP_TOKEN             = "app_token";
        public static final String REFRESH_TOKEN         = "refresh_token";
        public static final String RESULT                = "result";
        public static final String REGION                = "region";
        public static final String SOURCE                = "source";


        public static final String AUTH_CODE                = "auth_code";
        public static final String TAG_PRO_SHOW    = "pro_show_tag";
        public static final String REQUEST_TOKEN                = "request_token";


        public static final String EXPIRATION            = "expiration";
        public static final String NORMEZO                 = "normezo";
        public static final String REGIST_DATE           = "regist_date";
        public static final String MAC                   = "mac";
        public static final String IMEI                  = "imei";
        public static final String DEVICE_ID             = "device_id";
        public static final String ID_DNS                = "id-dns";
        public static final String API_DNS               = "api-dns";
        public static final String CNAMES                = "cnames";
        public static final String DOMAINS               = "domains";
        public static final String DOMAIN                = "domain";
        public static final String TTL                   = "ttl";
        public static final String IPS                   = "ips";
        public static final String HOST                  = "host";
        public static final String HREF                  = "href";
        public static final String NEXT_ACTIONS          = "nextActions";
        public static final String ACCESSTOKEN_INFO = "accesstoken_info";
        public static final String THIRD_NAME       = "third_name";
        public static final String THIRD_ID       = "third_id";
        public static final String THIRD_TYPE       = "third_type";
        public static final String THIRD_TOKEN       = "third_token";

        public static final String THIRD_TOKEN_ID       = "third_token_id";

        public static final String PROVIDER_MI       = "xiaomi";

        public static final String PROVIDER_WECHAT       = "wechat";


        public static final String PHONE_NUMBER = "phone_number";
        public static final String PROVIDER = "provider";
        public static final String NORMEZO_PHONE = "normezo_phone";
        public static final String USER_ID = "user_id";
        public static final String BOND_DATE = "bond_date";
        public static final String MUTIME_LONG = "mutime_long";
        public static final String MUTIME = "mutime";
        public static final String OK = "ok";
        public static final String STATE = "state";
        public static final String AUTHORIZATION = "Authorization";

        public static final String IS_NEW_USER = "is_new_user";
        public static final String LANG = "lang";

        public static final String TAG_FROM = "from_tag";
        public static final String LOADING_VISIBILITY = "loading_visibility";
        public static final String DEVICE_MODEL = "device_model";
        public static final String OS_VERSION = "os_version";
        public static final String METHOD = "method";
        public static final String TV = "tv";
        public static final String WATCH = "watch";
        public static final String REDIRECT_URI = "redirect_uri";
        public static final String GRANT_TYPE = "grant_type";
        public static final String ACCESS = "access";
        public static final String NEW = "new";
        public static final String OLD = "old";

        public static final String CLIENT_ID = "client_id";
        public static final String REFRESH = "refresh";
        public static final String RESET = "reset";

        public static final String SCOPE_DATA = "scope";
        public static final String AUTHCODE = "authCode";

        public static final String TAG_FROM_FACEBOOCK = "facebook_tag";

        public static final String COUNTRY_STATE = "countryState";

        public static final String UID = "uid";
        public static final String NAME = "name";
        public static final String DATA = "data";
        public static final String OBJECTS = "objects";
        public static final String HM_THIRD_NAME = "hm_third_name";


        public static final String TAG_FROM_MI = "mi_tag";
        public static final String SUB = "sub";
        public static final String REGIST_INFO = "regist_info";

        public static final String ERROR_CODE = "error_code";

        public static final String CAPTCHA = "captcha";
        public static final String CN = "cn";
        public static final String DEVICE_ID_TYPE = "device_id_type";
        public static final String DN = "dn";
        public static final String ICON = "icon";
        public static final String PHONE = "phone";
        public static final String PROPERTIES = "properties";
        public static final String REFRESHTOKEN = "refreshToken";
        public static final String REL = "rel";
        public static final String US = "us";

    }

    public static class WechatConfig{
        public static String state = "wechat_sdk_demo_test";

    }



    public static boolean facebookForcePointToUs = false;

    ////////////////////////////////////////////
    //              googleForcePointToUs      //
    ////////////////////////////////////////////
    public static boolean googleForcePointToUs = false;


    /**
     * Optional extra host; while it is null or empty, getDomain lists only the account and user
     * hosts.
     */
    public static String httpDNSHost = null;

    /**
     * Joins getAccountDomain and getUserDomainInfo with a comma and adds httpDNSHost last when
     * TextUtils finds it non-empty. With isDebugMode false and httpDNSHost null the result is
     * account.passport.example,api-user.passport.example; setting httpDNSHost to h.example adds
     * ,h.example at the end.
     */
    public static String getDomain() {
        String domains  = getAccountDomain() + "," + getUserDomainInfo();
        if (!TextUtils.isEmpty(httpDNSHost)){
            domains = TextHelpers.concatBuilder(domains, ",").append(httpDNSHost).toString();
        }

        // A lambda can capture only effectively final locals, and domains is reassigned above, so
        // the log lambda reads this copy.
        String finalDomains = domains;
        LogKt.logDebug("", () -> TextHelpers.concat2("getDomain:", finalDomains));
        return domains;
    }
}
