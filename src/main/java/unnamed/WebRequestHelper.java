/*
 * Static helpers for web requests. They build the common query parameters and request headers, and
 * send requests through the shared HttpClient after a login and network check. The static session
 * must be set first: while it is null, every request is refused, common params carry an empty
 * userid, and headers carry no account fields. Header building may refresh the access token
 * synchronously and throws MissingTokenException when no token is obtained. requestUrl also maps
 * the URL through the HTTP DNS alias table before queuing.
 */
package unnamed;

import unnamed.HttpMethod;
import android.os.Build;
import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.passport.AccountManager;
import com.normezo.passport.entity.NextActions;
import com.normezo.passport.entity.Token;
import com.normezo.passport.utils.Utils;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import de.greenrobot.event.EventBus;

@Deprecated
public class WebRequestHelper {

    /**
     * Cast to ContextHolder wherever it is used, and its context is read for the connectivity
     * check.
     */
    public static AccountHost session;

    static {
        Executors.newSingleThreadExecutor();
    }

    @Deprecated
    public static boolean checkNetworkAvailable(boolean requireLogin, WebRequestListener eventListener2) {
        if (requireLogin) {
            if (session == null || !LoginManager.isLoginComplete()) {
                if (eventListener2 != null) {
                    eventListener2.onError(1);
                }
                return true;
            }
        }
        AccountHost accountHost = session;
        if (accountHost != null && CommonUtilsKt.isNetworkConnected(((ContextHolder) accountHost).context)) {
            return false;
        }
        LogKt.logInfoFormatted("HMWebUtil", "doRequest network invalid");
        if (eventListener2 != null) {
            eventListener2.onError(4);
        }
        return true;
    }

    @Deprecated
    public static Map<String, Object> buildAuthParams() {
        // Same as buildCommonParams(true), so userid is included.
        return buildCommonParams(true);
    }

    /**
     * App, locale and timezone fields are always present. With a session it adds delivery_type
     * "-ad" when ads are not allowed, plus the two privacy flags. It then adds either the stored
     * security value for a local login or an app token for an account login.
     */
    @Deprecated
    public static Map<String, String> buildRequestHeaders() throws MissingTokenException {
        String country = Locale.getDefault().getCountry();
        HashMap hashMap = new HashMap();
        hashMap.put("appname", AppConfig.appName);
        hashMap.put("channel", AppConfig.channel);
        // cv joins the version code and version name with an underscore.
        hashMap.put("cv", AppConfig.versionCode + "_" + AppConfig.versionName);
        hashMap.put("v", "2.0");
        hashMap.put("appplatform", AppConfig.deviceType);
        // For a default locale of English in the United States, this gives lang "en_US" and
        // country "US".
        hashMap.put("lang", Locale.getDefault().getLanguage() + "_" + country);
        hashMap.put("country", country);
        hashMap.put("timezone", TimeZone.getDefault().getID());
        boolean adsAllowed = false;
        if (session != null) {
            boolean isLogin = AccountManager.getDefault(TimeUtils.getAppContext()).isLogin();
            String repositoryAddress = null;
            // Ads stay disallowed when logged out or when no person info has been loaded.
            if (isLogin) {
                RecordData recordData = PersonInfoManager.getInstance().personInfo;
                if (recordData != null) {
                    String personAge = recordData.tag;
                    AtomicBoolean atomicBoolean = PersonInfoManager.initialized;
                    String serverDate = Utils.getServerDate();
                    Calendar calendar = Calendar.getInstance();
                    // The reference date is the server date when present and parseable; otherwise
                    // it is the device clock.
                    if (!TextUtils.isEmpty(serverDate)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                        try {
                            calendar.setTime(simpleDateFormat.parse(serverDate));
                        } catch (Exception e) {
                            LogKt.logVerboseFormatted("HMPersonInfo", e.toString());
                        }
                    }
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yy-MM", Locale.getDefault());
                    Calendar birthCalendar = null;
                    try {
                        // A tag that is null or not in yy-MM form throws here and leaves
                        // birthCalendar null.
                        Date date = simpleDateFormat2.parse(personAge);
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(date);
                        birthCalendar = calendar2;
                    } catch (Exception e) {
                    }
                    // age in whole years, 24 when the birth date is unknown
                    int age = 24;
                    if (birthCalendar != null) {
                        int yearDiff = calendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
                        if (yearDiff >= 0) {
                            // Same month counts as the birthday not yet reached. With a year
                            // difference of 20, age is 19 when the reference month is at or before
                            // the birth month and 20 otherwise. A same-year birth gives 0, and a
                            // negative difference keeps the default.
                            age = (yearDiff != 0 && calendar.get(Calendar.MONTH) <= birthCalendar.get(Calendar.MONTH)) ? yearDiff - 1 : yearDiff;
                        }
                    }
                    // Ads require an account login plus one of three conditions: the region is
                    // exempt from the age check, LoginManager.isInMainland() holds, or the age is
                    // at least 13 in the US region and at least 16 elsewhere.
                    adsAllowed = AccountManager.getDefault(TimeUtils.getAppContext()).isLogin() && (RegionUtils.isAgeCheckExempt(RegionUtils.getRegion()) || LoginManager.isInMainland() || ("US".equals(RegionUtils.getRegion().countryCode) ? age >= 13 : age >= 16));
                }
            } else {
                adsAllowed = false;
            }
            if (!adsAllowed) {
                hashMap.put("delivery_type", "-ad");
            }
            Objects.requireNonNull((ContextHolder) session);
            // The diagnostics flag is always sent as "false"; ceip is "true" or "false" according
            // to whether the user agreement is accepted.
            hashMap.put("hm-privacy-diagnostics", String.valueOf(false));
            String ceip = String.valueOf(LoginStore.isUserAgreementAccepted());
            Intrinsics.checkNotNullExpressionValue(ceip, "java.lang.String.valueOf\u2026eadAgreeUserExperience())");
            hashMap.put("hm-privacy-ceip", ceip);
            // A local login sends the stored security value and never an app token.
            if (LoginManager.isLocalLogin()) {
                String security = LoginStore.readLoginData().security;
                Intrinsics.checkNotNullExpressionValue(security, "HMLoginManager.getSecurity()");
                hashMap.put("security", security);
            } else if (LoginManager.isLogin2()) {
                AtomicBoolean atomicBoolean2 = ActivityFlags.refreshing;
                String accessToken = null;
                // A token is fetched only when DefaultProviderKt.provide() returns null. Otherwise
                // accessToken stays null and MissingTokenException is thrown below.
                if (DefaultProviderKt.provide() == null) {
                    Token token = null;
                    // getAndSet lets only the caller that finds the flag clear start a synchronous
                    // refresh. While the flag is set, other callers read the current token
                    // instead.
                    if (!ActivityFlags.refreshing.getAndSet(true)) {
                        LogKt.logDebugFormatted("HMWebAccess", "fresh Token");
                        token = AccountManager.getDefault(TimeUtils.getAppContext()).syncRefreshToken();
                    } else {
                        AccountManager accountManager = AccountManager.getDefault(TimeUtils.getAppContext());
                        token = accountManager.getToken();
                    }
                    // An error code clears the refresh flag and is passed on with
                    // token.getMutimeLong().
                    if (!TextUtils.isEmpty(token.getErrorCode())) {
                        ActivityFlags.refreshing.set(false);
                        ActivityFlags.handleTokenError(token.getErrorCode(), token.getMutimeLong());
                    }
                    List<NextActions> nextActions = token.getNextActions();
                    // The first next action's href, if non-empty, is saved and announced with a
                    // RefreshEvent on the default EventBus.
                    if (nextActions != null && nextActions.size() != 0) {
                        repositoryAddress = nextActions.get(0).getHref();
                    }
                    if (!TextUtils.isEmpty(repositoryAddress)) {
                        LoginManager.saveHref(repositoryAddress);
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                    LoginManager.refreshHttpDns();
                    accessToken = token.getAccessToken();
                }
                // A null or empty token aborts header building with MissingTokenException.
                if (TextUtils.isEmpty(accessToken)) {
                    throw new MissingTokenException();
                }
                Intrinsics.checkNotNullExpressionValue(accessToken, "token");
                hashMap.put("apptoken", accessToken);
            }
        }
        return hashMap;
    }

    /**
     * Builds the query parameters sent with requests. callid is the current time in milliseconds,
     * so calls in different milliseconds get different values. With withUserId, userid is the
     * logged-in user id, or an empty string when there is no session.
     */
    @Deprecated
    public static Map<String, Object> buildCommonParams(boolean withUserId) {
        HashMap hashMap = new HashMap();
        String country = Locale.getDefault().getCountry();
        hashMap.put("v", "2.0");
        hashMap.put("appid", String.valueOf(AppConfig.appId));
        hashMap.put("callid", String.valueOf(System.currentTimeMillis()));
        hashMap.put("lang", Locale.getDefault().getLanguage() + "_" + country);
        hashMap.put("country", country);
        hashMap.put("timezone", TimeZone.getDefault().getID());
        hashMap.put("channel", AppConfig.channel);
        // device is "android_" plus the SDK level, for example "android_30".
        hashMap.put("device", "android_" + Build.VERSION.SDK_INT);
        hashMap.put("device_type", AppConfig.deviceType);
        hashMap.put("cv", AppConfig.versionCode + "_" + AppConfig.versionName);
        if (withUserId) {
            hashMap.put("userid", session == null ? "" : String.valueOf(LoginManager.getUserIdLong()));
        }
        return hashMap;
    }

    /**
     * Returns "-1" without a session, otherwise the user id as text.
     */
    @Deprecated
    public static String getUserIdText() {
        if (session == null) {
            return String.valueOf(-1);
        }
        return String.valueOf(LoginManager.getUserIdLong());
    }

    /**
     * Sends one request that always requires login. It queues a single-item list through
     * executeRequests with no sync configs.
     */
    @Deprecated
    public static void requestUrl(String url, Map<String, Object> map, HttpMethod method, boolean requestOption, WebRequestListener eventListener2) {
        if (checkNetworkAvailable(true, eventListener2)) {
            return;
        }
        HttpClient inst = HttpClient.getInstance();
        inst.getClass();
        // look the url up in the HTTP DNS host table
        String host = DnsResolver.resolveAlias(url);
        // matchedUrl starts as the URL and becomes the first alias key whose value equals the
        // resolved host's value. It only decides whether the rewriting block runs; the request
        // itself is built from url.
        String matchedUrl = url;
        if (!TextUtils.isEmpty(host)) {
            // The alias value is looked up under the normalized form of the resolved host.
            String ip = DnsResolver.aliases.get(DnsResolver.normalizeHost(host));
            try {
                for (String key : DnsResolver.aliases.keySet()) {
                    if (ip != null && ip.equals(DnsResolver.aliases.get(key))) {
                        matchedUrl = key;
                        break;
                    }
                }
            } catch (Exception e) {
                // A failure during the scan is only logged, and matchedUrl keeps whatever value it
                // had reached.
                LogKt.logInfoFormatted("HMHttpDnsManager", e.toString());
            }
        }
        if (!TextUtils.isEmpty(matchedUrl) && matchedUrl.startsWith(HostConfig.getBaseUrl())) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(null)) {
                params.put("r", null);
                params.put("t", String.valueOf(System.currentTimeMillis()));
                if (url != null) {
                    try {
                        if (url.length() > 0 && url.lastIndexOf("/") == url.length() - 1) {
                            url = url.substring(0, url.length() - 1);
                        }
                        String rawQuery = URI.create(url).getRawQuery();
                        if (rawQuery == null) {
                            url = url + "?";
                        } else if ("".equalsIgnoreCase(rawQuery)) {
                            url = "" + url;
                        } else {
                            url = url.substring(0, url.indexOf("?") + 1);
                            parseQueryInto(params, rawQuery);
                        }
                        url = url + buildQueryString(params);
                    } catch (Exception e) {
                        LogKt.logInfoFormatted("HMWebUtil", "assembleUrl error!!!");
                    }
                }
            }
        }
        PendingRequest request = new PendingRequest(url, map, method);
        ArrayList arrayList = new ArrayList();
        arrayList.add(request);
        inst.executeRequests(arrayList, null, true, requestOption, eventListener2, new SyncConfig[0]);
    }

    /**
     * Adds each name=value pair of a raw query to the map, without decoding and without
     * overwriting existing keys. For "a=1&b&a=2" it adds a -> "1" and b -> "", and ignores the
     * second a. Text after a second "=" in a pair is dropped.
     */
    public static void parseQueryInto(Map<String, Object> map, String query) {
        for (String pair : query.split("&")) {
            String[] split = pair.split("=");
            if (!map.containsKey(split[0])) {
                if (split.length < 2) {
                    map.put(split[0], "");
                } else {
                    map.put(split[0], split[1]);
                }
            }
        }
    }

    /**
     * Like requestUrl, but it takes a set body, an optional login requirement and caller-supplied
     * sync configs, and does no alias lookup.
     */
    @Deprecated
    public static void requestWithBody(String url, Set<Object> set, HttpMethod method, boolean requireLogin, boolean requestOption, WebRequestListener eventListener2, SyncConfig... syncConfigArr) {
        if (checkNetworkAvailable(requireLogin, eventListener2)) {
            return;
        }
        HttpClient inst = HttpClient.getInstance();
        inst.getClass();
        PendingRequest request = new PendingRequest(url, set, method);
        ArrayList arrayList = new ArrayList();
        arrayList.add(request);
        inst.executeRequests(arrayList, null, true, requestOption, eventListener2, syncConfigArr);
    }

    /**
     * Sends one request with explicit headers through HttpClient.request instead of the list-based
     * executeRequests path.
     */
    @Deprecated
    public static void requestWithHeaders(String url, Map<String, String> headers, Set<Object> set, HttpMethod method, boolean requireLogin, boolean requestOption, WebRequestListener eventListener2, SyncConfig... syncConfigArr) {
        if (checkNetworkAvailable(requireLogin, eventListener2)) {
            return;
        }
        HttpClient inst = HttpClient.getInstance();
        inst.getClass();
        inst.request(new PendingRequest(url, set, method), headers, requestOption, eventListener2, syncConfigArr);
    }

    /**
     * Same as requestWithHeaders but carries a parameter map instead of a set.
     */
    @Deprecated
    public static void requestWithParams(String url, Map<String, String> headers, Map<String, Object> map, HttpMethod method, boolean requireLogin, boolean requestOption, WebRequestListener eventListener2, SyncConfig... syncConfigArr) {
        if (checkNetworkAvailable(requireLogin, eventListener2)) {
            return;
        }
        HttpClient inst = HttpClient.getInstance();
        inst.getClass();
        inst.request(new PendingRequest(url, map, method), headers, requestOption, eventListener2, syncConfigArr);
    }

    /**
     * Joins entries as key=value with "&" in the map's iteration order, without URL-encoding. A
     * null value is appended as "null". A null or empty map gives an empty string. For {a=1, b=2}
     * in that order it returns "a=1&b=2".
     */
    public static String buildQueryString(Map<String, Object> map) {
        boolean isEmpty = map == null ? true : map.isEmpty();
        String result = "";
        if (isEmpty) {
            return result;
        }
        boolean first = true;
        StringBuilder builder = null;
        for (String key : map.keySet()) {
            if (first) {
                builder = new StringBuilder();
                builder.append(key);
                builder.append("=");
                builder.append(map.get(key));
                first = false;
            } else {
                builder.append("&");
                builder.append(key);
                builder.append("=");
                builder.append(map.get(key));
            }
        }
        if (builder != null) {
            result = builder.toString();
        }
        return result;
    }
}
