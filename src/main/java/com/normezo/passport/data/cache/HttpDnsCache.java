/*
 * Builds base URLs for account and ID requests. It prefers a host cached from the DNS entries of
 * the stored login token, then a domain from the token or from saved storage, and finally the
 * configured servers. Each of the two static host lists is filled from the token's list only when
 * the cache is empty and the token's list object differs by reference from the one recorded in the
 * matching volatile field. The delete methods drop a failing host so the next lookup takes the
 * following entry. clear() resets all four fields so the next lookup can refill from the token.
 */
package com.normezo.passport.data.cache;

import android.content.Context;
import android.text.TextUtils;

import com.normezo.passport.Configs;
import com.normezo.passport.Keeper;
import com.normezo.passport.entity.Domain;
import com.normezo.passport.entity.HttpDNS;
import com.normezo.passport.entity.LoginToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogKt;

/**
 * 缓存DNS的cname
 */

public class HttpDnsCache {

    /**
     * CopyOnWriteArrayList lets the delete loops remove entries while iterating, because each
     * iterator walks a snapshot and never throws ConcurrentModificationException.
     */
    public static List<String> accountHostCache = new CopyOnWriteArrayList<>();
    public static List<String> idHostCache = new CopyOnWriteArrayList<>();

    /**
     * 上次的account的list是哪一个，通过地址值来判断
     */
    public static volatile List<HttpDNS> lastAccountDns;
    /**
     * 上次的id的list是哪一个，通过地址值来判断
     */
    public static volatile List<HttpDNS> lastIdDns;

    /**
     * Nulling the last-seen lists matters as well as emptying the caches: otherwise an unchanged
     * token list would be skipped by the reference check and the caches would stay empty.
     */
    public static void clear() {
        accountHostCache.clear();
        idHostCache.clear();
        lastAccountDns = null;
        lastIdDns = null;
    }

    public static void deleteAccountHost(String host) {
        if (accountHostCache == null || TextUtils.isEmpty(host)) {
            return;
        }
        // Every entry equal to host is removed, not just the first, because the snapshot visits
        // each copy and each remove call takes the current first match. For example, ["a","b","a"]
        // with "a" leaves ["b"].
        for (String depContent : accountHostCache) {
            if (depContent.equals(host)) {
                accountHostCache.remove(depContent);
                LogKt.debug(() -> "deleteAccountHost:" + host);
            }
        }

    }

    public static void deleteIdHost(String host) {
        if (idHostCache == null || TextUtils.isEmpty(host)) {
            return;
        }
        for (String depContent : idHostCache) {
            if (depContent.equals(host)) {
                idHostCache.remove(depContent);
                LogKt.debug(() -> "deleteIdHost:" + host);
            }
        }
    }

    public static String getAccountUrl(Context context, String path) {
        Domain domain = null;
        String host = "";

        LoginToken token = Keeper.getTokenCache(context);
        //1.从token中提取http dns
        if (token != null) {
            List<HttpDNS> httpDNSList = token.getDomains();
            if (httpDNSList != null) {
                for (HttpDNS dns : httpDNSList) {
                    if (TextUtils.equals(dns.getHost(), Configs.getAccountDomain())) {
                        // Identity, not equality, decides whether the token's list is new. A token
                        // object that hands back the same list instance never refills the cache,
                        // while a freshly parsed but equal list does.
                        if (httpDNSList != lastAccountDns) {
                            // A non-empty cache keeps its current order even when the token brings
                            // new cnames. The new list is still recorded as last seen, so those
                            // cnames are only picked up if a different list object shows up after
                            // the cache has emptied.
                            if (accountHostCache != null && accountHostCache.size() == 0) {
                                List<String> cname = dns.getCnames();
                                if (cname != null && cname.size() > 0) {
                                    accountHostCache.addAll(cname);
                                }
                            }
                            lastAccountDns = httpDNSList;
                        }
                        break;
                    }
                }
            }
            domain = token.getDomain();
        }

        //2.优先使用缓存的cname作为host，其次使用token中的domain
        if (accountHostCache != null && accountHostCache.size() > 0) {
            // Only the first cached host is used. Deleting it with deleteAccountHost moves the
            // next call on to the second entry.
            host = String.format(Configs.HTTPS_PLACEHOLDER, accountHostCache.get(0));
        } else if (domain != null && !TextUtils.isEmpty(domain.getIdDns())) {
            host = domain.getIdDns();
        } else {
            //3.如果以上两个都不存在，则读取保存的domain
            domain = Keeper.readEntity(context, "domain_key", Domain.class);
            if (domain != null && !TextUtils.isEmpty(domain.getIdDns())) {
                host = domain.getIdDns();
            }
        }
        // forceConfigHost overrides every earlier choice. isDebugMode then picks the staging index
        // server over the production one.
        if (TextUtils.isEmpty(host) || Configs.forceConfigHost) {
            host = Configs.isDebugMode ? Configs.ID_SERVER_INDEX_STAGING : Configs.ID_SERVER_INDEX_PRODUCT;
        }

        // Adding the slash lets the path be joined directly. For example, host "h" and path "v1/x"
        // give "h/v1/x", and "h/" is left as is.
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        String url = host + path;
        LogKt.i("", () -> "getAccountUrl:" + url);
        return url;
    }

    /**
     * Ignores the caches and the token entirely. The result is always the configured index server
     * plus either the third-party login path or the register path.
     */
    public static String getAccountUrlIndex(boolean isLogin) {
        String idIndexUrl = Configs.isDebugMode ? Configs.ID_SERVER_INDEX_STAGING : Configs.ID_SERVER_INDEX_PRODUCT;
        if (isLogin) {
            idIndexUrl += Configs.PATH.THIRD_PARTY_LOGIN_V2;
        } else {
            idIndexUrl += Configs.PATH.REGISTER;
        }
        final String url = idIndexUrl;
        LogKt.i("", () -> "getAccountUrlIndex:" + url + " isLogin:" + isLogin);
        return idIndexUrl;
    }

    /**
     * Uses the same cache-fill rules as getAccountUrl but matches entries against
     * getUserDomainInfo. It falls back to getUserDomain and appends no path or trailing slash.
     */
    public static String getIdUrl(Context context) {
        LoginToken token = Keeper.getTokenCache(context);
        //1.从token中提取http dns
        if (token != null) {
            List<HttpDNS> httpDNSList = token.getDomains();
            if (httpDNSList != null) {

                for (HttpDNS dns : httpDNSList) {
                    if (TextUtils.equals(dns.getHost(), Configs.getUserDomainInfo())) {
                        if (httpDNSList != lastIdDns) {
                            if (idHostCache != null && idHostCache.size() == 0) {
                                List<String> cname = dns.getCnames();
                                if (cname != null && cname.size() > 0) {
                                    idHostCache.addAll(cname);
                                }

                            }
                            lastIdDns = httpDNSList;
                        }
                        break;
                    }
                }
            }
        }
        //2.优先使用缓存的cname作为host，否则使用配置的用户域名
        String idUrl = idHostCache != null && idHostCache.size() > 0 ? String.format(Configs.HTTPS_PLACEHOLDER,
                idHostCache.get(0)) : Configs.getUserDomain();
        // The forced check comes after the cache update above, so the ID cache is still filled
        // even when the configured domain is returned.
        if (Configs.forceConfigHost) {
            return Configs.getUserDomain();
        }
        return idUrl;
    }

}
