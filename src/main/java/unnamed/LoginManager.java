/*
 * Static helpers that work out login state, user id and region from three sources: local login
 * data from LoginStore, the passport AccountManager, and the record held by PersonInfoManager.
 * getUserStatus combines them into 0, 1 or 2, and the VIP and region checks build on that status
 * or on the same sources. The class also keeps shared static state. lastHref and countryCode are
 * set from login tokens, and the DnsResolver cache and alias map are refreshed from the account
 * server's HTTP DNS list. Privacy consent lives in preferences and is mirrored into an HTTP
 * header. replaceUserLocalData moves stored rows from one user id to another.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.normezo.passport.AccountManager;
import com.normezo.passport.Configs;
import com.normezo.passport.entity.HttpDNS;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.NextActions;
import com.normezo.passport.entity.Profile;
import com.normezo.passport.entity.UserInfo;
import com.normezo.passport.net.HttpConfig;
import com.xiaomi.hm.health.databases.model.LabActionDao;
import com.xiaomi.hm.health.databases.model.WeightGoalsDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import de.greenrobot.event.EventBus;

public class LoginManager {
    /**
     * Href of the latest pending next action. saveHref sets it, and updateTokenInfo clears it when
     * a token is null or has no actions.
     */
    public static String lastHref;
    /**
     * Registration country from the last token passed to updateTokenInfo, or null.
     */
    public static String countryCode;

    /**
     * True only for the two provider names compared; TextUtils.equals treats a null provider as
     * unequal to both.
     */
    public static boolean isNormezoProvider(String provider) {
        return TextUtils.equals("normezo", provider) || TextUtils.equals("normezo_phone", provider);
    }

    /**
     * Returns null whenever anonymous info is provided; otherwise returns the account manager's
     * current uid.
     */
    public static String getCurrentUid2() {
        AnonymousInfo anonymousInfo = DefaultProviderKt.provide();
        return anonymousInfo != null ? null : AccountManager.getDefault(TimeUtils.getContext()).getCurrentUid();
    }

    // 0: not logged in or not initialized, 1: logged in, 2: logged in with complete info and a create time
    public static int getUserStatus() {
        if (LoginFlowManager.loginInProgress.get()) {
            try {
                // Throwing and catching at once hands the info log an exception whose stack trace
                // shows the caller; the status is still computed below.
                throw new IllegalStateException("登录过程中 User Status 尚未确定，使用其他方式获取用户状态");
            } catch (Exception e) {
                LogKt.logInfoFormatted("DebugUserStatus", "登录过程中 User Status 尚未确定，使用其他方式获取用户状态", e);
            }

        }

        PersonInfoManager personInfoManager;
        try {
            // If PersonInfoManager fails its static initialisation, the result is status 0 instead
            // of an error for the caller.
            personInfoManager = PersonInfoManager.getInstance();
        } catch (ExceptionInInitializerError ignore) {
            LogKt.logInfo("HMLoginManager", InitErrorLog.INSTANCE);
            return 0;
        }
        // All three checks must pass; otherwise the method falls through to 0.
        boolean allInitialized = isLoginComplete()
                && personInfoManager.isPersonInfoSuccess()
                && personInfoManager.isSportConfigSuccess();
        if (allInitialized) {
            // When this is true the method also falls through to status 0.
            boolean isCreate = isBornTimeEqAccountCreateTime(personInfoManager);
            if (!isCreate) {
                boolean isPersonInfoSuccess = personInfoManager.isPersonInfoComplete();
                // Status 2 needs complete person info, a complete sport config and a stored
                // create_time above 0. The preference defaults to -1, so a value never saved
                // fails. Anything less gives status 1.
                if (isPersonInfoSuccess && personInfoManager.isSportConfigComplete()
                        && LoginStore.getPrefs().getLong("create_time", -1) > 0) {
                    LogKt.logInfo("HMLoginManager", StatusTwoLog.INSTANCE);
                    return 2;
                }
                LogKt.logInfo("HMLoginManager", StatusOneLog.INSTANCE);
                return 1;
            }
        }
        LogKt.logInfo("HMLoginManager", NotLoggedInLog.INSTANCE);
        return 0;
    }

    public static boolean isStatusOne() {
        return getUserStatus() == 1;
    }

    /**
     * Each call recomputes the status and repeats its logging.
     */
    public static boolean isStatusUnknown() {
        return getUserStatus() == 0;
    }

    /**
     * Valid local login data is enough on its own. Otherwise the account manager must report a
     * login (its stored token) with a user id.
     */
    public static boolean isLoginComplete() {
        LoginData loginData = LoginStore.readLoginData();
        AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
        return loginData.isValid()
                || (accountManager.isLogin()
                && !TextUtils.isEmpty(accountManager.getCurrentUid()));
    }

    public static boolean isVipUser() {
        // During login, getUserStatus would only log a warning, so the record's startTime decides
        // instead; a missing manager or record gives false.
        if (LoginFlowManager.loginInProgress.get()) {
            // 登录过程中，使用其他验证
            PersonInfoManager manager = PersonInfoManager.getInstance();
            return manager != null && manager.personInfo != null && manager.personInfo.startTime > 0;
        }
        return LoginManager.getUserStatus() == 2;
    }

    public static boolean isLocalLogin() {
        // Consults only local login data, not the account manager.
        return LoginStore.readLoginData().isValid();
    }

    public static boolean isLogin2() {
        // Asks only the account manager and ignores local login data.
        return AccountManager.getDefault(TimeUtils.getContext()).isLogin();
    }

    public static boolean isXiaomiAccount() {
        AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
        // Needs an active account-manager login and a provider equal to either of the two names
        // tested.
        return accountManager.isLogin() && ("xiaomi".equals(accountManager.getProvider())
                || "mifit".equals(accountManager.getProvider()));
    }

    public static String getUserId() {
        // Read from local login data without checking isValid.
        LoginData loginData = LoginStore.readLoginData();
        return loginData.thirdUid;
    }

    /**
     * Sources are tried in order: anonymous info, then valid local login data, then the account
     * manager; -1 when none applies. In the first branch, a parse failure is caught and gives -1.
     * The two later branches expect numeric ids, because Long.parseLong throws
     * NumberFormatException otherwise.
     */
    public static long getUserIdLong() {
        AnonymousInfo anonymousInfo = DefaultProviderKt.provide();
        if (anonymousInfo != null) {
            try {
                return Long.parseLong(getCurrentUid2());
            } catch (Exception e) {
                return -1;
            }
        }
        LoginData data = LoginStore.readLoginData();
        if (data.isValid()) {
            return Long.parseLong(data.thirdUid);
        }
        AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
        if (accountManager.isLogin()) {
            return Long.parseLong(getCurrentUid2());
        }
        return -1;
    }

    public static void initPrivacyHeaders() {
        // The diagnostics header is set to false, while the other header follows the
        // agree_user_agreement preference, which defaults to true when unset.
        HttpConfig.addHeaders("hm-privacy-diagnostics", String.valueOf(false));
        HttpConfig.addHeaders("hm-privacy-ceip", String.valueOf(LoginStore.getPrefs().getBoolean("agree_user_agreement", true)));
    }

    public static Set<String> getSpecialCodes() {
        // A new mutable set is built on each call, so a caller can change its copy without
        // affecting others.
        HashSet<String> set = new HashSet<>();
        set.add("C030010");
        set.add("C040000");
        set.add("C040001");
        set.add("C040002");
        set.add("C040003");
        return set;
    }

    public static void initHttpDns(Context context) {
        boolean isProduction = HostConfig.isProduction();
        AccountManager accountManager = AccountManager.getDefault(context);
        // Test mode is the inverse of the production flag, and file logging follows the debug
        // config.
        accountManager.setTestMode(!isProduction);
        accountManager.setLogFileEnable(TimeUtils.getConfig().debug());
        LogKt.logDebugFormatted("HMLoginManager", "isProductUrl:" + isProduction);
        Set<String> set = new HashSet<>();
        set.add(HostConfig.getMainHost());
        set.add(HostConfig.isProduction() ? "https://api-watch.example/" : "https://api-watch-staging.example/");
        set.add("https://app-analytics.example/");
        // The set starts with the main host and two fixed hosts chosen by the production flag, and
        // the account provider may add more before aliases are resolved.
        TimeUtils.getAccountProvider().onHttpDnsInit(set);
        String[] hosts = set.toArray(new String[0]);
        String aliases = "";
        // Hosts with an empty alias are skipped and the rest are joined with commas: aliases a and
        // b give "a,b". HashSet iteration decides the order, and if no host has an alias the
        // result is the empty string.
        for (String host : hosts) {
            String alias = DnsResolver.resolveAlias(host);
            if (!TextUtils.isEmpty(alias)) {
                if (TextUtils.isEmpty(aliases)) {
                    aliases = alias;
                } else {
                    aliases = TextHelpers.concat3(aliases, ",", alias);
                }
            }
        }
        Configs.httpDNSHost = aliases;
    }

    /**
     * A null token clears both fields. Otherwise countryCode follows the registration info, or is
     * null if there is none, and only the first next action's href is kept. Because saveHref
     * ignores empty hrefs, an empty first href leaves the previous lastHref in place.
     */
    public static void updateTokenInfo(LoginToken token) {
        if (token != null) {
            countryCode = token.getRegistInfo() == null ? null : token.getRegistInfo().getCountryCode();
            List<NextActions> actions = token.getNextActions();
            if (actions != null && actions.size() != 0) {
                saveHref(actions.get(0).getHref());
            } else {
                lastHref = null;
            }

        } else {
            countryCode = null;
            lastHref = null;
        }
    }

    /**
     * Takes up the next action the account server gave at login, as WebRequestHelper does for a
     * token's: the href is kept and listeners are told to refresh.
     */
    public static void handlePendingAction(String href) {
        saveHref(href);
        // The refresh event is posted even when href is empty and nothing was saved.
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Empty hrefs are ignored. Any other href replaces lastHref whether equal or not, so both
     * branches end with lastHref equal to href.
     */
    public static void saveHref(String href) {
        if (TextUtils.isEmpty(href)) {
            return;
        }
        if (TextUtils.isEmpty(lastHref)) {
            lastHref = href;
        } else {
            if (lastHref.equals(href)) {
                return;
            }
            lastHref = href;
        }
    }

    /**
     * For each HttpDNS record from the account manager, rebuilds the DnsResolver cache entry for
     * its host when the addresses differ from the cached ones, then refreshes that host's alias
     * mapping. A null or empty list does nothing, not even the companion-host update at the end.
     */
    public static void refreshHttpDns() {
        AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
        List<HttpDNS> list = accountManager.getHttpDNS(TimeUtils.getContext());
        if (list != null && !list.isEmpty()) {
            Iterator<HttpDNS> iterator = list.iterator();
            while (iterator.hasNext()) {
                HttpDNS item = iterator.next();
                String host = item.getHost();
                List<String> ips = item.getIps();
                List<String> cnames = item.getCnames();
                Map<String, List<DnsResolver.Entry>> cache = DnsResolver.cache;
                String normalizedHost;
                List entries;
                List newEntries;
                // Records with an empty host are not cached but are still logged in debug builds.
                if (!TextUtils.isEmpty(host)) {
                    normalizedHost = DnsResolver.normalizeHost(host);
                    entries = (List) DnsResolver.cache.get(normalizedHost);
                    boolean isChanged = true;
                    // With no cached entry, isChanged stays true and the host is added.
                    if (entries != null) {
                        // count tallies non-empty ips and cnames, and scanning stops at the first
                        // one absent from the cache. For example, cache [a, b] and ips [a] give
                        // count 1 against size 2, so the entry is rebuilt.
                        int count = 0;
                        boolean isMissing = false;
                        String ip;
                        String normalizedIp;
                        Iterator<String> addressIterator;
                        if (ips != null) {
                            addressIterator = ips.iterator();

                            while (addressIterator.hasNext()) {
                                ip = addressIterator.next();
                                if (!TextUtils.isEmpty(ip)) {
                                    ++count;
                                    normalizedIp = DnsResolver.normalizeHost(ip);
                                    isMissing = !entries.contains(new DnsResolver.Entry(normalizedIp));
                                    if (isMissing) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Cnames are checked only if every ip was found.
                        if (!isMissing && cnames != null) {
                            addressIterator = cnames.iterator();

                            while (addressIterator.hasNext()) {
                                ip = addressIterator.next();
                                if (!TextUtils.isEmpty(ip)) {
                                    ++count;
                                    normalizedIp = DnsResolver.normalizeHost(ip);
                                    isMissing = !entries.contains(new DnsResolver.Entry(normalizedIp));
                                    if (isMissing) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Unchanged only when every address is cached and the cache holds nothing else
                        isChanged = isMissing || count != entries.size();
                    }

                    if (isChanged) {
                        host = DnsResolver.normalizeHost(host);
                        // The new list holds the ips followed by the cnames and replaces the old
                        // one under the normalized host.
                        newEntries = new ArrayList();
                        newEntries.addAll(DnsResolver.toEntries(ips));
                        newEntries.addAll(DnsResolver.toEntries(cnames));
                        DnsResolver.cache.put(host, newEntries);

                        // The alias map is touched only when the alias has its own cache entry;
                        // the first entry flagged isAlias supplies the mapped address.
                        String alias = DnsResolver.resolveAlias(host);
                        if (!TextUtils.isEmpty(alias)) {
                            alias = DnsResolver.normalizeHost(alias);
                            if (DnsResolver.cache.containsKey(alias)) {
                                entries = DnsResolver.cache.get(alias);
                                if (entries != null) {
                                    boolean isAliasInner = false;
                                    Iterator entryIterator = entries.iterator();
                                    while (entryIterator.hasNext()) {
                                        DnsResolver.Entry e = (DnsResolver.Entry) entryIterator.next();
                                        if (e.isAlias) {
                                            DnsResolver.aliases.put(alias, e.address);
                                            isAliasInner = true;
                                            break;
                                        }
                                    }
                                    if (!isAliasInner) {
                                        // No entry is marked as alias: map the alias to itself
                                        DnsResolver.aliases.put(alias, alias);
                                    }
                                }
                            }
                        }
                    }
                }

                // Debug builds log the record, then each ip and each cname, including empty ones.
                if (TimeUtils.getConfig().debug()) {
                    LogKt.logInfo("HMLoginManager", new HttpDnsLog(item));
                    List<String> ips2 = item.getIps();
                    List<String> cnames2 = item.getCnames();
                    if (ips2 != null) {
                        Iterator<String> ipIterator = ips2.iterator();

                        while (ipIterator.hasNext()) {
                            String ip = ipIterator.next();
                            LogKt.logInfo("HMLoginManager", new IpLog(ip));
                        }
                    }

                    if (cnames2 != null) {
                        Iterator<String> cnameIterator = cnames2.iterator();

                        while (cnameIterator.hasNext()) {
                            String cname = cnameIterator.next();
                            LogKt.logInfo("HMLoginManager", new CnameLog(cname));
                        }
                    }
                }
            }

            // Runs once after all records, passing true outside production.
            TimeUtils.getAccountProvider().updateCompanionHosts(!HostConfig.isProduction());
        }
    }

    public static void requestFaq(Context context, final String platform) {
        // The platform fills both the path and the query: "android" gives
        // t/posts/android?...&platform=android, which HostConfig turns into a full URL before it
        // is opened.
        String url = HostConfig.buildUrl(String.format("t/posts/%s?meta_key=tag&category=37&meta_value=faq&platform=%s", platform, platform));
        UrlOpenerKt.openUrl(url);
    }

    /**
     * If local login is valid, the uid range alone decides. Otherwise anonymous info is used only
     * while the status is 0; if not, the account manager's region is used, provided it reports a
     * login. The country matches "cn" or "1", ignoring case, and when no source applies the result
     * is false.
     */
    public static boolean isChinaRegion() {
        LoginData loginData = LoginStore.readLoginData();
        boolean isChina = false;
        if (loginData.isValid()) {
            // thirdUid must be numeric here; ids from 1 to 1538999999 + 1000000 = 1539999999 count
            // as China.
            long userId = Long.parseLong(loginData.thirdUid);
            isChina = userId > 0 && userId <= 1538999999 + 1000000;
            return isChina;
        }
        AnonymousInfo anonymousInfo = DefaultProviderKt.provide();
        if (isStatusUnknown() && anonymousInfo != null) {
            String country = anonymousInfo.getCountry();
            isChina = "cn".equalsIgnoreCase(country) || "1".equalsIgnoreCase(country);
        } else {
            AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
            if (accountManager.isLogin()) {
                String country = accountManager.getCurrentRegion();
                isChina = "cn".equalsIgnoreCase(country) || "1".equalsIgnoreCase(country);
            }
        }
        return isChina;
    }

    public static void updateRegion(String region) {
        CountryCode regionCode = RegionUtils.findCountry(region);
        // An unrecognised or null region falls back to RegionUtils.defaultCountry.
        RegionUtils.setCountry(regionCode == null ? RegionUtils.defaultCountry : regionCode);
        // Saved after setCountry, so the stored "true" or "false" reflects the new country.
        AppUtils.saveKeyValue("IS_IN_MAINLAND", String.valueOf(isInMainland()));
    }

    public static boolean isMainland() {
        return RegionUtils.isMainlandCountry(RegionUtils.getCountry());
    }

    public static boolean isKorea() {
        return "KR".equals(RegionUtils.getCountry().code);
    }

    public static boolean isInMainland() {
        return RegionUtils.isInMainlandRegion(RegionUtils.getCountry());
    }

    public static void setPrivacyAgreed(boolean value) {
        // The preference is written asynchronously with apply. The header is updated at once so
        // later requests carry the new value, and then PrivacyAgreedEvent is posted.
        SharedPreferences.Editor editor = LoginStore.getPrefs().edit();
        editor.putBoolean("agree_user_agreement", value);
        editor.apply();
        HttpConfig.addHeaders("hm-privacy-ceip", String.valueOf(value));
        EventBus.getDefault().post(new PrivacyAgreedEvent(value));
    }

    /**
     * Resolves the user's country on a background thread and applies it through updateRegion.
     */
    public static class ProfileCountryTask extends AsyncTask<Void, Void, Void> {
        /**
         * When true, a ProfileRefreshEvent follows the region update.
         */
        public final boolean fetchProfile;

        public ProfileCountryTask(boolean fetchProfile) {
            this.fetchProfile = fetchProfile;
        }

        @Override
        public Void doInBackground(Void... nothing) {
            String countryCode = null;
            //  优先通过个人信息
            try {
                Profile profile = AccountManager.getDefault(TimeUtils.getContext()).getProfile();
                countryCode = profile.getCountryCode();
                profile.getCountryState();
            } catch (Exception e) {
                LogKt.logDebugFormatted("HMLoginManager", e.toString());
            }
            //  如果个人信息取不到，通过用户信息
            if (TextUtils.isEmpty(countryCode)) {
                // Registration info is the fallback when the profile lookup throws or has no
                // country code; errors are only logged.
                try {
                    AccountManager accountManager = AccountManager.getDefault(TimeUtils.getContext());
                    UserInfo.RegistInfo registInfo = accountManager.getUserInfo().getRegistInfo();
                    countryCode = registInfo.getCountryCode();
                    registInfo.getCountryState();
                } catch (Exception e) {
                    LogKt.logDebugFormatted("HMLoginManager", e.toString());
                }
            }
            // Runs even if both lookups failed; a null code then selects the default country.
            updateRegion(countryCode);
            if (fetchProfile) {
                EventBus.getDefault().post(new ProfileRefreshEvent());
            }
            return null;
        }
    }

    public static boolean isLoggedInAny() {
        // Unlike isLoginComplete, an account-manager login counts here only for the two providers
        // tested in isXiaomiAccount.
        return LoginManager.isLocalLogin() || LoginManager.isXiaomiAccount();
    }

    /**
     * For a record whose code is "0", returns true when create_time was never stored (the -1
     * default). For other records, returns true when startTime is positive but create_time is not.
     * getUserStatus treats true as status 0.
     */
    private static boolean isBornTimeEqAccountCreateTime(PersonInfoManager personInfoManager) {
        RecordData record = personInfoManager.personInfo;
        boolean isLocalAccount = Objects.equals(record.code, "0");
        return isLocalAccount
                ? LoginStore.getPrefs().getLong("create_time", -1) == -1L
                : record.startTime > 0
                && LoginStore.getPrefs().getLong("create_time", -1) <= 0;
    }

    public static void replaceUserLocalData(String newUserId, String oldUserId) {
        // Only accounts passing isXiaomiAccount are migrated, and oldUserId must parse as a long
        // for the two queries below.
        if (!isXiaomiAccount()) {
            return;
        }
        ExportTarget exportTarget = new ExportTarget();
        RecordData info = PersonInfoManager.getInstance().personInfo;
        ExportTargetDao mExportTargetDao = AppDatabaseManager.getInstance().database.exportTargetDao;
        // copyTo runs before and after the code change, so the delete sees the old code and the
        // insert the new one. The in-memory record keeps newUserId.
        info.copyTo(exportTarget);
        mExportTargetDao.delete(exportTarget);
        info.code = newUserId;
        info.copyTo(exportTarget);
        mExportTargetDao.insertOrReplace(exportTarget);

        LabActionDao mLabActionDao = AppDatabaseManager.getInstance().database.labActionDao;
        // Lab actions and weight goals owned by the old id are reassigned to the new id, with one
        // transaction per table.
        List<LabAction> actions = mLabActionDao.queryBuilder().where(LabActionDao.Properties.UserId.eq(Long.parseLong(oldUserId))).list();
        for (LabAction action : actions) {
            action.userId = newUserId;
        }
        mLabActionDao.updateInTx(actions);

        WeightGoalsDao mWeightGoalsDao = AppDatabaseManager.getInstance().database.weightGoalsDao;
        List<WeightGoals> weightGoals = mWeightGoalsDao.queryBuilder().where(WeightGoalsDao.Properties.UID.eq(Long.parseLong(oldUserId))).list();
        for (WeightGoals goal : weightGoals) {
            goal.uid = newUserId;
        }
        mWeightGoalsDao.updateInTx(weightGoals);

        // The cache, temp and draft tables are emptied completely, not just for the old user.
        CacheDao mCacheDao = AppDatabaseManager.getInstance().database.cacheDao;
        mCacheDao.deleteAll();

        TempDao mTempDao = AppDatabaseManager.getInstance().database.tempDao;
        mTempDao.deleteAll();

        DraftDao mCloudDraftDao = AppDatabaseManager.getInstance().database.draftDao;
        mCloudDraftDao.deleteAll();
    }
}
