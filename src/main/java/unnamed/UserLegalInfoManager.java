/*
 * Static helpers for an account module. Most of them handle the three legal texts (agreement,
 * privacy and experience): they fetch page versions, compare local and remote version lists, cache
 * each text as JSON in shared preferences with "time" and "had_saved" fields, and upload the
 * unsaved ones to the user's properties. The rest handle logout and mutex-login flows, title-bar
 * styling per device brand, chart axis labels and analytics event validation. Nearly every
 * preference access goes through LoginStore.prefs, which is created on first use from the account
 * host and then reused. storeLegalInfoIfChanged writes the entries that collectUnsavedInfo and
 * uploadUnsavedLegalInfo later read back.
 */
package unnamed;

import unnamed.LegalConfirmCallback;
import unnamed.HttpMethod;
import kotlin.jvm.internal.Reflection;
import unnamed.ToastUtils;
import kotlin.text.StringsKt;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.NoWhenBranchMatchedException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.normezo.account.ui.MutexAutoLoginActivity;
import com.normezo.account.ui.MutexLoginActivity;
import com.normezo.account.ui.legal.UserAgreementForRegisterFragment;
import com.normezo.account.ui.register.RegisterActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;
import com.normezo.passport.AccountManager;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every member is static, and they share LoginStore.prefs, LoginManager
 * fields and the Koin root scope.
 */
public final class UserLegalInfoManager {

    /**
     * Returns true when the saved JSON's "time" falls on a different local calendar day from now,
     * and also when the input is empty, debug mode is on or parsing fails.
     */
    public static boolean isStaleForToday(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return true;
        // 调试模式下始终需要更新
        if (TimeUtils.getAccountConfig().debug()) return true;
        try {
            JSONObject saveObj = new JSONObject(jsonString);
            // A missing "time" yields 0, whose day index matches the current one only on the
            // epoch's own day, so such input is treated as stale.
            long time = saveObj.optLong("time");
            long now = System.currentTimeMillis();
            
            // 按本地时区换算为天数后比较
            long timeDay = (time + TimeZone.getDefault().getOffset(time)) / 86400000;
            long nowDay = (now + TimeZone.getDefault().getOffset(now)) / 86400000;
            return timeDay != nowDay;
        } catch (Exception e) {
            LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
        }
        // Reached only after an exception, so unreadable JSON counts as stale.
        return true;
    }

    /**
     * Despite the names, newValue is parsed as the local JSON and originValue as the remote JSON.
     * The method returns true only when the remote side has a higher version; each false result
     * first tries to store the remote JSON through storeLegalInfoIfChanged.
     */
    public static boolean needsUpdate(String newValue, String originValue, PolicyType policyType) {
        // If either side is missing, nothing is compared. The remote JSON, or an empty object when
        // remote is empty, is offered to storage with the had_saved flag requested.
        if (TextUtils.isEmpty(newValue) || TextUtils.isEmpty(originValue)) {
            // 检查空值并更新本地存储
            try {
                JSONObject json = TextUtils.isEmpty(originValue) ? new JSONObject() : new JSONObject(originValue);
                storeLegalInfoIfChanged(policyType, json, true);
            } catch (Exception e) {
                LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
            }
            return false;
        }
        
        try {
            // The key combines language and country, for example "en_US" or "zh_CN". A device
            // locale with no country gives "en_", which matches no item.
            String localeKey = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            JSONObject localJson = new JSONObject(newValue);
            JSONObject remoteJson = new JSONObject(originValue);
            
            // 本地缺少locale字段
            if (!localJson.has(localeKey)) {
                if (!localJson.has("items")) {
                    // 本地也没有items字段
                    storeLegalInfoIfChanged(policyType, remoteJson, true);
                    return false;
                }
                
                // A newer remote version returns at once without storing, leaving the stored copy
                // at the older version.
                if (hasNewerVersion(localJson, remoteJson)) {
                    return true;
                }
                // 没有新版本，仍要保存
                storeLegalInfoIfChanged(policyType, remoteJson, false);
                return false;
            }
            
            // 检查版本号
            JSONObject localLocaleInfo = localJson.getJSONObject(localeKey);
            // getJSONArray throws when the remote JSON has no "items". The outer catch then logs
            // and returns false without storing anything.
            JSONArray remoteItems = remoteJson.getJSONArray("items");
            
            // Stays 0 when no remote item matches the locale, so any local version of 0 or more is
            // not exceeded.
            long remoteVersion = 0;
            long localVersion = localLocaleInfo.optLong("version");
            
            for (int i = 0; i < remoteItems.length(); i++) {
                JSONObject item = remoteItems.getJSONObject(i);
                // Language match ignores case and stops at the first hit. Example: local en_US
                // version 3 and remote item "en_US" version 4 give 4 > 3, so the result is true.
                if (localeKey.equalsIgnoreCase(item.optString("language"))) {
                    remoteVersion = item.optLong("version");
                    break;
                }
            }
            
            if (remoteVersion > localVersion) {
                return true;
            }
            
            // Equal or older remote versions still go to storage, so changes that leave the
            // version unchanged can be cached.
            storeLegalInfoIfChanged(policyType, remoteJson, true);
            return false;
        } catch (Exception e) {
            LogKt.logInfo("UserLegalInfoManager", new StackTraceMessage(e));
        }
        return false;
    }

    /**
     * Sends a GET to apps/pageVersions for the first policy type, with the callback adapter
     * holding dataMap and the success flag. The result is true when preset assets are ready, and
     * otherwise it is whatever the callback has set in success by the time requestWithParams
     * returns.
     */
    public static boolean fetchPageVersions(Map<PolicyType, String> dataMap, PolicyType firstPolicy, String area) {
        AtomicBoolean success = new AtomicBoolean(false);
        
        DataCallbackAdapter callback = new DataCallbackAdapter(dataMap, firstPolicy, success);
        
        Map<String, String> headers = null;
        try {
            // If header building throws, the request still goes out, with null headers.
            headers = WebRequestHelper.buildRequestHeaders();
        } catch (Exception ignored) {}
        
        Map<String, Object> params = WebRequestHelper.buildCommonParams(false);
        params.put("redirectType", firstPolicy.value);
        // "lang" is sent only for a non-empty area, so an empty area leaves language choice to the
        // server.
        if (!TextUtils.isEmpty(area)) {
            params.put("lang", area);
        }
        
        WebRequestHelper.requestWithParams(HostConfig.buildUrl("apps/pageVersions"), headers, params, HttpMethod.GET, false, true, callback);
        
        if (LegalAgreements.isAssetsReady()) {
            return true;
        }
        return success.get();
    }


    /**
     * Returns true when the remote items hold a language missing locally or a higher version. The
     * current region's language, when present remotely, decides on its own. JSON errors, including
     * items without a "language" or a numeric "version", are caught and give false.
     */
    public static boolean hasNewerVersion(JSONObject localJson, JSONObject remoteJson) {
        try {
            JSONArray localItems = localJson.getJSONArray("items");
            JSONArray remoteItems = remoteJson.getJSONArray("items");
            Map<String, Long> localVersionMap = new HashMap<>();
            Map<String, Long> remoteVersionMap = new HashMap<>();
            
            // Duplicate languages within one array keep the version of the last item.
            for (int i = 0; i < localItems.length(); i++) {
                JSONObject item = localItems.getJSONObject(i);
                String language = item.getString("language");
                long version = item.getLong("version");
                localVersionMap.put(language, version);
            }
            
            for (int i = 0; i < remoteItems.length(); i++) {
                JSONObject item = remoteItems.getJSONObject(i);
                String language = item.getString("language");
                long version = item.getLong("version");
                remoteVersionMap.put(language, version);
            }
            
            Set<String> remoteLanguages = remoteVersionMap.keySet();
            String defaultLanguage = RegionUtils.getCurrentRegion().code;
            
            // With local {en:2, de:5}, remote {en:3, de:5} and region "de", the comparison is 5 >
            // 5, so the result is false and "en" is never checked.
            if (defaultLanguage != null && remoteVersionMap.containsKey(defaultLanguage)) {
                if (!localVersionMap.containsKey(defaultLanguage)) {
                    return true;
                }
                Long localVersion = localVersionMap.get(defaultLanguage);
                Long remoteVersion = remoteVersionMap.get(defaultLanguage);
                if (localVersion != null && remoteVersion != null) {
                    return remoteVersion > localVersion;
                }
            }
            
            // Reached when the region is unknown or absent remotely. For the same maps with region
            // "fr", "en" gives 3 > 2, so the result is true.
            for (String language : remoteLanguages) {
                if (!localVersionMap.containsKey(language)) {
                    return true;
                }
                
                long localVersion = localVersionMap.get(language);
                long remoteVersion = remoteVersionMap.get(language);
                if (remoteVersion > localVersion) {
                    return true;
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    /**
     * Assembles the redirect page URL by hand. The query holds lang, userId (only when above 0),
     * channel, redirectType, appName, appplatform and cv, in that order, then a timestamp. Values
     * are appended as given.
     */
    public static String buildRedirectUrl(PolicyType redirectType, String languageCode) {
        long userId = LoginManager.getUserIdLong();
        StringBuilder url = new StringBuilder();

        url.append(HostConfig.getBaseUrl());
        url.append("apps/redirectPages");
        url.append("?");
        url.append("lang").append("=").append(languageCode).append("&");
        url.append(userId > 0 ? ("userId=" + userId + "&") : "");
        url.append("channel").append("=").append(TimeUtils.getAppProvider().getChannelName()).append("&");
        url.append("redirectType").append("=");
        // Each appendFour call receives a value followed by the separator, the next key and "=",
        // which chains the remaining key/value pairs.
        TextHelpers.appendFour(url, redirectType.value, "&", "appName", "=");
        TextHelpers.appendFour(url, AppConfig.appName, "&", "appplatform", "=");
        TextHelpers.appendFour(url, AppConfig.appPlatform, "&", "cv", "=");
        // cv combines version name and code, for example "5.1.0_501".
        url.append(AppConfig.versionName).append("_").append(AppConfig.versionCode);
        // The millisecond timestamp makes each built URL distinct.
        url.append("&").append("t").append("=").append(System.currentTimeMillis());
        
        // 日志记录
        LogKt.logDebugFormatted("UserLegalInfoManager", TextHelpers.concat2("getUrl:", url.toString()));

        return url.toString();
    }

    /**
     * Opens the mutex-login screen, choosing the auto-login variant when the account config asks
     * for it, and passes the mutex time as "MUTEX_TIME".
     */
    public static void startMutexLogin(long time) {
        Intent intent = new Intent();
        if (TimeUtils.getAccountConfig().isAutoMutexLogin()) {
            intent.setClass(TimeUtils.getContext(), MutexAutoLoginActivity.class);
        } else {
            intent.setClass(TimeUtils.getContext(), MutexLoginActivity.class);
        }
        intent.putExtra("MUTEX_TIME", time);
        // NEW_TASK lets startActivity run from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TimeUtils.getContext().startActivity(intent);
    }

    @Deprecated
    public static void setupUserAgreementText(Context context, TextView view, String clickString) {
        String userAgreement = context.getString(R.string.account_ui_user_agreement_ux);
        SpannableStringBuilder ssb = new SpannableStringBuilder(userAgreement);
        ssb.setSpan(new LinkClickableSpan(context, R.color.account_ui_stp_blue, PolicyType.EXPERIENCE, clickString), 0,
                userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
        view.setText(ssb);
        view.setOnLongClickListener(LinkLongPressListener.INSTANCE);
    }

    /**
     * Styles the title bar by detected device brand. Mapped cases 1 to 3 use the light style. Case
     * 4 uses it only for RegisterActivity and otherwise paints bar and status bar pale grey with a
     * black70 title. Case 5 applies bold, resized text. Any other mapped value throws
     * NoWhenBranchMatchedException.
     */
    public static final void setupAccountTitleStyle(BaseTitleActivity $this$setupAccountTitleStyle) {
        DeviceBrand deviceBrand = AppBrandUtils.detectBrand($this$setupAccountTitleStyle);
        switch (DeviceBrandSwitchMaps.$SwitchMap$unnamed$DeviceBrand[deviceBrand.ordinal()]) {
            case 1:
            case 2:
            case 3:
                setupLightTitleStyle($this$setupAccountTitleStyle);
                break;
            case 4:
                if ($this$setupAccountTitleStyle instanceof RegisterActivity) {
                    setupLightTitleStyle($this$setupAccountTitleStyle);
                } else {
                    // 灰色标题样式
                    int paleGrey = R.color.account_ui_pale_grey;
                    $this$setupAccountTitleStyle.setTitleBarBackgroundColor(ContextCompat.getColor($this$setupAccountTitleStyle, paleGrey));
                    $this$setupAccountTitleStyle.setStatusBarColor(ContextCompat.getColor($this$setupAccountTitleStyle, paleGrey));
                    $this$setupAccountTitleStyle.setTitleColor(ContextCompat.getColor($this$setupAccountTitleStyle, R.color.account_ui_black70));
                }
                break;
            case 5: {
                // Hollywood 标题样式
                $this$setupAccountTitleStyle.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, $this$setupAccountTitleStyle.getResources().getDimensionPixelSize(R.dimen.account_ui_font_size_v2_f2));
                $this$setupAccountTitleStyle.getTitleTextView().setTextColor(ContextCompat.getColor($this$setupAccountTitleStyle, R.color.account_ui_black));
                $this$setupAccountTitleStyle.showRightTextButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, $this$setupAccountTitleStyle.getResources().getDimension(R.dimen.account_ui_font_size_f1));
                $this$setupAccountTitleStyle.showRightTextButton().setTextColor(ContextCompat.getColor($this$setupAccountTitleStyle, R.color.account_ui_cl_8d8d8d));
                ImageButton left = $this$setupAccountTitleStyle.leftImageButton;
                ViewGroup.LayoutParams layoutParams = left.getLayoutParams();
                RelativeLayout.LayoutParams params = layoutParams instanceof RelativeLayout.LayoutParams
                        ? (RelativeLayout.LayoutParams) layoutParams : null;
                // Runs only when the back button sits in a RelativeLayout. The padding is 7dp on
                // the top and bottom, none on the left and 14dp on the right, and re-applying the
                // same params asks for a new layout.
                if (params != null) {
                    int padding = (int) CommonUtilsKt.dpToPx($this$setupAccountTitleStyle, 7.0F);
                    $this$setupAccountTitleStyle.leftImageButton.setPadding(0, padding, padding * 2, padding);
                    $this$setupAccountTitleStyle.leftImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    $this$setupAccountTitleStyle.leftImageButton.setLayoutParams(params);
                }
                TextView titleView = $this$setupAccountTitleStyle.getTitleTextView();
                titleView.setTypeface($this$setupAccountTitleStyle.getTitleTextView().getTypeface(), Typeface.BOLD);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A local login only posts to the logout endpoint, with no callback. Otherwise the account
     * manager logs out offline, first with the top FragmentActivity and on failure without one.
     * Both paths then clear local data and the DNS cache before returning to the start-up screen.
     */
    public static void logoutOffline() {
        if (LoginManager.isLocalLogin()) {
            Map<String, Object> p = WebRequestHelper.buildAuthParams();
            WebRequestHelper.requestUrl(HostConfig.buildUrl("normezo.health.loginout.json"), p, HttpMethod.POST, false, null);
        } else {
            Activity activity = TimeUtils.getAppProvider().getTopActivity();
            if (activity instanceof FragmentActivity) {
                try {
                    AccountManager.getDefault(TimeUtils.getContext()).offlineLogout((FragmentActivity) activity);
                } catch (Exception e) {
                    LogKt.logVerbose("HMLogoutManager", () -> e.toString());
                    try {
                        AccountManager.getDefault(TimeUtils.getContext()).offlineLogout();
                    } catch (Exception exception) {
                        LogKt.logVerbose("HMLogoutManager", () -> exception.toString());
                    }
                }
            } else {
                try {
                    AccountManager.getDefault(TimeUtils.getContext()).offlineLogout();
                } catch (Exception e) {
                    LogKt.logVerbose("HMLogoutManager", () -> e.toString());
                }
            }
        }
        clearLoginData();
        DnsResolver.cache.clear();
        TimeUtils.getAccountHost().goStartUpActivityFromLogout();
    }

    /**
     * Fetches the ContextAwareInitializer bound in Koin's root scope, with no qualifier or
     * parameters. getHkService and getAppContext2 work the same way for their own types.
     */
    public static final ContextAwareInitializer getLoginService() {
        return (ContextAwareInitializer) AppUtils.getRootScope(KoinHolder.getKoinApplication().getKoin())
                .get(Reflection.getOrCreateKotlinClass(ContextAwareInitializer.class), null, null);
    }

    /**
     * Stores the JSON for one type from the map, with the had_saved flag requested. A value that
     * does not parse as JSON is only printed.
     */
    public static void saveLegalInfo(PolicyType type, Map<PolicyType, String> legalFiles) {
        try {
            JSONObject newValue = new JSONObject(legalFiles.get(type));
            storeLegalInfoIfChanged(type, newValue, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final StringConsumer getHkService() {
        return (StringConsumer) AppUtils.getRootScope(KoinHolder.getKoinApplication().getKoin())
                .get(Reflection.getOrCreateKotlinClass(StringConsumer.class), null, null);
    }

    /**
     * Title size comes from the v2_f2 dimension and the right button from f1, both applied as raw
     * pixels, with dark grey and mid grey colors.
     */
    public static final void setupLightTitleStyle(BaseTitleActivity $this$setupLightTitleStyle) {
        $this$setupLightTitleStyle.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, $this$setupLightTitleStyle.getResources().getDimension(R.dimen.account_ui_font_size_v2_f2));
        $this$setupLightTitleStyle.getTitleTextView().setTextColor(ContextCompat.getColor($this$setupLightTitleStyle, R.color.account_ui_cl_333333));
        $this$setupLightTitleStyle.showRightTextButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, $this$setupLightTitleStyle.getResources().getDimension(R.dimen.account_ui_font_size_f1));
        $this$setupLightTitleStyle.showRightTextButton().setTextColor(ContextCompat.getColor($this$setupLightTitleStyle, R.color.account_ui_cl_8d8d8d));
    }

    /**
     * Divides by 100, rounds up (mode 0 is ROUND_UP) to one decimal, and multiplies back, which
     * moves a value up to the next multiple of 10. Example: 123 becomes 1.23, then 1.3, then about
     * 130.
     */
    public static final float roundToTenth(float $this$roundToTenth) {
        return BigDecimal.valueOf($this$roundToTenth / (double) 100).setScale(1, 0).floatValue() * 100;
    }

    /**
     * Cases 1 to 3 return -1, which as an ARGB int is opaque white. Cases 4 and 5 return pale
     * grey, and other mapped values throw.
     */
    public static final int getTitleBgColor(BaseTitleActivity $this$getTitleBgColor) {
        DeviceBrand deviceBrand = AppBrandUtils.detectBrand($this$getTitleBgColor);
        switch (DeviceBrandSwitchMaps.$SwitchMap$unnamed$DeviceBrand$[deviceBrand.ordinal()]) {
            case 1:
            case 2:
            case 3:
                return -1;
            case 4:
            case 5:
                return ContextCompat.getColor($this$getTitleBgColor, R.color.account_ui_pale_grey);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final Context getAppContext2() {
        return (Context) AppUtils.getRootScope(KoinHolder.getKoinApplication().getKoin())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }

    /**
     * Splits an axis into two panels, or three when the count divides by 3, and returns panelCount
     * + 1 ticks keyed 0 upward. Example: 60 gives ticks 0, 20, 40, 60, and 100 gives span 50 and
     * ticks 0, 50, 100.
     */
    public static final SparseArray<PanelInfo> buildAxisTicks(int axisPoints) {
        int panelCount = axisPoints % 3 != 0 ? 2 : 3;
        final int spanWidth = axisPoints / panelCount;
        SparseArray<PanelInfo> rv = new SparseArray<>();
        for (int i = 0; i <= panelCount; ++i) {
            final int posiontAt = i * spanWidth;
            rv.put(i, new PanelInfo(posiontAt, String.valueOf(posiontAt)));
        }
        return rv;
    }

    /**
     * Builds x-axis labels for four chart ranges selected by xType. Any other xType, or a null
     * date for ranges 18 and 19, gives an empty array instead of null.
     */
    public static final SparseArray<ChartPoint> buildChartLabels(int xType, Date date) {
        SparseArray rv = null;
        switch (xType) {
            case 16:
                rv = new SparseArray();
                String[] $dayTimes = ChartLabels.dayTimes;
                for (int i = 0; i < $dayTimes.length; ++i) {
                    // Spreads the day labels evenly over 1440 minutes, counted in 5-minute steps,
                    // so the last label lands on key 288. With five labels the keys would be 0,
                    // 72, 144, 216 and 288.
                    final int key = i * 24 * 60 / ($dayTimes.length - 1) / 5;
                    rv.put(key, new ChartPoint(key, $dayTimes[i]));
                }
                LogKt.logInfo("HRChartHelper", new DayXAxisDataSupplier(rv));
                break;
            case 17:
                rv = new SparseArray();
                Context ctx = CommonUtilsKt.getAppContext();
                String[] DAY_ABBR = ctx.getResources().getStringArray(R.array.heart_rate_weeks_abbr);
                // Keys 1 to 7 take the week abbreviations at indexes 0 to 6, so the resource array
                // needs at least seven entries.
                for (int i = 1; i <= 7; ++i) {
                    final int key = i;
                    rv.put(key, new ChartPoint(key, DAY_ABBR[i - 1]));
                }
                LogKt.logInfo("HRChartHelper", new WeekXAxisDataSupplier(rv));
                break;
            case 18:
                rv = new SparseArray();
                // Leaves the switch with the empty array already assigned.
                if (date == null) break;
                Calendar c = Calendar.getInstance();
                // Starts from the first day of the date's month, then labels days 1, 10, 20 and
                // the month's last day. In a 28-day February the final key is 28.
                c.setTimeInMillis(TimeRangeUtils.INSTANCE.getMonthStart(date.getTime()));
                int key = 1;
                rv.put(key, new ChartPoint(key, TimeRangeUtils.INSTANCE.formatDate(c.getTimeInMillis())));
                key = 10;
                c.set(Calendar.DATE, 10);
                rv.put(key, new ChartPoint(key, TimeRangeUtils.INSTANCE.formatDate(c.getTimeInMillis())));
                key = 20;
                c.set(Calendar.DATE, 20);
                rv.put(key, new ChartPoint(key, TimeRangeUtils.INSTANCE.formatDate(c.getTimeInMillis())));
                key = c.getActualMaximum(Calendar.DATE);
                c.set(Calendar.DATE, key);
                rv.put(key, new ChartPoint(key, TimeRangeUtils.INSTANCE.formatDate(c.getTimeInMillis())));
                LogKt.logDebug("HRChartHelper", new MonthXAxisDataLogger(rv));
                break;
            case 19:
                rv = new SparseArray();
                if (date == null) break;
                Calendar c2 = Calendar.getInstance();
                c2.setTime(date);
                // getMaximum(MONTH) is the highest zero-based month, 11 for the Gregorian
                // calendar, so keys run from 1 to 12.
                int max = c2.getMaximum(Calendar.MONTH);
                for (int i = 1; i <= max + 1; ++i) {
                    rv.put(i, new ChartPoint(i, String.valueOf(i)));
                }
                LogKt.logDebug("HRChartHelper", new YearXAxisDataLogger(rv));
                break;
        }
        if (null == rv) rv = new SparseArray();
        return rv;
    }

    /**
     * Returns the stored JSON for the type's preference key, or null if nothing is stored or the
     * mapped type is not 1 to 3. The preferences are created on first use and kept in
     * LoginStore.prefs.
     */
    public static String getCachedLegalVersion(PolicyType policyType) {
        switch (LegalTypeSwitchMaps.$SwitchMap$unnamed$PolicyType[policyType.ordinal()]) {
            case 1: {
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                return prefs.getString("update_user_agreement", null);
            }
            case 2: {
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                return prefs.getString("update_user_privacy", null);
            }
            case 3: {
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                return prefs.getString("update_user_experience", null);
            }
            default:
                return null;
        }
    }

    /**
     * An empty area falls back to the system region's code.
     */
    public static String buildRedirectUrlOrDefault(PolicyType policyType, String area) {
        String lang = area;
        if (TextUtils.isEmpty(lang)) {
            lang = RegionUtils.getSystemRegion().code;
        }
        return buildRedirectUrl(policyType, lang);
    }

    /** The redirect page of a legal text for an area, as the start-up agreement dialog shows it. */
    public static String getLegalUrl(LegalInfoType legalType, String areaCode) {
        PolicyType policyType;
        // USER_PLAN maps to the experience text and USER_PRIVACY to privacy. Every other legal
        // type falls to the agreement.
        switch (legalType) {
            case USER_PLAN:
                policyType = PolicyType.EXPERIENCE;
                break;
            case USER_PRIVACY:
                policyType = PolicyType.PRIVACY;
                break;
            default:
                policyType = PolicyType.AGREEMENT;
                break;
        }
        return buildRedirectUrlOrDefault(policyType, areaCode);
    }

    /**
     * An UnknownArea shows the localized "other" label from the Koin Context, or "" when no
     * Context can be obtained. TW under a Taiwan locale shows "台灣", and other areas show their
     * name.
     */
    public static final String getDisplayName(CountryCode $this$displayName) {
        if ($this$displayName instanceof UnknownArea) {
            Scope scope = getKoinRegistry().getScopeRegistry().getRootScope();
            Object instance = null;
            try {
                instance = scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            } catch (Exception e) {
                getKoinRegistry().getLogger().error(TextHelpers.newBuilder("Can't get instance for ")
                        .append(Context.class.getName()).toString());
            }
            Context ctx = (Context) instance;
            if (ctx != null) {
                String text = ctx.getString(R.string.account_ui_select_area_other_str);
                if (text != null) {
                    return text;
                }
            }
            return "";
        }
        return AppUtils.isTaiwanLocale() && "TW".equals($this$displayName.code) ?
                "台灣" : $this$displayName.name;
    }



    /**
     * Maps a stored login-type key to its localized label and returns null for unknown keys. A
     * null key throws NullPointerException, because a Java switch on a String does.
     */
    public static final String getLastLoginTypeName(String loginType) {
        Context context = TimeUtils.getContext();
        String type = null;
        switch (loginType) {
            case "google":
                type = context.getString(R.string.account_ui_last_login_type_google);
                break;
            case "wechat":
                type = context.getString(R.string.account_ui_last_login_type_wechat);
                break;
            case "xiaomi":
                type = context.getString(R.string.account_ui_last_login_type_xiaomi);
                break;
            case "normezo_phone":
                type = context.getString(R.string.account_ui_last_login_type_phone);
                break;
            case "line":
                type = context.getString(R.string.account_ui_last_login_type_line);
                break;
            case "normezo":
                type = context.getString(R.string.account_ui_last_login_type_email);
                break;
            case "facebook":
                type = context.getString(R.string.account_ui_last_login_type_facebook);
                break;
        }
        return type;
    }

    /**
     * When the text has a '[', keeps what lies between it and the last character, so "x[UTF-8]"
     * becomes "UTF-8". Otherwise the text is returned unchanged.
     */
    public static final String parseCharsetName(Charset $this$parseCharsetName) {
        String name = $this$parseCharsetName.toString();
        int start = StringsKt.indexOf(name, "[", 0, false);
        if (start != -1) {
            name = name.substring(start + 1, name.length() - 1);
        }
        return name;
    }

    public static final Koin getKoinRegistry() {
        return KoinHolder.getKoinApplication().getKoin();
    }

    /**
     * Resets the remembered login location and country, sets the logged-out flag and uninitializes
     * the account host. It then empties five activity and health tables and asks the host to clear
     * external data.
     */
    public static void clearLoginData() {
        LoginManager.lastHref = null;
        LoginManager.countryCode = null;
        ActivityFlags.loggedOut.set(true);
        TimeUtils.getAccountHost().unInitWhenLogout();
        AppDatabaseManager.getInstance().db.stepVectorDao.deleteAll();
        AppDatabaseManager.getInstance().db.heartRateVectorDao.deleteAll();
        AppDatabaseManager.getInstance().db.heartRateSummaryDao.deleteAll();
        AppDatabaseManager.getInstance().db.workoutDetailDao.deleteAll();
        AppDatabaseManager.getInstance().db.deviceActivityDao.deleteAll();
        TimeUtils.getAccountHost().clearDataExternal();
    }

    /**
     * Synchronized, so concurrent logout signals run one at a time. While login status is unknown
     * only types 1 and 6 act. Example: type 3 with unknown status returns without doing anything,
     * not even afterLogoutActions.
     */
    public static synchronized void handleLogoutType(int logoutType) {
        boolean logoutNow = logoutType == 1 || logoutType == 6;
        if (LoginManager.isStatusUnknown() && !logoutNow) {
            return;
        }
        switch (logoutType) {
            // Type 1 clears data directly without logging out of the account manager. Type 6 does
            // the same but routes to the Mi login start screen.
            case 1:
                clearLoginData();
                DnsResolver.cache.clear();
                TimeUtils.getAccountHost().goStartUpActivityFromLogout();
                break;
            case 2:
                logoutOffline();
                // Types 2 to 5 all log out offline. Type 2 also records an overdue-login event,
                // and type 4 also forces a full data wipe.
                Analytics.recordEvent(new CountEventBuilder("Login_Overdue"));
                break;
            case 3:
                logoutOffline();
                break;
            case 4:
                logoutOffline();
                TimeUtils.getAccountHost().forceLogoutAndClearAllData();
                break;
            case 5:
                logoutOffline();
                break;
            case 6:
                clearLoginData();
                TimeUtils.getAccountHost().goStartUpActivityLoginMi();
                break;
        }
        // Runs for every type, unknown ones included, once the status check passes.
        TimeUtils.getAccountHost().afterLogoutActions();
    }

    /**
     * Synchronized so two mutex notices are handled in order. Nothing happens while login status
     * is unknown.
     */
    public static synchronized void checkMutexLogin(long mutex) {
        if (LoginManager.isStatusUnknown()) {
            return;
        }
        // Truncates to whole seconds, so 12345 becomes 12000, and records that differ only in
        // milliseconds compare equal.
        mutex = (mutex / 1000) * 1000;
        boolean isForeground = TimeUtils.getAppProvider().isForeground();
        SharedPreferences prefs = LoginStore.prefs;
        if (prefs == null) {
            prefs = TimeUtils.getAccountHost().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        boolean isRestart = prefs.getBoolean("isRestart", false);
        boolean mutexExist = MutexLoginActivity.containsMutexTime(mutex);
        LogKt.logInfo("HMLogoutManager", new MutexStateLog(isForeground, isRestart, mutexExist));

        // A time that containsMutexTime does not report marks mutex login, stores the time under
        // "mutexTime" and uninitializes the account host, even in the background.
        if (!mutexExist) {
            setMutexLogin(true);
            SharedPreferences mutexPrefs = LoginStore.prefs;
            if (mutexPrefs == null) {
                mutexPrefs = TimeUtils.getAccountHost().initAccountKeeper();
                LoginStore.prefs = mutexPrefs;
            }
            SharedPreferences.Editor editor = mutexPrefs.edit();
            editor.putLong("mutexTime", mutex);
            editor.apply();
            TimeUtils.getAccountHost().unInitWhenLogout();
        }

        // The login screen opens only in the foreground, outside a restart, and for a time not yet
        // reported.
        if (isForeground && !isRestart && !mutexExist) {
            startMutexLogin(mutex);
        }
    }

    @Deprecated
    public static void setupLegalText(Context context, TextView view, String info) {
        LegalLinkText.setup(context, view, info, null, R.color.account_ui_stp_blue);
    }

    @Deprecated
    public static void setupLegalTextWithExtra(Context context, TextView view, String info, String extraText) {
        LegalLinkText.setup(context, view, info, extraText, R.color.account_ui_stp_blue);
    }

    /**
     * Nothing opens without a network connection, and a toast is shown instead. Cases 1 to 3 open
     * the agreement, experience or privacy page and log a view event, and case 4 opens the account
     * screen.
     */
    public static void onPrivacyItemClick(Context context, PrivacyConsentType clickedConsentType, String area) {
        if (! CommonUtilsKt.isNetworkConnected(context)) {
            ToastUtils.show(context, context.getString(R.string.account_ui_no_network_connection));
            return;
        }
        switch (LegalTypeSwitchMaps.$SwitchMap$unnamed$PrivacyConsentType[clickedConsentType.ordinal()]) {
            case 1:
                LegalAgreements.openLegalPage(context, PolicyType.AGREEMENT, area);
                Analytics.event(TimeUtils.getContext(), "Login_ViewPrivacy", "SoftwareLicense");
                break;
            case 2:
                LegalAgreements.openLegalPage(context, PolicyType.EXPERIENCE, area);
                Analytics.event(TimeUtils.getContext(), "Login_ViewPrivacy", "User");
                break;
            case 3:
                LegalAgreements.openLegalPage(context, PolicyType.PRIVACY, area);
                Analytics.event(TimeUtils.getContext(), "Login_ViewPrivacy", "PrivacyPolicy");
                break;
            case 4:
                TimeUtils.getAccountHost().goAccountMifit(context);
                break;
        }
    }
    
    /** The same dialog under the name the login screen calls. */
    public static void showLegalDialog(AppCompatActivity activity, CountryCode area, LegalConfirmCallback listener) {
        showUserAgreementFragment(activity, area, listener);
    }

    @Deprecated
    public static void showUserAgreementFragment(final AppCompatActivity activity, CountryCode area, LegalConfirmCallback listener) {
        // Area code and UX visibility are read before the dialog is built. The experience link is
        // shown only outside China, and the fragment gets the area code as its linkText.
        boolean isChineseLocale = RegionUtils.isChinaArea(area);
        String areaCode = area.code;
        RegisterAgreementListener resultListener = new RegisterAgreementListener(isChineseLocale, listener);
        UserAgreementForRegisterFragment fragment = new UserAgreementForRegisterFragment();
        fragment.setListener(resultListener);
        fragment.setUxVisible(!isChineseLocale);
        fragment.linkText = areaCode;
        fragment.show(activity.getSupportFragmentManager(), "UserLegalInfoComponents");
    }

    /**
     * The response bytes are decoded with the platform default charset and normalized before going
     * into the map. The type is then marked as not agreed, so the cloud version needs a fresh
     * confirmation.
     */
    public static void onCloudLegalSuccess(HttpResponse rb, Map dataMap, PolicyType firstPolicy) {
        String normalJson = CommonUtilsKt.normalizeJson(new String(rb.responseBody));
        dataMap.put(firstPolicy, normalJson);
        LogKt.logDebugFormatted("UserLegalInfoManager", String.format("[%s] 请求成功，使用云端最新版本", firstPolicy));
        LegalAgreements.setAgreed(firstPolicy, false);
    }
    
    /**
     * With a cached copy, only a log line is written and the map is left alone. Without one, and
     * with preset assets ready, the preset items are stored in the map and marked agreed. With
     * neither, nothing changes.
     */
    public static void loadLegalFallback(PolicyType policyType, Map dataMap) {
        try {
            String cached = getCachedLegalVersion(policyType);
            if (cached != null) {
                LogKt.logDebugFormatted("UserLegalInfoManager", String.format("[%s] 请求失败，使用本地缓存版本", policyType));
            } else {
                if (LegalAgreements.isAssetsReady()) {
                    JSONArray jsonPresetArray;
                    switch (LegalPresetSwitchMaps.$SwitchMap$unnamed$PolicyType[policyType.ordinal()]) {
                        case 1:
                            jsonPresetArray = (JSONArray) LegalAgreements.agreementFileReader$delegate.getValue();
                            break;
                        case 2:
                            jsonPresetArray = (JSONArray) LegalAgreements.privacyFileSupplier$delegate.getValue();
                            break;
                        case 3:
                            jsonPresetArray = (JSONArray) LegalAgreements.agreementFileSupplier$delegate.getValue();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // remove "target" "title" "sort" fields in items
                    ArrayList items = new ArrayList<>(jsonPresetArray.length());
                    for (int i = 0; i < jsonPresetArray.length(); i++) {
                        items.add(jsonPresetArray.getJSONObject(i));
                    }
                    for (JSONObject item : (ArrayList<JSONObject>) items) {
                        item.remove("target");
                        item.remove("title");
                        item.remove("sort");
                    }

                    // Wraps the preset in the same {"items": [...]} shape that the remote
                    // responses use.
                    JSONObject listObj = new JSONObject();
                    listObj.put("items", jsonPresetArray);
                    cached = CommonUtilsKt.normalizeJson(listObj.toString());
                    LogKt.logDebugFormatted("UserLegalInfoManager", String.format("[%s] 请求失败，使用本地预置版本", policyType));
                    dataMap.put(policyType, cached);
                    LegalAgreements.setAgreed(policyType, true);
                }
            }
        } catch (Throwable th) {
            // Rethrows whatever was caught, checked exceptions included, unchanged.
            throw sneakyThrow(th);
        }
    }

    /**
     * Saves the JSON under the type's key only when it differs from the stored copy. The stored
     * copy drops "had_saved" and "time" before the comparison. Saving adds "time" to newValue, and
     * "had_saved": false too when hadSaved is true, so the caller's object changes.
     */
    public static void storeLegalInfoIfChanged(PolicyType type, JSONObject newValue, boolean hadSaved) {
        boolean shouldSave;
        try {
            String originValue;
            switch (LegalStoreSwitchMaps.$SwitchMap$unnamed$PolicyType[type.ordinal()]) {
                case 1: {
                    SharedPreferences prefs = LoginStore.prefs;
                    if (prefs == null) {
                        prefs = TimeUtils.getAccountHost().initAccountKeeper();
                        LoginStore.prefs = prefs;
                    }
                    originValue = prefs.getString("update_user_agreement", null);
                    break;
                }
                case 2: {
                    SharedPreferences prefs = LoginStore.prefs;
                    if (prefs == null) {
                        prefs = TimeUtils.getAccountHost().initAccountKeeper();
                        LoginStore.prefs = prefs;
                    }
                    originValue = prefs.getString("update_user_privacy", null);
                    break;
                }
                case 3: {
                    SharedPreferences prefs = LoginStore.prefs;
                    if (prefs == null) {
                        prefs = TimeUtils.getAccountHost().initAccountKeeper();
                        LoginStore.prefs = prefs;
                    }
                    originValue = prefs.getString("update_user_experience", null);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Missing or unparseable stored text counts as a change and forces a save.
            if (originValue != null) {
                JSONObject originObj;
                try {
                    originObj = new JSONObject(originValue);
                } catch (Throwable e) {
                    originObj = null;
                }
                if (originObj != null) {
                    originObj.remove("had_saved");
                    originObj.remove("time");

                    String originObjStr = originObj.toString();
                    String newObjStr = newValue.toString();
                    
                    // The comparison is between serialized text, so the same fields in another key
                    // order count as a change. Example: stored
                    // {"items":[…],"time":5,"had_saved":false} against new {"items":[…]} is equal
                    // after stripping, so nothing is written.
                    shouldSave = !originObjStr.equals(newObjStr);
                } else {
                    shouldSave = true; // origin parse failed
                }
            } else {
                shouldSave = true; // no origin result
            }
        } catch (Throwable e) {
            LogKt.logInfo("AgreementDiffManager", new ErrorMessageLambda(e));
            // Any failure while reading the stored copy also leads to a save.
            shouldSave = true;
        }
        if (!shouldSave) {
            return;
        }
        try {
            newValue.put("time", System.currentTimeMillis());
            if (hadSaved) {
                newValue.put("had_saved", false);
            }
        } catch (JSONException e) {
            LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
        }
        // A type not mapped to 1 to 3 here is not written. apply() saves asynchronously.
        switch (LegalTypeSwitchMaps.$SwitchMap$unnamed$PolicyType[type.ordinal()]) {
            case 1: {
                String value = newValue.toString();
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("update_user_agreement", value);
                editor.apply();
                break;
            }
            case 2: {
                String value = newValue.toString();
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("update_user_privacy", value);
                editor.apply();
                break;
            }
            case 3: {
                String value = newValue.toString();
                SharedPreferences prefs = LoginStore.prefs;
                if (prefs == null) {
                    prefs = TimeUtils.getAccountHost().initAccountKeeper();
                    LoginStore.prefs = prefs;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("update_user_experience", value);
                editor.apply();
                break;
            }
        }
    }
    
    /**
     * 收集未同步到云端的法律信息
     */
    public static  void collectUnsavedInfo(List<StringPair> list, String cachedVersion, String propertyKey) {
        // Adds the entry only when its "had_saved" is missing or false. Entries written by
        // storeLegalInfoIfChanged carry false or no flag, so they are collected until a true flag
        // is stored.
        if (TextUtils.isEmpty(cachedVersion)) {
            return;
        }
        try {
            final String value = CommonUtilsKt.normalizeJson(cachedVersion);
            final JSONObject valObj = new JSONObject(value);
            if (!valObj.optBoolean("had_saved", false)) {
                // The bookkeeping fields are removed so that only the legal content is uploaded.
                valObj.remove("had_saved");
                valObj.remove("time");
                list.add(new StringPair(propertyKey, valObj.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步未保存的法律信息到云端
     * @param callback 同步完成回调
     */
    public static  void uploadUnsavedLegalInfo(BooleanCallback callback) {
        // Collects the agreement, privacy and experience entries in that order, each under its own
        // property key.
        final ArrayList<StringPair> properties = new ArrayList<>();
        SharedPreferences agreementPrefs = LoginStore.prefs;
        if (agreementPrefs == null) {
            agreementPrefs = TimeUtils.getAccountHost().initAccountKeeper();
            LoginStore.prefs = agreementPrefs;
        }
        collectUnsavedInfo(properties, agreementPrefs.getString("update_user_agreement", null), LegalRecordPropertyKey.propertyKeyOf(PolicyType.AGREEMENT));
        SharedPreferences privacyPrefs = LoginStore.prefs;
        if (privacyPrefs == null) {
            privacyPrefs = TimeUtils.getAccountHost().initAccountKeeper();
            LoginStore.prefs = privacyPrefs;
        }
        collectUnsavedInfo(properties, privacyPrefs.getString("update_user_privacy", null), LegalRecordPropertyKey.propertyKeyOf(PolicyType.PRIVACY));
        SharedPreferences experiencePrefs = LoginStore.prefs;
        if (experiencePrefs == null) {
            experiencePrefs = TimeUtils.getAccountHost().initAccountKeeper();
            LoginStore.prefs = experiencePrefs;
        }
        collectUnsavedInfo(properties, experiencePrefs.getString("update_user_experience", null), LegalRecordPropertyKey.propertyKeyOf(PolicyType.EXPERIENCE));
        // With nothing to upload, the method returns without building the syncer or calling the
        // callback.
        if (properties.size() == 0) {
            return;
        }
        final LegalInfoSyncer syncer = new LegalInfoSyncer(callback);
        // Uploads only with an active session and a logged-in user. Otherwise nothing is sent and
        // the callback is never called.
        if (WebRequestHelper.session != null && LoginManager.isLogin2()) {
            final HashSet<Object> faceReqBodyList = new HashSet<>();
            final JSONObject jsonObj = new JSONObject();
            final JSONObject propertyObj = new JSONObject();
            for (StringPair p : properties) {
                if (TextUtils.isEmpty(p.second)) {
                    continue;
                }
                try {
                    // Duplicate property keys keep the last value, and each value is a JSON string
                    // nested inside the outer object.
                    propertyObj.put(p.first, p.second);
                } catch (Exception e) {}
            }
            if (propertyObj.length() > 0) {
                try {
                    jsonObj.put("properties", propertyObj);
                    // The body set holds the content type and the JSON text {"properties": {...}}.
                    faceReqBodyList.add("application/json");
                    faceReqBodyList.add(jsonObj.toString());
                } catch (Exception e) {}
            }
            if (faceReqBodyList.size() > 0) {
                WebRequestHelper.requestWithBody(HostConfig.formatUrl("users/%s/properties", WebRequestHelper.getUserIdText()),
                        faceReqBodyList, HttpMethod.POST, true, false, syncer);
            }
        }
    }

    /**
     * Writes "isMutexLogin" asynchronously with apply().
     */
    public static void setMutexLogin(boolean boo) {
        SharedPreferences prefs = LoginStore.prefs;
        if (prefs == null) {
            prefs = TimeUtils.getAccountHost().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isMutexLogin", boo);
        editor.apply();
    }

    /**
     * Compares the view's resolved layout direction, which is only set after the view resolves it.
     */
    public static final boolean isRtl(View $this$isRtl) {
        return $this$isRtl.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * Returns true when the event fails a check, after logging why, and false when it passes. A
     * null event also returns true.
     */
    public static boolean validateEvent(TrackerEvent event) {
        if (event == null) {
            return true;
        }
        if (TimeUtils.isNullOrEmpty(event.eventId)) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "缺少事件id, %s", event.buildDescription()));
            return true;
        }
        if (TimeUtils.isNullOrEmpty(event.type)) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "缺少事件类型, %s", event.buildDescription()));
            return true;
        }
        final Long timestamp = event.timestamp;
        if (timestamp == null) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "缺少事件发生的时间, %s", event.buildDescription()));
            return true;
        }
        // Requires exactly 13 digits, the length of current millisecond timestamps. A 10-digit
        // seconds value fails.
        if (String.valueOf(timestamp).length() != 13) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "事件发生的时间戳数字个数错误, %s", event.buildDescription()));
            return true;
        }
        if (event.timezone == null) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "缺少事件发生的时间所对应的时区, %s", event.buildDescription()));
            return true;
        }
        // Rejects a string value of 1048576 characters (1 MiB) or more.
        if (event.stringValue != null && !event.stringValue.isEmpty() && event.stringValue.length() >= 1024 * 1024) {
            AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "事件字符串取值过大, %s", event.buildDescription()));
            return true;
        }
        if (event.multipleValue != null && !event.multipleValue.isEmpty()) {
            try {
                // Re-serializes the multi-value through JSONObject and applies the same 1 MiB
                // character limit.
                if (new JSONObject(event.multipleValue).toString().length() >= 1024 * 1024) {
                    AnalyticsSdkLog.getInstance().logError("HmStat-EventValidator", String.format(Locale.CHINA, "事件的多参值过大, %s", event.buildDescription()));
                    return true;
                }
            } catch (Exception e) {
                // Parse errors are logged but do not fail the event, so it can still return false.
                AnalyticsSdkLog.getInstance().logException("HmStat-EventValidator", e, String.format(Locale.CHINA, "事件的多参值存在错误, %s", event.buildDescription()));
            }
        }
        return false;
    }

    // 在不声明受检异常的情况下重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so T is inferred as RuntimeException at the call site. Returning
        // RuntimeException lets callers write "throw sneakyThrow(th)", so the compiler treats that
        // path as ending there.
        throw (T) thrown;
    }
}
