/*
 * Turns Alibaba Cloud OSS object URLs into presigned URLs and caches one signed URL per object
 * key, shared by every caller through a lazily created single instance. getPrivateUrl decides
 * whether the given URL needs signing. It reuses a cached URL until that URL's Expires value is
 * within 10 seconds of now. When signing is needed, getAliOssUrl calls the OSS client and fills
 * the cache. getPrivate wraps getPrivateUrl in an Observable passed through
 * TextHelpers.applyThreadTransform. On the main thread no signing happens, and the input URL comes
 * back unchanged.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.components.MyApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BlankCheckUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import com.alibaba.sdk.android.oss.OSS;
import unnamed.TextHelpers;

/**
 * 阿里云OSS地址签名
 */

public class YunOss {

    /**
     * Nine hours, 32400 seconds: the lifetime asked for each signed URL.
     */
    private static final long EXPIRED_TIME_IN_SECONDS = 9 * 60 * 60;// 过期时间
    /**
     * Marks an OSS URL, and is also the point after which the object key starts.
     */
    public static final String ALI_YUN_OSS_URL_TAG = "aliyuncs.com";
    private static YunOss yunOss;
    /**
     * Maps each object key to its last signed URL. Only non-empty URLs are stored, and entries are
     * only ever overwritten, never removed.
     */
    private ConcurrentHashMap<String, String> ossUrlMap = new ConcurrentHashMap<>();
    /**
     * Read once, when the single instance is built.
     */
    private OSS ossClient = MyApplication.getInstance().getOssClient();

    private AppDefault appDefault = null;

    private YunOss() {
        appDefault = new AppDefault();
    }

    public static YunOss getInstance() {
        if (yunOss == null) {
            synchronized (YunOss.class) {
                if (yunOss == null) {
                    yunOss = new YunOss();
                }
            }
        }
        return yunOss;
    }

    /**
     * Tries signing up to twice, counting an exception or an empty result as a failure. It returns
     * "" for an empty key or when both tries fail, and caches only a non-empty URL.
     */
    private String getAliOssUrl(String key) {
        if (BlankCheckUtil.isEmpty(key)) {
            return "";
        }
        String url = "";
        for (int i = 0; i < 2; i++) {
            try {
                url = ossClient.presignConstrainedObjectURL(appDefault.getOssBucketName(), key, EXPIRED_TIME_IN_SECONDS);
            } catch (Exception e) {
                url = "";
            }
            if (!BlankCheckUtil.isEmpty(url)) {
                break;
            }
        }
        if (!BlankCheckUtil.isEmpty(url)) {
            ossUrlMap.put(key, url);
        }
        return url;
    }

    /**
     * Any URL without query parameters, without Expires, or with an Expires that does not parse
     * counts as timed out, because StringUtil.toLong falls back to -1. That forces a fresh
     * signature.
     */
    private boolean isTimeOut(String url) {
        Map<String, String> param = AppUtil.getParam(url);
        if (BlankCheckUtil.isEmptyMap(param)) {
            return true;
        }

        if (!param.containsKey("Expires")) {
            return true;
        }

        long expired = StringUtil.toLong(param.get("Expires"), -1);
        if (expired < 0) {
            return true;
        }
        // Example: Expires=1000 gives (1000 - 10) * 1000 = 990000 ms; the URL counts as
        // expired once the current time reaches that.
        long useTime = (expired - 10) * 1000;
        return useTime <= System.currentTimeMillis();
    }

    /**
     * Emits exactly one value and never calls onComplete. The value is the signed URL, or urlPath
     * itself when signing gives nothing new.
     */
    public Observable<String> getPrivate(String urlPath) {
        Observable<String> observable2 = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String private_ = getPrivateUrl(urlPath);
                if (BlankCheckUtil.isEmpty(private_) || private_.equals(urlPath)) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(urlPath);
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(private_);
                    }
                }
            }
        });
        observable2 = TextHelpers.applyThreadTransform(observable2);
        return observable2;
    }

    /**
     * Returns "" for null, and returns any URL that is not http or has no OSS host as it is.
     */
    public String getPrivateUrl(String urlPath) {
        if (urlPath == null) {
            return "";
        }
        if (urlPath.startsWith("http") && urlPath.contains(ALI_YUN_OSS_URL_TAG)) {
            String newStr = "";
            try {
                // 判断是否签名过的地址
                if (urlPath.contains(ALI_YUN_OSS_URL_TAG)) {
                    // A URL with no query string has never been signed. A URL with one is
                    // re-signed only when its Expires has passed.
                    if (!urlPath.contains("?") || isTimeOut(urlPath)) {
                        String key = "";
                        if (urlPath.contains("?")) {
                            key = urlPath.substring(0, urlPath.indexOf("?"));
                        } else {
                            key = urlPath;
                        }

                        if (key.contains(ALI_YUN_OSS_URL_TAG)) { // 获取key
                            key = key.substring(key.indexOf(ALI_YUN_OSS_URL_TAG)
                                    + ALI_YUN_OSS_URL_TAG.length() + 1);
                        }
                        boolean isCreate = false;
                        if (key != null) {
                            if (!key.startsWith("http")) {
                                // With an empty cache, or no entry for this key, a new signature
                                // is needed. The original URL is kept as the fallback.
                                if (BlankCheckUtil.isEmptyMap(ossUrlMap)) {
                                    isCreate = true;
                                    newStr = urlPath;
                                } else {
                                    newStr = ossUrlMap.get(key);
                                    if (newStr == null) { // 不存在
                                        newStr = urlPath;
                                        isCreate = true;
                                    } else {
                                        // A cached URL is reused only while its own Expires is
                                        // still ahead.
                                        isCreate = isTimeOut(newStr);
                                        if (isCreate) {
                                            newStr = urlPath;
                                        }
                                    }
                                }
                            } else {
                                newStr = urlPath;
                            }
                            if (isCreate) {
                                if (!BlankCheckUtil.isMainThread()) { // 主线程中 无法获得签名url
                                    // If signing fails this yields "", and the emptiness check
                                    // below then keeps the original urlPath.
                                    newStr = getAliOssUrl(key);
                                } else {
                                    Logger.i("主线程无法签名OSS地址=" + urlPath);
                                }
                            }
                        }
                    } else {
                        newStr = urlPath;
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
                // Any failure while parsing or signing falls back to the URL as given.
                newStr = urlPath;
            }

            if (!BlankCheckUtil.isEmpty(newStr)) {
                urlPath = newStr;
            }
        }
        return urlPath;
    }
}
