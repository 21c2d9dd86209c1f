/*
 * Static helpers for the passport code: network checks, request parameter encoding, error logging,
 * signing-certificate details, third-party config loading and checks, and device and app
 * identification. Device and AppInfo results are cached in static fields on first use, and later
 * calls return the cached object whatever context they pass. The server date is shared through a
 * volatile field with synchronized accessors. Most helpers catch their own failures and return
 * null, false or a fallback value instead of throwing. The exceptions are the asset readers, which
 * pass IOException to the caller, and getSystemProperties, which rethrows
 * IllegalArgumentException.
 */
package com.normezo.passport.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.AppInfo;
import com.normezo.passport.entity.Device;
import com.normezo.passport.entity.SingInfo;
import com.normezo.passport.entity.TpaConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import com.android.volley.VolleyError;
import unnamed.JsonHelper;
import unnamed.LogKt;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import unnamed.TextHelpers;
import com.google.gson.reflect.TypeToken;

public class Utils {

    public static volatile String serverDate;
    public static AppInfo appInfo;
    public static Device device;

    /**
     * Returns null for a null or empty username. Any name containing "@" maps to "normezo", and
     * every other name to "normezo_phone".
     */
    public static String getProvider(String username) {
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        String provider;
        if (username.contains("@")) {
            provider = "normezo";
        } else {
            provider = "normezo_phone";
        }
        return provider;
    }


    /**
     * A null context is logged and reported as no network instead of throwing. Otherwise the
     * result is true only when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            LogKt.logAssert(() -> "isNetworkAvailable --> context is null");
            return false;
        }
        ConnectivityManager ma = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ma.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Every pair is URL-encoded as UTF-8 and followed by '&', then a millisecond timestamp is
     * appended, so the result always ends with '&'. For example, {a="b c"} gives
     * "a=b+c&timestamp=<millis>&", and an empty map gives only the timestamp part. Any exception
     * while encoding, such as a null key or value, makes this return null.
     */
    public static String encodeParameters(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
            encodedParams.append("timestamp=");
            encodedParams.append(System.currentTimeMillis());
            encodedParams.append('&');
            return encodedParams.toString();
        } catch (Exception e) {
            LogKt.logAssert(() -> String.valueOf(e));
        }
        return null;
    }

    public static void parseNetworkError(final VolleyError volleyError, final String url) {
        // The work runs on the shared AsyncTask pool because InetAddress.getByName does a DNS
        // lookup, which Android does not allow on the main thread. Any failure inside is only
        // printed.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri originUri = Uri.parse(url);
                    // After a connection failure, the host is removed through both HttpDnsCache
                    // delete calls before anything is logged.
                    if (volleyError instanceof NoConnectionError) {
                        LogKt.logAssert(() -> TextHelpers.concat2("NoConnectionError uri:", url));
                        String host = originUri.getHost();
                        HttpDnsCache.deleteAccountHost(host);
                        HttpDnsCache.deleteIdHost(host);
                    }
                    // tokens are left out of the logged uri
                    Uri.Builder builder = originUri.buildUpon().clearQuery();
                    Set<String> names = originUri.getQueryParameterNames();
                    if (names != null) {
                        for (String key : names) {
                            if (!TextUtils.equals("login_token", key)
                                    && !TextUtils.equals("app_token", key)) {
                                builder.appendQueryParameter(key, originUri.getQueryParameter(key));
                            }
                        }
                    }
                    // This resolves the host again here, and its address is used only in the debug
                    // log line.
                    String ip = InetAddress.getByName(originUri.getHost()).getHostAddress();
                    NetworkResponse response = volleyError.networkResponse;
                    if (response != null) {
                        // The body is decoded with the charset that AppUtils picks from the
                        // response headers. Headers are formatted with encodeParameters, so the
                        // logged header text also carries a timestamp pair.
                        String body = new String(response.data, AppUtils.parseCharset(response.headers));
                        LogKt.logAssert(() -> TextHelpers.buildString3("DebugInfo IP:", ip, "statusCode:")
                                .append(response.statusCode)
                                .append("Header:").append(encodeParameters(response.headers))
                                .append(" Body:").append(body)
                                .toString());
                    }

                    LogKt.logAssert(() -> TextHelpers.newStringBuilder("uri:").append(builder.toString()).toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static SingInfo getSingInfo(Context context) {
        return getSingInfo(context, context.getPackageName());
    }

    /**
     * Only the first signer certificate is used. Its SHA digest, Base64-encoded, becomes the key
     * hash. Base64.DEFAULT ends the text with a newline, which is why it is trimmed. If anything
     * throws, null is returned. That includes an unknown package, or parseSignature returning null
     * so that setKeyHash fails.
     */
    public static SingInfo getSingInfo(Context context, String packageName) {
        String key = "";
        SingInfo singInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            byte[] digest = md.digest();
            key = Base64.encodeToString(digest, Base64.DEFAULT);
            singInfo = parseSignature(signature.toByteArray());
            singInfo.setKeyHash(key.trim());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return singInfo;
    }


    /**
     * Returns true when the package manager knows the name, uninstalled-but-retained packages
     * included. A null or empty name, or any lookup exception, gives false.
     */
    public static boolean checkBrowser(Context context, String packageName) {
        boolean isChrome = false;
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            isChrome = true;
        } catch (Exception e) {
        }
        return isChrome;
    }

    /**
     * Reads one byte at a time and decodes the bytes with the platform default charset. It closes
     * the input stream in every case and returns null on an IOException.
     */
    public static String inputStream2String(InputStream inputStream) {
        ByteArrayOutputStream outputStream = null;
        String result = null;
        try {
            outputStream = new ByteArrayOutputStream();
            int s;
            while ((s = inputStream.read()) != -1) {
                outputStream.write(s);
            }
            result = outputStream.toString();
        } catch (IOException e) {
            result = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * An empty name fails early with an IOException, and AssetManager.open also throws IOException
     * for a missing asset. Either way the exception reaches the caller.
     */
    public static String assets2String(Context context, String fileName) throws IOException {
        if (TextUtils.isEmpty(fileName)) {
            throw new IOException("file name is null");
        }
        AssetManager am = context.getResources().getAssets();
        return inputStream2String(am.open(fileName));
    }

    /**
     * Parses the tpac.json asset into a map from provider key to TpaConfig. If inputStream2String
     * returned null after a read error, Gson returns null for the map.
     */
    public static Map<String, TpaConfig> getTpaConfigs(Context context) throws IOException {
        String ret = assets2String(context, "tpac.json");
        JsonHelper jsonHelper = new JsonHelper();
        TypeToken<Map<String, TpaConfig>> token = new TypeToken<Map<String, TpaConfig>>() {
        };
        Map<String, TpaConfig> resultMap = jsonHelper.getGson().fromJson(ret, token.getType());
        return resultMap;
    }

    /**
     * The order of the checks matters. "normezo_phone" passes with only a third-party name. Other
     * keys except "line" need a name and a non-empty scope. "xiaomi" also needs a redirect url,
     * and "xiaomi", "wechat", "google" and "line" need an app id.
     */
    public static boolean verifyParamByTpac(String key, TpaConfig tpaConfig) {
        // For "normezo_phone", any config with a non-empty third-party name passes here, before
        // the scope, redirect and app id checks below are reached.
        if (tpaConfig != null && !TextUtils.isEmpty(tpaConfig.getThirdName())
                && TextUtils.equals(key, "normezo_phone")) {
            return true;
        }
        if (tpaConfig == null
                || TextUtils.isEmpty(tpaConfig.getThirdName())
                || tpaConfig.getScope() == null
                || tpaConfig.getScope().size() <= 0) {

            // A null config always fails. A "line" config with no name or an empty scope still
            // goes on to the app id check. For example, "line" with an empty scope and app id "x"
            // passes, but with an empty app id it fails.
            if (tpaConfig == null || !TextUtils.equals(key, "line")) {
                return false;
            }
        }
        // Only "xiaomi" is rejected for an empty redirect url. Other keys skip this check.
        if (TextUtils.isEmpty(tpaConfig.getRedirectUrl())
                && TextUtils.equals(key, "xiaomi")) {
            return false;
        }

        return !(TextUtils.isEmpty(tpaConfig.getAppId())
                && (TextUtils.equals(key, "xiaomi")
                || TextUtils.equals(key, "wechat")
                || TextUtils.equals(key, "google")
                || TextUtils.equals(key, "line")));
    }

    /**
     * Builds a SingInfo from an X.509 certificate encoding, filling in the signature algorithm,
     * public key text, serial number and subject name. Bytes that do not parse as a certificate
     * give null.
     */
    public static SingInfo parseSignature(byte[] signature) {
        SingInfo info = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)
                    certFactory.generateCertificate(new ByteArrayInputStream(signature));
            String pubKey = cert.getPublicKey().toString();
            String signNumber = cert.getSerialNumber().toString();
            info = new SingInfo();
            info.setSignName(cert.getSigAlgName());
            info.setPubKey(pubKey);
            info.setSignNumber(signNumber);
            info.setSubjectDN(cert.getSubjectDN().toString());

        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The first call fills the static cache and later calls return that same object, so a later
     * context has no effect.
     */
    public static Device getDeviceCache(Context context) {
        if (Utils.device == null) {
            Utils.device = Utils.getDeviceInfo(context);
        }
        return Utils.device;
    }

    /**
     * Tries the identifiers in a fixed order: IMEI, then Wi-Fi MAC, then Android ID. The first
     * non-empty one wins and sets its type name. If all three are empty or fail, both the id and
     * its type are "unknown". The model from the hm_device_type meta-data is set first and is kept
     * on every path.
     */
    public static Device getDeviceInfo(Context context) {
        Device device = new Device();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                String defined = appInfo.metaData.getString("hm_device_type");
                if (!TextUtils.isEmpty(defined)) {
                    device.setDeviceModel(defined);
                }
            }
        } catch (Throwable e) {
            LogKt.logAssert(() -> "get device model error");
        }

        String imei = null;

        try {
            // IMEI is read only when READ_PHONE_STATE is granted. Otherwise imei stays null and
            // the MAC branch is tried next.
            if (context.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyMgr.getDeviceId();
            }
            if (!TextUtils.isEmpty(imei)) {
                device.setDeviceidType("imei");
                device.setDeviceid(imei);
                return device;
            }
        } catch (Throwable e) {
            LogKt.logAssert(() -> "get device imei info error");
        }


        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (context.getPackageManager().checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                WifiInfo winfo = wm.getConnectionInfo();
                if (winfo != null) {
                    String mac = winfo.getMacAddress();
                    if (!TextUtils.isEmpty(mac)) {
                        device.setDeviceidType("mac");
                        device.setDeviceid(mac);
                        return device;
                    }
                }
            }
        } catch (Throwable e) {
            LogKt.logAssert(() -> "get device mac error");
        }

        try {
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                device.setDeviceidType("androidid");
                device.setDeviceid(androidId);
                return device;
            }
        } catch (Throwable e) {
            LogKt.logAssert(() -> "get android id error");
        }

        device.setDeviceidType("unknown");
        device.setDeviceid("unknown");

        return device;
    }

    /**
     * Both accessors are synchronized on the class, and the field is also volatile, so a reader on
     * any thread sees the latest date that was set.
     */
    public synchronized static String getServerDate() {
        return serverDate;
    }

    public synchronized static void setServerDate(String date) {
        serverDate = date;
    }

    /**
     * Utils.appInfo is assigned before it is filled. If a lookup throws, the partly filled object
     * stays cached and every later call returns it as it is.
     */
    public static AppInfo getAppInfo(Context context) {

        if (Utils.appInfo != null) {
            return Utils.appInfo;
        }

        try {
            Utils.appInfo = new AppInfo();
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            Utils.appInfo.setVersionName(info.versionName);
            Utils.appInfo.setVersionCode(info.versionCode);
            Utils.appInfo.setPackageName(info.packageName);
            // The app id comes from the hm_app_id meta-data entry and stays unset when no
            // meta-data exists.
            ApplicationInfo appInfo = pm.getApplicationInfo(Utils.appInfo.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Utils.appInfo.setAppId(appInfo.metaData.getString("hm_app_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Utils.appInfo;
    }

    /**
     * Returns true only when the MIUI version property reads as empty. An IllegalArgumentException
     * rethrown by getSystemProperties, or any other exception, yields false.
     */
    public static boolean isNoMiui(Context context) {
        try {
            if (!TextUtils.isEmpty(getSystemProperties(context, "ro.miui.ui.version.name"))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Calls the static SystemProperties.get through reflection. Any reflection failure other than
     * IllegalArgumentException is swallowed, leaving the empty-string default, and
     * IllegalArgumentException is rethrown.
     */
    public static String getSystemProperties(Context context, String property) {
        String ret = "";
        try {
            Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            ret = (String) get.invoke(c, property);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
        }

        return ret;
    }


}
