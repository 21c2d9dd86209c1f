/*
 * Static helpers for an Android map and account app: digests rendered as hex, coordinate
 * formatting and spherical distance, AMap error-code translation, offline-map JSON parsing and
 * file cleanup, and preference, view and window shortcuts. Device fingerprinting runs through two
 * parallel families: collectDeviceInfo or collectDeviceInfoMap fill a record and memoise costly
 * values in static fields of DeviceUtils or DeviceUtilsExt, then encryptDeviceInfo writes the
 * record as length-prefixed fields, compresses it and RSA-encrypts it before Base64 encoding. Log
 * caching is a cycle: initLogConfig fills a LogUploadConfig, saveLogEntry encodes entries into a
 * LogDiskCache, and uploadCachedLogs collects, compresses, posts and then removes them.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import unnamed.Interceptor;
import org.koin.core.scope.Scope;
import org.koin.ext.KClassExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RsaEncryptor;
import unnamed.Platform;
import unnamed.HeartRateDelegate;
import com.airbnb.lottie.parser.KeyframeListParser.ScaledValueParser;
import com.airbnb.lottie.parser.KeyframeListParser.IntValueParser;
import com.airbnb.lottie.parser.KeyframeListParser.FloatValueParser;
import com.airbnb.lottie.parser.KeyframeListParser.ColorValueParser;
import com.airbnb.lottie.parser.KeyframeListParser.KeyframeValueParser;
import com.airbnb.lottie.parser.KeyframeListParser;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.base.amap.mapcore.FPoint;
import com.normezo.passport.entity.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CommonUtilsKt {

    /**
     * Returns null for null input. If hashing fails, the failure is logged and an empty array
     * takes the digest's place, so the result is the hex form of zero bytes rather than null.
     * Otherwise StringConstants2.toHexString turns each digest byte into hex.
     */
    public static String md5Hex(String text) {
        if (text == null) {
            return null;
        } else {
            byte[] digest;
            try {
                digest = md5Bytes(text);
            } catch (Throwable e) {
                LogHelper.logError(e, "MD5", "gmb");
                digest = new byte[0];
            }

            return StringConstants2.toHexString(digest);
        }
    }

    /**
     * The algorithm name is decoded from an encoded constant on each call.
     * StringConstants2.toBytes turns the text into bytes before hashing. Null input returns null
     * instead of throwing; an unknown algorithm or an encoding error reaches the caller.
     */
    public static byte[] md5Bytes(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (text == null) {
            return null;
        } else {
            MessageDigest md = MessageDigest.getInstance(StringConstants2.decodeString("ETUQ1"));
            md.update(StringConstants2.toBytes(text));
            return md.digest();
        }
    }

    /**
     * Twin of md5Hex(byte[]) built on StringDecoder and LogUtil. Null data is not checked up
     * front: it makes the digest step throw, that failure is logged, digest stays null, and the
     * null goes to the hex step. A failure in the hex step is logged and the method returns null.
     */
    public static String hashHex(byte[] data) {
        String algorithm = StringDecoder.decodeString("ETUQ1");
        String result = null;
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            digest = md.digest();
        } catch (Throwable e) {
            LogUtil.logError(e, "MD5", "gmb");
            digest = null;
        }

        try {
            result = StringDecoder.toHexString(digest);
        } catch (Throwable e) {
            LogUtil.logError(e, "ut", "h2s");
        }
        return result;
    }

    /**
     * Takes the text between the last '/' and the first ".zip": "data/maps/beijing.zip" gives
     * "beijing". With no ".zip" the end index is -1, and if ".zip" comes before the last slash the
     * end precedes the start. In both cases substring throws, the failure is logged and the result
     * is null. Empty or null input also gives null.
     */
    public static String getZipNameFromUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                return url.substring(url.lastIndexOf("/") + 1, url.indexOf(".zip"));
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "Utility", "getZipFileNameFromUrl");
        }

        return null;
    }

    /**
     * 格式化 小时：分钟
     * @param date 时间
     */
    public static String formatHourMinute(Date date) {
        // A formatter is created on each call, so callers on different threads never share one;
        // SimpleDateFormat is not thread-safe. It uses the default locale and time zone, and a
        // null date gives an empty string.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return date != null ? format.format(date) : "";
    }

    /**
     * 将要发送的坐标列表格式化为 经度,纬度 + 分隔符 的形式
     * @param points 坐标点
     * @param separator 分隔符
     */
    public static String joinPointCoordinates(List<LatLonPoint> points, String separator) {
        // A null list gives "" and null entries are skipped. Each kept point adds "lon,lat" plus
        // the separator, with both values rounded by roundSixDecimals and printed by Double's
        // toString, so trailing zeros vanish. (116.3974, 39.9093) and (121.47, 31.23) with ";"
        // build "116.3974,39.9093;121.47,31.23;" before the last character is dropped.
        if (points == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < points.size(); ++i) {
                LatLonPoint point = points.get(i);
                if (point != null) {
                    double longitude = roundSixDecimals(point.getLongitude());
                    double latitude = roundSixDecimals(point.getLatitude());
                    buffer.append(longitude);
                    buffer.append(",");
                    buffer.append(latitude);
                    buffer.append(separator);
                }
            }

            // Removes exactly one character, which is the trailing separator when the separator is
            // one character long. An empty buffer, meaning no non-null points, is left alone and
            // returns "".
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            return buffer.toString();
        }
    }

    /**
     * 格式化坐标点
     * @param point 坐标点
     */
    public static String formatPointCoordinates(LatLonPoint point) {
        // Same rounding as joinPointCoordinates, applied to one point with no separator; null
        // gives "".
        return point == null ? "" : roundSixDecimals(point.getLongitude()) + "," + roundSixDecimals(point.getLatitude());
    }

    /**
     * Rounds by formatting to six fraction digits and parsing the text back. Locale.US symbols
     * force '.' as the decimal mark, because text written with ',' under another locale could not
     * be read by Double.parseDouble. DecimalFormat rounds HALF_EVEN by default, so 116.39741234
     * becomes 116.397412.
     */
    public static double roundSixDecimals(double value) {
        DecimalFormat format = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(format.format(value));
    }

    /**
     * 计算两个点之间的距离
     * @param start 点1
     * @param end 点2
     */
    public static float calculateDistance(LatLonPoint start, LatLonPoint end) {
        // Treats the earth as a sphere. Each point becomes a unit vector, the straight chord
        // between the two vectors is measured, and asin(chord/2) gives half the central angle.
        // Multiplying that half-angle by the constant on the return line equals diameter times
        // half-angle, so the constant acts as the sphere's diameter and sets the unit of the
        // result. If either point is null, or anything throws, the result is 0.
        if (start != null && end != null) {
            double asin;
            try {
                double longitude = start.getLongitude();
                double latitude = start.getLatitude();
                double longitude1 = end.getLongitude();
                double latitude1 = end.getLatitude();
                // 0.01745329251994329 is pi/180, which converts degrees to radians.
                double radLon = longitude * 0.01745329251994329D;
                double radLat = latitude * 0.01745329251994329D;
                double radLon1 = longitude1 * 0.01745329251994329D;
                double radLat1 = latitude1 * 0.01745329251994329D;
                double sinLon = Math.sin(radLon);
                double sinLat = Math.sin(radLat);
                double cosLon = Math.cos(radLon);
                double cosLat = Math.cos(radLat);
                double sinLon1 = Math.sin(radLon1);
                double sinLat1 = Math.sin(radLat1);
                double cosLon1 = Math.cos(radLon1);
                double cosLat1 = Math.cos(radLat1);
                double[] first = new double[3];
                double[] second = new double[3];
                // Unit vector components are x = cos(lat)cos(lon), y = cos(lat)sin(lon) and z =
                // sin(lat). At lat 0, lon 90 the vector is (0, 1, 0).
                first[0] = cosLon * cosLat;
                first[1] = cosLat * sinLon;
                first[2] = sinLat;
                second[0] = cosLon1 * cosLat1;
                second[1] = cosLat1 * sinLon1;
                second[2] = sinLat1;
                // The chord is the Euclidean distance between the two unit vectors, so it lies in
                // 0..2. Identical points give 0 and so a distance of 0. Antipodal points give 2,
                // asin(1) = pi/2, and the result is the constant times pi/2, which is half the
                // circumference.
                double chord = Math.sqrt((first[0] - second[0]) * (first[0] - second[0]) + (first[1] - second[1]) * (first[1] - second[1]) + (first[2] - second[2]) * (first[2] - second[2]));
                asin = Math.asin(chord / 2.0D);
            } catch (Throwable e) {
                e.printStackTrace();
                return 0.0F;
            }
            // The float cast comes after the multiplication, so the result keeps float precision
            // of about seven significant digits.
            return (float) (asin * 1.27420015798544E07);
        } else {
            return 0.0F;
        }
    }

    /**
     * Blank or null text gives null without parsing. Only hours and minutes are read, so the
     * returned Date carries the formatter's epoch day in the default time zone. Parse failures are
     * reported through logError and also give null. DateFormat.parse reads a leading prefix, so
     * "08:30xyz" still parses as 08:30.
     */
    public static Date parseHourMinuteTime(String text) {
        if (text != null && !text.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");

            try {
                return format.parse(text);
            } catch (ParseException e) {
                logError(e, "CoreUtil", "parseTime");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same as parseHourMinuteTime but without a colon: "0930" parses as 09:30. Errors are reported
     * under the method name parseString2Time.
     */
    public static Date parseHHmmDate(String text) {
        if (text != null && !text.trim().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("HHmm");

            try {
                return format.parse(text);
            } catch (ParseException e) {
                logError(e, "CoreUtil", "parseString2Time");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 根据错误代码抛出对应的AMapException
     * @param code 高德地图或服务器反馈的错误代码
     * @param message 没有对应描述时使用的原始错误描述
     */
    public static void throwAMapErrorByCode(int code, String message) throws AMapException, JSONException {
        // Code 0 and code 10000 return normally; every other code throws. The three codes checked
        // first, and each case in the three switch blocks, throw an AMapException with a fixed
        // description, error type 2 and the caller's message. The first two switches have no
        // default, so an unmatched code falls through to the last switch.
        if (code != 0) {
            if (code == 22000) {
                throw new AMapException("tableID格式不正确不存在", 2, message);
            } else if (code == 32200) {
                throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在", 2, message);
            } else if (code == 32201) {
                throw new AMapException("App key未开通“附近”功能,请注册附近KEY", 2, message);
            }
            switch (code) {
                case 10000:
                    return;
                case 10001:
                    throw new AMapException("用户key不正确或过期", 2, message);
                case 10002:
                    throw new AMapException("请求服务不存在", 2, message);
                case 10003:
                    throw new AMapException("访问已超出日访问量", 2, message);
                case 10004:
                    throw new AMapException("用户访问过于频繁", 2, message);
                case 10005:
                    throw new AMapException("用户IP无效", 2, message);
                case 10006:
                    throw new AMapException("用户域名无效", 2, message);
                case 10007:
                    throw new AMapException("用户签名未通过", 2, message);
                case 10008:
                    throw new AMapException("用户MD5安全码未通过", 2, message);
                case 10009:
                    throw new AMapException("请求key与绑定平台不符", 2, message);
                case 10010:
                    throw new AMapException("IP访问超限", 2, message);
                case 10011:
                    throw new AMapException("服务不支持https请求", 2, message);
                case 10012:
                    throw new AMapException("权限不足，服务请求被拒绝", 2, message);
                case 10013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用", 2, message);
            }
            switch (code) {
                case 20000:
                    throw new AMapException("请求参数非法", 2, message);
                case 20001:
                    throw new AMapException("缺少必填参数", 2, message);
                case 20002:
                    throw new AMapException("请求协议非法", 2, message);
                case 20003:
                    throw new AMapException("其他未知错误", 2, message);
            }
            switch (code) {
                case 20800:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内", 2, message);
                case 20801:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路", 2, message);
                case 20802:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致", 2, message);
                case 20803:
                    throw new AMapException("起点终点距离过长", 2, message);
                case 30000:
                    throw new AMapException("请求服务响应错误", 2, message);
                case 30001:
                    throw new AMapException("引擎返回数据异常", 2, message);
                case 30002:
                    throw new AMapException("服务端请求链接超时", 2, message);
                case 30003:
                    throw new AMapException("读取服务结果超时", 2, message);
                case 32000:
                    throw new AMapException("key对应的tableID不存在", 2, message);
                case 32001:
                    throw new AMapException("ID不存在", 2, message);
                case 32002:
                    throw new AMapException("服务器维护中", 2, message);
                default:
                    // For a code that is not listed, the caller's message becomes the description.
                    // A positive code with a non-empty message also passes the code, so 12345 with
                    // "bad" gives AMapException("bad", 2, "bad", 12345). For -1 the result is
                    // AMapException(message, 2, message) with no code.
                    if (!TextUtils.isEmpty(message) && code > 0) {
                        throw new AMapException(message, 2, message, code);
                    } else {
                        throw new AMapException(message, 2, message);
                    }
            }
        }
    }

    /**
     * @return sdcard剩余空间
     */
    public static long getSdCardFreeSpace() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state gives 0.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return 0L;
        } else {
            File directory = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(directory.getPath());
            // getBlockSize returns an int, so the block size is widened to long before
            // multiplying. 4096-byte blocks times 30,000,000 free blocks is 122,880,000,000, which
            // would overflow int arithmetic.
            long blockSize = (long) fs.getBlockSize();
            return fs.getFreeBlocks() * blockSize;
        }
    }

    /**
     * 读取JSON字段的字符串值，字段不存在或为空数组时返回空串
     */
    public static String optJsonString(JSONObject object, String key) throws JSONException {
        // A missing key, a null object, or a value whose string form is exactly "[]" all give "".
        // Anything else is read with optString and trimmed, so " 110000 " becomes "110000" and a
        // number 1024 becomes "1024".
        return object == null ? "" : (object.has(key) && !"[]".equals(object.getString(key)) ? object.optString(key).trim() : "");
    }

    /**
     * City fields are read through optJsonString, so absent keys become "". The adcode "000001" is
     * rewritten to "100000", as parseOfflineProvince does. The size goes through Long.parseLong,
     * so a missing or non-numeric size throws NumberFormatException, which is unchecked and not
     * wrapped in JSONException.
     */
    public static OfflineMapCity parseOfflineCity(JSONObject object) throws JSONException {
        OfflineMapCity city = new OfflineMapCity();
        String adcode = optJsonString(object, "adcode");
        if ("000001".equals(adcode)) {
            adcode = "100000";
        }

        city.setAdcode(adcode);
        city.setUrl(optJsonString(object, "url"));
        city.setCity(optJsonString(object, "name"));
        city.setCode(optJsonString(object, "citycode"));
        city.setPinyin(optJsonString(object, "pinyin"));
        city.setJianpin(optJsonString(object, "jianpin"));
        city.setVersion(optJsonString(object, "version"));
        city.setSize(Long.parseLong(optJsonString(object, "size")));
        return city;
    }

    /**
     * Reports the error to the shared reporter when one is set, then prints the stack trace either
     * way. The reporter reference is read while holding the CrashReporter.class lock. A reporter
     * failure only prints its own trace, and any other failure inside is caught and printed, so
     * errors here do not reach the caller.
     */
    public static void logError(Throwable error, String className, String methodName) {
        try {
            ExecutorService executor = CrashReporter.executor;
            CrashReporter reporter;
            synchronized (CrashReporter.class) {
                reporter = (CrashReporter) LogUtil.reporter;
            }
            if (reporter != null) {
                try {
                    reporter.report(error, 1, className, methodName);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            error.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * True for an Activity, a Service or an androidx Fragment; a framework android.app.Fragment
     * does not match.
     */
    public static boolean isComponentInstance(Object obj) {
        return (obj instanceof Activity) || (obj instanceof Fragment) || (obj instanceof Service);
    }

    /**
     * Class.toString adds the prefix "class ", which is removed here, so a String instance and
     * String.class both give "java.lang.String". An interface's Class prints as "interface ...",
     * and that prefix is kept. Null gives "".
     */
    public static String getClassNameOf(Object obj) {
        if (obj == null) {
            return "";
        }
        String name = obj instanceof Class ? obj.toString() : obj.getClass().toString();
        return name.startsWith("class ") ? name.replace("class ", "") : name;
    }

    /**
     * Byte-array counterpart of md5Hex(String). If hashing fails, the failure is logged, digest
     * stays null, and that null goes to StringConstants2.toHexString. The String overload puts an
     * empty array in its place instead.
     */
    public static String md5Hex(byte[] data) {
        String algorithm = StringConstants2.decodeString("ETUQ1");
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            digest = md.digest();
        } catch (Throwable e) {
            LogHelper.logError(e, "MD5", "gmb");
            digest = null;
        }
        return StringConstants2.toHexString(digest);
    }

    /**
     * Resolves HeartRateDelegate from the Koin root scope on each call, so the DI container must
     * already be started.
     */
    public static final boolean isHollywoodPlatform() {
        return getPlatformConfig().getPlatform() == Platform.HOLLYWOOD;
    }

    public static final boolean isValidEmail(String email) {
        return TextUtils.isEmpty(email) || Pattern.compile("^[\\w\\-\\.]+@[\\w\\-]+(\\.\\w+)+$").matcher(email).matches();
    }

    /**
     * Requires at least eight characters, only ASCII letters and digits, and, through the two
     * lookaheads, neither all digits nor all letters. "abc12345" passes; "12345678", "abcdefgh"
     * and "abc_1234" fail. Null input throws from matcher.
     */
    public static final boolean isValidPassword(String value) {
        return Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$").matcher(value).matches();
    }

    /**
     * Accepts eleven digits: a 1, then a digit from 3 to 9, then nine more digits. "13812345678"
     * passes; "12812345678" and "1381234567" fail. No country code or separators are allowed.
     */
    public static final boolean isValidPhone(String value) {
        return Pattern.compile("^[1]([3-9])[0-9]{9}$").matcher(value).matches();
    }

    /**
     * StringDecoder and LogUtil twin of md5Hex(String). If hashing fails, the failure is logged
     * and an empty array is used instead. If turning the bytes into hex fails, that failure is
     * logged and the result is null.
     */
    public static String hashHex(String data) {
        String result = null;
        if (data == null) {
            return null;
        } else {
            byte[] digest;
            try {
                digest = hashBytes(data);
            } catch (Throwable e) {
                LogUtil.logError(e, "MD5", "gmb");
                digest = new byte[0];
            }

            String[] table = StringDecoder.lookupTable;
            try {
                result = StringDecoder.toHexString(digest);
            } catch (Throwable e) {
                LogUtil.logError(e, "ut", "h2s");
            }
            return result;
        }
    }

    /**
     * 计算字符串的散列值
     * @param data 输入数据（字符串）
     * @return 字节数组形式的散列值
     */
    public static byte[] hashBytes(String data) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // Same steps as md5Bytes, but the algorithm name is decoded and the text converted through
        // StringDecoder.
        if (data == null) {
            return null;
        } else {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decodeString("ETUQ1"));
            md.update(StringDecoder.toBytes(data));
            return md.digest();
        }
    }

    /**
     * Returns the recursive total of file lengths in bytes. A plain file returns its own length,
     * and File.length reports 0 for a missing path. A directory whose listing fails adds 0, so
     * unreadable folders are not counted. A null argument throws.
     */
    public static long getFolderSize(File file) {
        long size = 0L;
        if (!file.isDirectory()) {
            return file.length();
        } else {
            File[] files = file.listFiles();
            if (files == null) {
                return 0L;
            } else {
                for (File child : files) {
                    if (child.isDirectory()) {
                        size += getFolderSize(child);
                    } else {
                        size += child.length();
                    }
                }

                return size;
            }
        }
    }

    /**
     * Works depth-first: files are deleted, subdirectories recursed into, and the directory itself
     * deleted last, because a directory that still has entries cannot be deleted. The first
     * failure returns false at once, and whatever was already removed stays removed. Null or
     * missing input returns false. A plain file has no listing and is deleted directly.
     */
    public static boolean deleteRecursively(File file) throws IOException, Exception {
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    if (files[i].isFile()) {
                        if (!files[i].delete()) {
                            return false;
                        }
                    } else if (!deleteRecursively(files[i])) {
                        return false;
                    }
                }
            }

            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Deletes every entry of the offline directory whose name contains the given text anywhere, so
     * "110000" removes both "110000.zip" and a folder "110000_tmp". The deletion results are
     * ignored. Afterwards, subdirectories left empty are removed.
     */
    public static void deleteFilesContaining(String name, Context context) throws IOException, Exception {
        File[] files = new File(OfflineStorage.getOfflineDir(context)).listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.exists() && file.getName().contains(name)) {
                deleteRecursively(file);
            }
        }

        deleteEmptySubDirs(OfflineStorage.getOfflineDir(context));
    }

    /**
     * Checks direct children only. A child directory with no entries, or whose listing fails, is
     * deleted. Empty folders deeper down are kept, as is a child that holds only empty folders.
     */
    public static void deleteEmptySubDirs(String path) {
        File directory = new File(path);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null) return;

            for (File child : files) {
                if (child.exists() && child.isDirectory()) {
                    String[] names = child.list();
                    if (names == null) {
                        child.delete();
                    } else if (names.length == 0) {
                        child.delete();
                    }
                }
            }
        }

    }

    /**
     * requireView throws IllegalStateException while the fragment has no view, so call this only
     * after onCreateView. The cast is unchecked, so a wrong T fails with ClassCastException where
     * the result is used.
     */
    public static final <T extends View> T findViewInFragment(Fragment fragment, int viewId) {
        View view = fragment.requireView().findViewById(viewId);
        return (T) view;
    }

    /**
     * Fills only simInfo and networkClass of a new DeviceInfoExtended; the other fields keep their
     * constructed values, and empty ones are written as zero-length records. The record goes
     * through encryptDeviceInfo and then RsaEncryptor.encodeBase64. Any throw is logged and gives
     * null.
     */
    public static String getEncryptedDeviceId(Context context) {
        try {
            DeviceInfoExtended deviceInfoData = new DeviceInfoExtended((byte) 0);
            deviceInfoData.simInfo = TelephonyUtilsExt.getSimInfo(context);
            deviceInfoData.networkClass = TelephonyUtilsExt.getNetworkClass(context);
            return RsaEncryptor.encodeBase64(encryptDeviceInfo(deviceInfoData));
        } catch (Throwable e) {
            LogHelper.logError(e, "CI", "IX");
            return null;
        }
    }

    /**
     * Builds the full Ext-family fingerprint with Wi-Fi data included (excludeWifi is false). The
     * OAID is requested only if ResourceTableExt.ready is set. Failures are logged and give null.
     */
    public static String getDeviceInfoDigestEncoded(Context context) {
        String result;
        try {
            result = RsaEncryptor.encodeBase64(encryptDeviceInfo(collectDeviceInfoMap(context, false, false)));
        } catch (Throwable e) {
            LogHelper.logError(e, "CI", "gCXi");
            result = null;
        }
        return result;
    }

    /**
     * Hashes "identifier:value-minus-last-three-chars:suffix" with hashHex. Identifier "id", value
     * "abcdef" and suffix "s" hash the text "id:abc:s". A null value, or one shorter than three
     * characters, makes substring throw; the failure is logged and the result is null.
     */
    public static String buildHashedDeviceKey(Context context, String value, String suffix) {
        String result;

        try {
            result = hashHex(TelephonyUtils.getIdentifier(context) + ":" + value.substring(0, value.length() - 3) + ":" + suffix);
        } catch (Throwable e) {
            LogUtil.logError(e, "CI", "Sco");
            result = null;
        }

        return result;
    }

    /**
     * Same key layout as buildHashedDeviceKey, but the identifier comes from TelephonyUtilsExt and
     * the hash from md5Hex.
     */
    public static String buildCacheKey(Context context, String value, String suffix) {
        String result;

        try {
            result = md5Hex(TelephonyUtilsExt.getIdentifier(context) + ":" + value.substring(0, value.length() - 3) + ":" + suffix);
        } catch (Throwable e) {
            LogHelper.logError(e, "CI", "Sco");
            result = null;
        }
        return result;
    }

    /**
     * Builds one DeviceInfoData from the DeviceUtils and TelephonyUtils family. Costly values
     * (screen size, IMEI list, MEID, serial, storage, RAM, architecture) are cached in static
     * fields of DeviceUtils for later calls to reuse. A failed lookup leaves an empty or default
     * value instead of throwing. infoString starts as "aid=...", gains optional "|oaid=",
     * "|multiImeis=" and "|meid=" parts, then ends with "|serial=", "|storage=", "|ram=" and
     * "|arch=".
     */
    public static DeviceInfoData collectDeviceInfo(Context context, boolean includeOaid) {
        int ram = 0;
        DeviceInfoData deviceData = new DeviceInfoData((byte) 0);
        deviceData.platformId = DeviceUtils.getDeviceId(context);
        deviceData.macAddress = DeviceUtils.getMacAddress(context);
        String subscriberId = DeviceUtils.getSubscriberId(context);
        String adiuExtras = "";
        deviceData.subscriberId = subscriberId == null ? "" : subscriberId;
        deviceData.simInfo = TelephonyUtils.getSimInfo(context);
        deviceData.model = Build.MODEL;
        deviceData.manufacturer = Build.MANUFACTURER;
        deviceData.device = Build.DEVICE;
        deviceData.carrier = TelephonyUtils.getCarrier(context);
        deviceData.networkClass = TelephonyUtils.getNetworkClass(context);
        deviceData.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceData.uuid = DeviceUtils.getUuid(context);

        String screenSize;
        try {
            // The size is written as short side * long side, so a 1080x2340 screen reads
            // "1080*2340" in either orientation. The string is cached in DeviceUtils.screenSize.
            // If measuring throws, the cached value is used, and it may be null.
            if (DeviceUtils.screenSize != null && !"".equals(DeviceUtils.screenSize)) {
                screenSize = DeviceUtils.screenSize;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                // "window" is the value of Context.WINDOW_SERVICE; the other service name strings
                // below are likewise the Context service constants.
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager == null) {
                    screenSize = "";
                } else {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    StringBuilder builder = new StringBuilder();
                    if (height > width) {
                        builder.append(width);
                        builder.append("*");
                        builder.append(height);
                    } else {
                        builder.append(height);
                        builder.append("*");
                        builder.append(width);
                    }
                    DeviceUtils.screenSize = builder.toString();
                    screenSize = DeviceUtils.screenSize;
                }
            }
        } catch (Throwable e) {
            screenSize = DeviceUtils.screenSize;
        }

        deviceData.screenSize = screenSize;
        deviceData.networkState = "" + DeviceUtils.getNetworkState(context);

        // Stays -1 when getNetworkGeneration throws, so the record then holds "-1".
        int networkGen = -1;
        try {
            networkGen = DeviceUtils.getNetworkGeneration(context);
        } catch (Throwable e) {
        }
        deviceData.networkGen = "" + networkGen;

        String ssid = "";
        try {
            ssid = DeviceUtils.getSsid(context);
        } catch (Throwable e) {
        }
        deviceData.ssid = ssid;

        // getNetworkOperator returns the MCC followed by the MNC, and substring(3) drops the
        // three-digit MCC, so "46001" gives "01". A value of exactly three characters gives "".
        // Shorter or empty values, and any throw, also give "".
        String operatorCode;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                String networkOperator = telephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                    operatorCode = networkOperator.substring(3);
                } else {
                    operatorCode = "";
                }
            } else {
                operatorCode = "";
            }
        } catch (Throwable e) {
            operatorCode = "";
        }
        deviceData.operatorCode = operatorCode;

        // 信号强度排序后的前7个BSSID
        StringBuilder bssids = new StringBuilder();
        // The scan list is read only with the permission named by the decoded string and with
        // Wi-Fi switched on; otherwise it stays empty.
        if (context != null) {
            try {
                if (DeviceUtils.hasPermission(context, StringDecoder.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        if (scanResults != null && scanResults.size() != 0) {
                            int size = scanResults.size();
                            // Bubble-sorts the scan list in place, ascending by level. Levels are
                            // in dBm and negative, so -40, -90, -70 becomes -90, -70, -40, and the
                            // entries with the lowest level come first.
                            for (int i = 0; i < size - 1; ++i) {
                                for (int j = 1; j < size - i; ++j) {
                                    if (scanResults.get(j - 1).level > scanResults.get(j).level) {
                                        ScanResult temp = scanResults.get(j - 1);
                                        scanResults.set(j - 1, scanResults.get(j));
                                        scanResults.set(j, temp);
                                    }
                                }
                            }

                            boolean first = true;
                            // Joins the BSSIDs of the first seven sorted entries with ';', with no
                            // separator before the first, so three results give "b1;b2;b3".
                            for (int i = 0; i < scanResults.size() && i < 7; ++i) {
                                ScanResult result = scanResults.get(i);
                                if (first) {
                                    first = false;
                                } else {
                                    bssids.append(";");
                                }
                                bssids.append(result.BSSID);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        deviceData.wifiBssids = bssids.toString();

        String bssid;
        // Reads the BSSID of the current connection under the same permission and Wi-Fi checks;
        // any failure gives "".
        if (context != null) {
            try {
                if (DeviceUtils.hasPermission(context, StringDecoder.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        bssid = wifiManager.getConnectionInfo().getBSSID();
                    } else {
                        bssid = "";
                    }
                } else {
                    bssid = "";
                }
            } catch (Throwable e) {
                bssid = "";
            }
        } else {
            bssid = "";
        }
        deviceData.bssid = bssid;

        String[] extras = {"", ""};
        deviceData.extraFirst = extras[0];
        deviceData.extraSecond = extras[1];
        // An empty or null custom serial is stored as "".
        String customSerial = DeviceUtils.getCustomSerial(context);
        if (!TextUtils.isEmpty(customSerial)) {
            deviceData.serialCode = customSerial;
        } else {
            deviceData.serialCode = "";
        }
        deviceData.infoString = "aid=" + DeviceUtils.getAid(context);

        // && binds tighter than ||, so this reads (includeOaid && initialized) || ready. Once
        // ResourceTable.ready is true the OAID is fetched even when includeOaid is false.
        if (includeOaid && ResourceTable.initialized || ResourceTable.ready) {
            String oaid = DeviceUtils.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                deviceData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceData.infoString, "|oaid=", oaid);
            }
        }

        String multiImeis = "";
        // This block runs below API 29 only. The joined list is cached in DeviceUtils.multiImeis.
        // DeviceUtils.simCount is -1 before the slot count has been read and 0 when there is
        // nothing to read; at 0 the per-slot loop below runs zero times on later calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                if (!TextUtils.isEmpty(DeviceUtils.multiImeis)) {
                    multiImeis = DeviceUtils.multiImeis;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (DeviceUtils.simCount == -1) {
                        // The slot-count method is found by reflection from an encoded name. A
                        // missing method or a failed call sets the count to 0.
                        Method countMethod = StringDecoder.findMethod(TelephonyManager.class, "UZ2V0UGhvbmVDb3VudA=");
                        if (countMethod == null) {
                            DeviceUtils.simCount = 0;
                        } else {
                            try {
                                DeviceUtils.simCount = (Integer) countMethod.invoke(telephonyManager);
                            } catch (Throwable e) {
                                DeviceUtils.simCount = 0;
                            }
                        }
                    }

                    // The per-slot method takes an int slot index. Each result is appended with a
                    // trailing ',' and the last comma is cut off, so slots returning "A" and "B"
                    // give "A,B". A null result appends the text "null". If a call throws partway
                    // through the loop, the slots read so far are kept.
                    Method imeiMethod = StringDecoder.findMethod(TelephonyManager.class, "MZ2V0SW1laQ=", int.class);
                    if (imeiMethod == null) {
                        DeviceUtils.simCount = 0;
                    } else {
                        StringBuilder imeis = new StringBuilder();
                        try {
                            for (int i = 0; i < DeviceUtils.simCount; ++i) {
                                imeis.append((String) imeiMethod.invoke(telephonyManager, Integer.valueOf(i)));
                                imeis.append(",");
                            }
                        } catch (Throwable e) {
                        }
                        String joined = imeis.toString();
                        if (joined.length() != 0) {
                            multiImeis = joined.substring(0, joined.length() - 1);
                            DeviceUtils.multiImeis = multiImeis;
                        } else {
                            DeviceUtils.simCount = 0;
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        if (!TextUtils.isEmpty(multiImeis)) {
            deviceData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceData.infoString, "|multiImeis=", multiImeis);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        String meid = "";
        if (sdkInt < 29) {
            try {
                // A cached non-empty MEID is reused. Without the permission named by the decoded
                // string, the cached value is returned as it is, which may be empty or null;
                // TextUtils.isEmpty below treats both as absent.
                if (DeviceUtils.meid != null && !"".equals(DeviceUtils.meid)) {
                    meid = DeviceUtils.meid;
                } else if (!DeviceUtils.hasPermission(context, StringDecoder.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                    meid = DeviceUtils.meid;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (telephonyManager != null) {
                        // The reflective lookup runs only on API 26 to 28; below 26 the cached
                        // value is used unchanged. A null result is cached as "", and an empty
                        // cache fails the reuse check, so the lookup runs again on the next call.
                        if (sdkInt >= 26) {
                            Method meidMethod = StringDecoder.findMethod(telephonyManager.getClass(), "QZ2V0TWVpZA==");
                            if (meidMethod != null) {
                                DeviceUtils.meid = (String) meidMethod.invoke(telephonyManager);
                            }
                            if (DeviceUtils.meid == null) {
                                DeviceUtils.meid = "";
                            }
                        }
                        meid = DeviceUtils.meid;
                    }
                }
            } catch (Throwable e) {
                meid = DeviceUtils.meid;
            }
        }
        if (!TextUtils.isEmpty(meid)) {
            deviceData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceData.infoString, "|meid=", meid);
        }

        // "|serial=" is appended in every case, even when the value is empty.
        StringBuilder serialBuilder = new StringBuilder().append(deviceData.infoString).append("|serial=");
        int serialSdk = Build.VERSION.SDK_INT;
        String serial;
        if (serialSdk < 29) {
            // The serial is read below API 29 only. On API 26 and above, a reflective static call
            // on Build supplies it; the Build.class receiver is ignored for a static method. That
            // value is not cached, and a null result appends the text "null". Below 26,
            // Build.SERIAL is cached in DeviceUtils.serialCache and used, and a null cache becomes
            // "".
            if (!TextUtils.isEmpty(DeviceUtils.serialCache)) {
                serial = DeviceUtils.serialCache;
            } else if (DeviceUtils.hasPermission(context, StringDecoder.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                serial = null;
                boolean resolved = false;
                if (serialSdk >= 26) {
                    try {
                        serial = (String) StringDecoder.findMethod(Build.class, "MZ2V0U2VyaWFs").invoke(Build.class);
                        resolved = true;
                    } catch (Throwable e) {
                    }
                } else {
                    try {
                        DeviceUtils.serialCache = Build.SERIAL;
                    } catch (Throwable e) {
                    }
                }
                if (!resolved) {
                    serial = DeviceUtils.serialCache;
                    if (serial == null) {
                        serial = "";
                    }
                }
            } else {
                serial = "";
            }
        } else {
            serial = "";
        }
        deviceData.infoString = serialBuilder.append(serial).toString();

        try {
            if (TextUtils.isEmpty("")) {
                DeviceUtils.AdiuCallback callback = DeviceUtils.adiuCallback;
                if (callback != null) {
                    AdiuCallbackImpl callbackImpl = (AdiuCallbackImpl) callback;
                    String extrasValue = AdiuExtras.value;
                    adiuExtras = null;
                }
            }
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty(adiuExtras)) {
            deviceData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceData.infoString, "|adiuExtras=", adiuExtras);
        }

        // Total size in MiB of the system partition plus external storage, each divided by 1048576
        // before adding, so 4 GiB and 64 GiB give 4096 + 65536 = 69632. A value of 0 means not yet
        // measured. If StatFs throws, the cache stays 0 and the next call measures again.
        StringBuilder storageBuilder = new StringBuilder().append(deviceData.infoString).append("|storage=");
        long storageMb = DeviceUtils.storageMb;
        if (storageMb == 0L) {
            try {
                StatFs rootFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                StatFs externalFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                DeviceUtils.storageMb = rootFs.getBlockCountLong() * rootFs.getBlockSizeLong() / 1048576L
                        + externalFs.getBlockCountLong() * externalFs.getBlockSizeLong() / 1048576L;
            } catch (Throwable e) {
            }
            storageMb = DeviceUtils.storageMb;
        }

        StringBuilder ramBuilder = storageBuilder.append(storageMb).append("|ram=");
        // RAM in MiB: totalMem in bytes is divided by 1024, cast to int, then divided by 1024
        // again, so 8 GiB gives 8192. The intermediate KiB value fits an int up to about 2 TiB. If
        // there is no ActivityManager, 0 is written and nothing is cached.
        int memoryMb = DeviceUtils.memoryMb;
        if (memoryMb != 0) {
            ram = memoryMb;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                ram = (int) (memoryInfo.totalMem / 1024L) / 1024;
                DeviceUtils.memoryMb = ram;
            }
        }

        StringBuilder archBuilder = ramBuilder.append(ram).append("|arch=");
        String arch;
        // os.arch, such as "aarch64", is read once and cached; an empty cache makes it read again.
        if (!TextUtils.isEmpty(DeviceUtils.arch)) {
            arch = DeviceUtils.arch;
        } else {
            arch = System.getProperty("os.arch");
            DeviceUtils.arch = arch;
        }
        deviceData.infoString = archBuilder.append(arch).toString();

        return deviceData;
    }

    /**
     * DeviceUtils-family fingerprint, with the OAID requested only if ResourceTable.ready is set.
     * It uses the same encrypt and Base64 steps as getDeviceInfoDigestEncoded.
     */
    public static String getDeviceInfoDigest(Context context) {
        try {
            return RsaEncryptor.encodeBase64(encryptDeviceInfo(collectDeviceInfo(context, false)));
        } catch (Throwable e) {
            LogUtil.logError(e, "CI", "gCXi");
            return null;
        }
    }

    /**
     * Writes 25 records in a fixed order: 20 fields, three empty placeholders, serialCode and
     * infoString. A reader depends on this exact order, so adding or moving a field changes the
     * format. The bytes are compressed with StringConstants2.compressBytes and encrypted with the
     * key from StringConstants2.loadPublicKey. Any throw is logged and gives null.
     */
    public static byte[] encryptDeviceInfo(DeviceInfoExtended deviceInfoData) {
        ByteArrayOutputStream deviceInfo = null;
        byte[] encryptedData;
        try {
            deviceInfo = new ByteArrayOutputStream();
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.platformId);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.macAddress);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.subscriberId);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.simInfo);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.model);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.manufacturer);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.device);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.carrier);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.networkClass);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.sdkVersion);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.uuid);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.screenSize);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.networkState);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.networkGen);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.ssid);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.operatorCode);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.wifiBssids);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.bssid);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.extraFirst);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.extraSecond);
            // The three placeholder slots are written as zero-length records, which keeps
            // serialCode and infoString at positions 24 and 25.
            writeLengthPrefixedBytes(deviceInfo, null);
            writeLengthPrefixedBytes(deviceInfo, null);
            writeLengthPrefixedBytes(deviceInfo, null);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.serialCode);
            writeLengthPrefixedBytes(deviceInfo, deviceInfoData.infoString);
            byte[] infoBytes = deviceInfo.toByteArray();
            String[] table = StringConstants2.lookupTable;
            byte[] gzip;
            try {
                // If compression throws, an empty array is encrypted instead, and the result
                // carries no device data.
                gzip = StringConstants2.compressBytes(infoBytes);
            } catch (Throwable e) {
                LogHelper.logError(e, "ut", "gZp");
                gzip = new byte[0];
            }
            PublicKey publicKey = StringConstants2.loadPublicKey();
            // 只加密前117字节，其余部分原样附在128字节的密文之后
            if (gzip.length > 117) {
                // Worked case with 300 compressed bytes: bytes 0 to 116 are encrypted, and the
                // first 128 bytes of the ciphertext are copied. Bytes 117 to 299 (183 bytes)
                // follow unchanged, for 300 + 128 - 117 = 311 bytes in all. The copy assumes the
                // cipher output is at least 128 bytes long.
                byte[] slice = new byte[117];
                System.arraycopy(gzip, 0, slice, 0, 117);
                byte[] encrypted = RsaEncryptor.encrypt(slice, publicKey);
                encryptedData = new byte[gzip.length + 128 - 117];
                System.arraycopy(encrypted, 0, encryptedData, 0, 128);
                System.arraycopy(gzip, 117, encryptedData, 128, gzip.length - 117);
            } else {
                encryptedData = RsaEncryptor.encrypt(gzip, publicKey);
            }
        } catch (Throwable error) {
            LogHelper.logError(error, "CI", "gzx");
            encryptedData = null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect on its data.
            if (deviceInfo != null) {
                try {
                    deviceInfo.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return encryptedData;
    }

    /**
     * DeviceInfoData version of the same layout, using StringDecoder for compression and key
     * loading and LogUtil for logging. Both overloads write the same 25-record layout.
     */
    public static byte[] encryptDeviceInfo(DeviceInfoData deviceInfoData) {
        ByteArrayOutputStream deviceInfo = null;
        byte[] encryptedData;
        try {
            deviceInfo = new ByteArrayOutputStream();
            writeLengthPrefixedString(deviceInfo, deviceInfoData.platformId);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.macAddress);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.subscriberId);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.simInfo);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.model);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.manufacturer);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.device);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.carrier);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.networkClass);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.sdkVersion);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.uuid);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.screenSize);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.networkState);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.networkGen);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.ssid);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.operatorCode);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.wifiBssids);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.bssid);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.extraFirst);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.extraSecond);
            writeLengthPrefixedString(deviceInfo, null);
            writeLengthPrefixedString(deviceInfo, null);
            writeLengthPrefixedString(deviceInfo, null);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.serialCode);
            writeLengthPrefixedString(deviceInfo, deviceInfoData.infoString);
            byte[] infoBytes = deviceInfo.toByteArray();
            String[] table = StringDecoder.lookupTable;
            byte[] gzip;
            try {
                gzip = StringDecoder.compressBytes(infoBytes);
            } catch (Throwable e) {
                LogUtil.logError(e, "ut", "gZp");
                gzip = new byte[0];
            }
            PublicKey publicKey = StringDecoder.loadPublicKey();
            // 只加密前117字节，其余部分原样附在128字节的密文之后
            if (gzip.length > 117) {
                byte[] slice = new byte[117];
                System.arraycopy(gzip, 0, slice, 0, 117);
                byte[] encrypted = RsaEncryptor.encrypt(slice, publicKey);
                encryptedData = new byte[gzip.length + 128 - 117];
                System.arraycopy(encrypted, 0, encryptedData, 0, 128);
                System.arraycopy(gzip, 117, encryptedData, 128, gzip.length - 117);
            } else {
                encryptedData = RsaEncryptor.encrypt(gzip, publicKey);
            }
        } catch (Throwable error) {
            LogUtil.logError(error, "CI", "gzx");
            encryptedData = null;
        } finally {
            if (deviceInfo != null) {
                try {
                    deviceInfo.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return encryptedData;
    }

    /**
     * The marker is the byte length from String.getBytes(), capped. Lengths up to 255 are stored
     * as that byte: "abc" gives 3, and 200 keeps the bit pattern 0xC8. Longer values store (byte)
     * -1, which is 0xFF, while the full bytes are still passed on. Null or empty input writes
     * marker 0 with no bytes. The payload bytes come from StringDecoder.toBytes, and
     * StringDecoder.writeField receives the marker and bytes.
     */
    public static void writeLengthPrefixedString(ByteArrayOutputStream outputStream, String inputValue) {
        if (!TextUtils.isEmpty(inputValue)) {
            StringDecoder.writeField(outputStream, inputValue.getBytes().length > 255 ? (byte) -1 : (byte) inputValue.getBytes().length, StringDecoder.toBytes(inputValue));
            return;
        }
        StringDecoder.writeField(outputStream, (byte) 0, new byte[0]);
    }

    /**
     * Same record rule as writeLengthPrefixedString, routed through StringConstants2;
     * encryptDeviceInfo(DeviceInfoExtended) uses this one.
     */
    public static void writeLengthPrefixedBytes(ByteArrayOutputStream outputStream, String inputValue) {
        if (!TextUtils.isEmpty(inputValue)) {
            StringConstants2.writeField(outputStream, inputValue.getBytes().length > 255 ? (byte) -1 : (byte) inputValue.getBytes().length, StringConstants2.toBytes(inputValue));
            return;
        }
        StringConstants2.writeField(outputStream, (byte) 0, new byte[0]);
    }

    /**
     * Ext-family twin of collectDeviceInfo that fills a DeviceInfoExtended. With excludeWifi set,
     * the scan list, the connected BSSID and both extras stay "" and no Wi-Fi calls are made. The
     * serial comes from DeviceUtilsExt.getSerial instead of the inline lookup.
     */
    public static DeviceInfoExtended collectDeviceInfoMap(Context context, boolean excludeWifi, boolean includeOaid) {
        int ram = 0;
        DeviceInfoExtended deviceInfoData = new DeviceInfoExtended((byte) 0);
        deviceInfoData.platformId = DeviceUtilsExt.getDeviceId(context);
        deviceInfoData.macAddress = DeviceUtilsExt.getMacAddress(context);
        String subscriberId = DeviceUtilsExt.getSubscriberId(context);
        String adiuExtras = "";
        deviceInfoData.subscriberId = subscriberId == null ? "" : subscriberId;
        deviceInfoData.simInfo = TelephonyUtilsExt.getSimInfo(context);
        deviceInfoData.model = Build.MODEL;
        deviceInfoData.manufacturer = Build.MANUFACTURER;
        deviceInfoData.device = Build.DEVICE;
        deviceInfoData.carrier = TelephonyUtilsExt.getCarrier(context);
        deviceInfoData.networkClass = TelephonyUtilsExt.getNetworkClass(context);
        deviceInfoData.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceInfoData.uuid = DeviceUtilsExt.getUuid(context);

        String screenSize;
        try {
            // Same short*long format and caching as in collectDeviceInfo, stored in
            // DeviceUtilsExt.screenSize.
            if (DeviceUtilsExt.screenSize != null && !"".equals(DeviceUtilsExt.screenSize)) {
                screenSize = DeviceUtilsExt.screenSize;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager == null) {
                    screenSize = "";
                } else {
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    StringBuilder builder = new StringBuilder();
                    if (height > width) {
                        builder.append(width);
                        builder.append("*");
                        builder.append(height);
                    } else {
                        builder.append(height);
                        builder.append("*");
                        builder.append(width);
                    }
                    DeviceUtilsExt.screenSize = builder.toString();
                    screenSize = DeviceUtilsExt.screenSize;
                }
            }
        } catch (Throwable e) {
            screenSize = DeviceUtilsExt.screenSize;
        }

        deviceInfoData.screenSize = screenSize;
        deviceInfoData.networkState = "" + DeviceUtilsExt.getNetworkState(context);

        int networkGen = -1;
        try {
            networkGen = DeviceUtilsExt.getNetworkGeneration(context);
        } catch (Throwable e) {
        }
        deviceInfoData.networkGen = "" + networkGen;

        String ssid = "";
        try {
            ssid = DeviceUtilsExt.getSsid(context);
        } catch (Throwable e) {
        }
        deviceInfoData.ssid = ssid;

        String operatorCode;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService("phone");
            if (telManager != null) {
                String networkOperator = telManager.getNetworkOperator();
                if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                    operatorCode = networkOperator.substring(3);
                } else {
                    operatorCode = "";
                }
            } else {
                operatorCode = "";
            }
        } catch (Throwable e) {
            operatorCode = "";
        }
        deviceInfoData.operatorCode = operatorCode;

        if (excludeWifi) {
            deviceInfoData.wifiBssids = "";
        } else {
            // 信号强度排序后的前7个BSSID
            StringBuilder bssids = new StringBuilder();
            if (context != null) {
                try {
                    if (DeviceUtilsExt.hasPermission(context, StringConstants2.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            List<ScanResult> scanResults = wifiManager.getScanResults();
                            if (scanResults != null && scanResults.size() != 0) {
                                int size = scanResults.size();
                                // Same ascending level sort and seven-entry join as in
                                // collectDeviceInfo.
                                for (int i = 0; i < size - 1; ++i) {
                                    for (int j = 1; j < size - i; ++j) {
                                        if (scanResults.get(j - 1).level > scanResults.get(j).level) {
                                            ScanResult temp = scanResults.get(j - 1);
                                            scanResults.set(j - 1, scanResults.get(j));
                                            scanResults.set(j, temp);
                                        }
                                    }
                                }

                                boolean first = true;
                                for (int i = 0; i < scanResults.size() && i < 7; ++i) {
                                    ScanResult scanResult = scanResults.get(i);
                                    if (first) {
                                        first = false;
                                    } else {
                                        bssids.append(";");
                                    }
                                    bssids.append(scanResult.BSSID);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }
            deviceInfoData.wifiBssids = bssids.toString();
        }

        if (excludeWifi) {
            deviceInfoData.bssid = "";
        } else {
            String bssid;
            if (context != null) {
                try {
                    if (DeviceUtilsExt.hasPermission(context, StringConstants2.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF"))) {
                        WifiManager wm = (WifiManager) context.getSystemService("wifi");
                        if (wm != null && wm.isWifiEnabled()) {
                            bssid = wm.getConnectionInfo().getBSSID();
                        } else {
                            bssid = "";
                        }
                    } else {
                        bssid = "";
                    }
                } catch (Throwable e) {
                    bssid = "";
                }
            } else {
                bssid = "";
            }
            deviceInfoData.bssid = bssid;
        }

        if (excludeWifi) {
            deviceInfoData.extraFirst = "";
            deviceInfoData.extraSecond = "";
        } else {
            String[] extras = {"", ""};
            deviceInfoData.extraFirst = extras[0];
            deviceInfoData.extraSecond = extras[1];
        }

        String customSerial = DeviceUtilsExt.getCustomSerial(context);
        if (!TextUtils.isEmpty(customSerial)) {
            deviceInfoData.serialCode = customSerial;
        } else {
            deviceInfoData.serialCode = "";
        }

        deviceInfoData.infoString = "aid=" + DeviceUtilsExt.getAid(context);

        // Same operator precedence as in collectDeviceInfo: ResourceTableExt.ready alone is enough
        // to fetch the OAID.
        if (includeOaid && ResourceTableExt.initialized || ResourceTableExt.ready) {
            String oaid = DeviceUtilsExt.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                deviceInfoData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceInfoData.infoString, "|oaid=", oaid);
            }
        }

        String imeiStr = "";
        // Same IMEI reading as in collectDeviceInfo, cached in DeviceUtilsExt.simCount and
        // DeviceUtilsExt.multiImeis.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                if (!TextUtils.isEmpty(DeviceUtilsExt.multiImeis)) {
                    imeiStr = DeviceUtilsExt.multiImeis;
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (DeviceUtilsExt.simCount == -1) {
                        Method countMethod = StringConstants2.findMethod(TelephonyManager.class, "UZ2V0UGhvbmVDb3VudA=");
                        if (countMethod == null) {
                            DeviceUtilsExt.simCount = 0;
                        } else {
                            try {
                                DeviceUtilsExt.simCount = (Integer) countMethod.invoke(telephonyManager);
                            } catch (Throwable e) {
                                DeviceUtilsExt.simCount = 0;
                            }
                        }
                    }

                    Method imeiMethod = StringConstants2.findMethod(TelephonyManager.class, "MZ2V0SW1laQ=", int.class);
                    if (imeiMethod == null) {
                        DeviceUtilsExt.simCount = 0;
                    } else {
                        StringBuilder imeis = new StringBuilder();
                        try {
                            for (int i = 0; i < DeviceUtilsExt.simCount; ++i) {
                                imeis.append((String) imeiMethod.invoke(telephonyManager, Integer.valueOf(i)));
                                imeis.append(",");
                            }
                        } catch (Throwable e) {
                        }
                        String joined = imeis.toString();

                        if (joined.length() != 0) {
                            imeiStr = joined.substring(0, joined.length() - 1);
                            DeviceUtilsExt.multiImeis = imeiStr;
                        } else {
                            DeviceUtilsExt.simCount = 0;
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        if (!TextUtils.isEmpty(imeiStr)) {
            deviceInfoData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceInfoData.infoString, "|multiImeis=", imeiStr);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        String meid = "";
        // Same MEID rules as in collectDeviceInfo, cached in DeviceUtilsExt.meid.
        if (sdkInt < 29) {
            try {
                if (DeviceUtilsExt.meid != null && !"".equals(DeviceUtilsExt.meid)) {
                    meid = DeviceUtilsExt.meid;
                } else if (!DeviceUtilsExt.hasPermission(context, StringConstants2.decodeString("WYW5kcm9pZC5wZXJtaXNzaW9uLlJFQURfUEhPTkVfU1RBVEU="))) {
                    meid = DeviceUtilsExt.meid;
                } else {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    if (tm != null) {
                        if (sdkInt >= 26) {
                            Method meidMethod = StringConstants2.findMethod(tm.getClass(), "QZ2V0TWVpZA==");
                            if (meidMethod != null) {
                                DeviceUtilsExt.meid = (String) meidMethod.invoke(tm);
                            }
                            if (DeviceUtilsExt.meid == null) {
                                DeviceUtilsExt.meid = "";
                            }
                        }
                        meid = DeviceUtilsExt.meid;
                    }
                }
            } catch (Throwable e) {
                meid = DeviceUtilsExt.meid;
            }
        }
        if (!TextUtils.isEmpty(meid)) {
            deviceInfoData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceInfoData.infoString, "|meid=", meid);
        }

        // Unlike collectDeviceInfo, the serial comes from DeviceUtilsExt.getSerial; string
        // concatenation writes "null" if that returns null.
        deviceInfoData.infoString = deviceInfoData.infoString + "|serial=" + DeviceUtilsExt.getSerial(context);

        try {
            if (TextUtils.isEmpty("")) {
                DeviceUtilsExt.AdiuCallback callback = DeviceUtilsExt.adiuCallback;
                if (callback != null) {
                    AdiuCallbackImplExt callbackImpl = (AdiuCallbackImplExt) callback;
                    String extrasValue = AdiuExtrasExt.value;
                    adiuExtras = null;
                }
            }
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty(adiuExtras)) {
            deviceInfoData.infoString = StringHelpers.appendAll(new StringBuilder(), deviceInfoData.infoString, "|adiuExtras=", adiuExtras);
        }

        // Storage, RAM and architecture use DeviceUtilsExt's caches, with the same units and rules
        // as in collectDeviceInfo.
        StringBuilder storageBuilder = new StringBuilder().append(deviceInfoData.infoString).append("|storage=");
        long storageMb = DeviceUtilsExt.storageMb;
        if (storageMb == 0L) {
            try {
                StatFs rootStatFs = new StatFs(Environment.getRootDirectory().getAbsolutePath());
                StatFs extStatFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                DeviceUtilsExt.storageMb = rootStatFs.getBlockCountLong() * rootStatFs.getBlockSizeLong() / 1048576L
                        + extStatFs.getBlockCountLong() * extStatFs.getBlockSizeLong() / 1048576L;
            } catch (Throwable e) {
            }
            storageMb = DeviceUtilsExt.storageMb;
        }

        StringBuilder ramBuilder = storageBuilder.append(storageMb).append("|ram=");
        int memoryMb = DeviceUtilsExt.memoryMb;
        if (memoryMb != 0) {
            ram = memoryMb;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                ram = (int) (memoryInfo.totalMem / 1024L) / 1024;
                DeviceUtilsExt.memoryMb = ram;
            }
        }

        StringBuilder archBuilder = ramBuilder.append(ram).append("|arch=");
        String arch;
        if (!TextUtils.isEmpty(DeviceUtilsExt.arch)) {
            arch = DeviceUtilsExt.arch;
        } else {
            arch = System.getProperty("os.arch");
            DeviceUtilsExt.arch = arch;
        }
        deviceInfoData.infoString = archBuilder.append(arch).toString();
        return deviceInfoData;
    }

    //---------------------网络统计

    public static void recordRequestStat(Context context, String apiName, boolean isCacheRequest) {
        // A new StatsRecorder with the request tag is created on every call, unlike
        // recordResponseStat, which reuses one. A null or empty entity is skipped. Errors are
        // reported under the name recordResponseAction.
        try {
            String entity = generateNetWorkRequestStatisticsEntity(apiName, isCacheRequest);
            if (entity != null && entity.length() > 0) {
                StatsRecorder recorder = new StatsRecorder(context, "sea", "7.9.0", "O006");
                recorder.record(entity);
                DataUploader.enqueueUpload(recorder, context);
            }
        } catch (Throwable e) {
            logError(e, "StatisticsUtil", "recordResponseAction");
        }

    }

    /**
     * The recorder is created on first use with this call's context and kept in statsReporter, so
     * later calls write through that same recorder and context. Each entity is recorded and then
     * queued for upload.
     */
    public static void recordResponseStat(Context context, String apiName, long responseTime, boolean isSuccess) {
        try {
            String entity = generateNetWorkResponseStatisticsEntity(apiName, responseTime, isSuccess);
            if (entity != null && entity.length() > 0) {
                if (statsReporter == null) {
                    statsReporter = new StatsRecorder(context, "sea", "7.9.0", "O002");
                }
                statsReporter.record(entity);
                DataUploader.enqueueUpload(statsReporter, context);
            }

        } catch (Throwable e) {
            logError(e, "StatisticsUtil", "recordResponseAction");
        }

    }

    /**
     * Shared recorder for response statistics; null until the first recordResponseStat call.
     */
    public static StatsRecorder statsReporter;

    public static String generateNetWorkResponseStatisticsEntity(String apiName, long responseTime, boolean isSuccess) {
        try {
            // apiName is placed between quotes as it is. ("/v1/pos", 120, true) gives
            // {"RequestPath":"/v1/pos","ResponseTime":120,"Success":true}.
            return "{\"RequestPath\":\"" + apiName + "\"" + "," + "\"ResponseTime\":" + responseTime + "," + "\"Success\":" + isSuccess + "}";
        } catch (Throwable e) {
            logError(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
            return null;
        }
    }

    public static String generateNetWorkRequestStatisticsEntity(String apiName, boolean isCacheRequest) {
        try {
            // Splits at the first '?': "/a/b?x=1&y=2" gives RequestPath "/a/b" and RequestParm
            // "x=1&y=2", and "/a/b?" gives an empty RequestParm. A '?' at index 0 causes no split,
            // because the index must be above 0. A null apiName throws inside the try, is logged,
            // and gives null.
            String subClassPathParm = "";
            int indexOfQuestionMark = apiName.indexOf("?");
            int allURLStringLength = apiName.length();
            if (indexOfQuestionMark > 0) {
                String path = apiName.substring(0, indexOfQuestionMark);
                if (indexOfQuestionMark + 1 < allURLStringLength) {
                    subClassPathParm = apiName.substring(indexOfQuestionMark + 1);
                }
                apiName = path;
            }
            return "{\"RequestPath\":\"" + apiName + "\"" + "," + "\"RequestParm\":" + "\"" + subClassPathParm + "\"" + "," + "\"IsCacheRequest\":" + isCacheRequest + "}";
        } catch (Throwable e) {
            logError(e, "StatisticsUtil", "generateNetWorkResponseStatisticsEntity");
            return null;
        }
    }

    /**
     * 将离线地图数据写入离线目录
     */
    public static void writeOfflineMapJson(String json, Context context) {
        // An empty offline directory path skips the write. The file path is joined by plain
        // concatenation, so the directory string must end with a separator.
        if ("".equals(OfflineStorage.getOfflineDir(context))) {
            return;
        }
        // The data goes into a file named offlinemapv4.png inside the offline directory.
        File file = new File(OfflineStorage.getOfflineDir(context) + "offlinemapv4.png");
        if (!file.exists()) {
            try {
                // A failed createNewFile is only logged; FileOutputStream below tries to create
                // the file again.
                file.createNewFile();
            } catch (IOException e) {
                ErrorLogger.logError(e, "OfflineUpdateCityHandlerAbstract", "writeSD dirCreate");
                e.printStackTrace();
            }
        }
        // Writes only when more than 1 MiB (1048576 bytes) is free on external storage; otherwise
        // the existing content, or the empty file just created, stays. The JSON is written as
        // UTF-8 and replaces any earlier content.
        if (getSdCardFreeSpace() > 1048576L) {
            OutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                stream.write(json.getBytes("utf-8"));
            } catch (FileNotFoundException e) {
                ErrorLogger.logError(e, "OfflineUpdateCityHandlerAbstract", "writeSD filenotfound");
                e.printStackTrace();
            } catch (IOException e) {
                ErrorLogger.logError(e, "OfflineUpdateCityHandlerAbstract", "writeSD io");
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the first non-DIRECT proxy that the default ProxySelector offers for a fixed service
     * URI, or null. The selector is asked only when DeviceUtilsExt.getNetworkState returns 0; for
     * any other state, and on any error, the result is null.
     */
    public static Proxy getProxy(Context context) {
        Proxy proxy = null;
        try {
            URI uri = new URI("http://restsdk.amap.com");
            if (DeviceUtilsExt.getNetworkState(context) == 0) {
                try {
                    List<Proxy> proxies = ProxySelector.getDefault().select(uri);
                    if (proxies != null && !proxies.isEmpty()) {
                        Proxy candidate = proxies.get(0);
                        if (candidate != null && candidate.type() != Proxy.Type.DIRECT) {
                            proxy = candidate;
                        }
                    }
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "pu", "gpsc");
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "pu", "gp");
        }
        return proxy;
    }

    public static PublicKey getPublicKey(String encodedKey) throws Exception {
        try {
            // Decodes the Base64 text into an X.509 SubjectPublicKeyInfo encoding and builds the
            // key with the algorithm named by the decoded constant. Each expected failure is
            // rethrown as a plain Exception with a fixed message and no cause. Null input raises a
            // NullPointerException, which maps to the third message.
            byte[] keyBytes = Base64Util.decode(encodedKey);
            return KeyFactory.getInstance(StringDecoder.decodeString("EUlNB")).generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("\u65e0\u6b64\u7b97\u6cd5");
        } catch (InvalidKeySpecException e) {
            throw new Exception("\u516c\u94a5\u975e\u6cd5");
        } catch (NullPointerException e) {
            throw new Exception("\u516c\u94a5\u6570\u636e\u4e3a\u7a7a");
        }
    }

    /**
     * Like md5Hex(String), but it converts through StringConstants2.bytesToHex and prints a
     * hashing failure instead of logging it. Null text makes md5Bytes return null, and that null
     * goes on to bytesToHex. A throw from the hex step is logged and gives null.
     */
    public static String digestToHexString(String text) {
        byte[] digest;
        try {
            digest = md5Bytes(text);
        } catch (Throwable e) {
            e.printStackTrace();
            digest = new byte[0];
        }
        String[] table = StringConstants2.lookupTable;
        String result;
        try {
            result = StringConstants2.bytesToHex(digest);
        } catch (Throwable e) {
            LogHelper.logError(e, "ut", "csb2h");
            result = null;
        }
        return result;
    }

    public static List<OfflineMapProvince> parseOfflineProvinces(JSONObject object, Context context) throws JSONException {
        // Accepts either a wrapped response with a "result" object or the bare province document.
        // A bare document is wrapped as {"result":{"offlinemap_with_province_vfour": document}},
        // and that wrapped form is written to disk by writeOfflineMapJson before parsing continues
        // from it.
        ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
        JSONObject result;
        if (!object.has("result")) {
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("result", new JSONObject().put("offlinemap_with_province_vfour", object));
                writeOfflineMapJson(wrapper.toString(), context);
                result = wrapper.optJSONObject("result");
            } catch (JSONException e) {
                result = object.optJSONObject("result");
                ErrorLogger.logError(e, "Utility", "parseJson");
                e.printStackTrace();
            }
        } else {
            result = object.optJSONObject("result");
        }
        JSONObject provinceInfo;
        if (result != null) {
            JSONObject versionFour = result.optJSONObject("offlinemap_with_province_vfour");
            // A wrapper without the expected key returns the empty list. Later missing pieces
            // likewise return whatever has been collected so far.
            if (versionFour == null) {
                return provinces;
            }
            provinceInfo = versionFour.optJSONObject("offlinemapinfo_with_province");
        } else {
            provinceInfo = object.optJSONObject("offlinemapinfo_with_province");
        }
        if (provinceInfo == null) {
            return provinces;
        }
        // The version string goes into the static OfflineMapConfig.dataVersion, so each call
        // overwrites it for every reader.
        if (provinceInfo.has("version")) {
            OfflineMapConfig.dataVersion = optJsonString(provinceInfo, "version");
        }
        JSONArray array = provinceInfo.optJSONArray("provinces");
        if (array == null) {
            return provinces;
        }
        // Entries of "provinces" that are not objects are skipped.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                provinces.add(parseOfflineProvince(item));
            }
        }
        // Only the first entry of "others" is appended after the provinces. getJSONObject throws
        // JSONException if that entry is not an object.
        JSONArray others = provinceInfo.optJSONArray("others");
        JSONObject other = null;
        if (others != null && others.length() > 0) {
            other = others.getJSONObject(0);
        }
        if (other == null) {
            return provinces;
        }
        provinces.add(parseOfflineProvince(other));
        return provinces;
    }

    /**
     * Reads the file in 10 KiB chunks, uses the MD5 algorithm directly, and returns the digest in
     * Base64 rather than hex. A missing file throws FileNotFoundException, an IOException, to the
     * caller. A missing MD5 provider becomes a RuntimeException.
     */
    public static String getFileMd5Base64(String path) throws IOException {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[10240];
            FileInputStream stream = new FileInputStream(new File(path));
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                md.update(buffer, 0, read);
            }
            stream.close();
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 algorithm not found.");
        }
        // DEFAULT ends the output with a newline; trim removes it.
        return new String(Base64.encode(digest, Base64.DEFAULT)).trim();
    }

    /**
     * Narrows the response to the current account's items. The AccountProvider is looked up in the
     * Koin root scope; a lookup failure is logged and treated as having no account. A new response
     * with the same key, the same label and only the matching items is built only when the account
     * code is non-empty and appears among the item codes; otherwise the original object is
     * returned unchanged.
     */
    public static final ItemListResponse filterByCurrentCode(ItemListResponse response) {
        Scope scope = DiContainer.current().rootScope;
        ArrayList filtered = null;
        Object provider;
        try {
            provider = scope.get(Reflection.getOrCreateKotlinClass(AccountProvider.class), null, null);
        } catch (Exception e) {
            DiLog instance = DiLog.INSTANCE;
            DiLog.logger.error(StringHelpers.builderOf("Can't get instance for ").append(KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(AccountProvider.class))).toString());
            provider = null;
        }
        AccountProvider accountProvider = (AccountProvider) provider;
        AccountProvider.Account account;
        String code;
        if (accountProvider != null && (account = accountProvider.getCurrentAccount()) != null) {
            code = account.code;
        } else {
            code = null;
        }
        Iterable items = response.items;
        List codes;
        if (items != null) {
            // Maps the items to their codes. Null items become an empty list, so nothing matches
            // and no filtering happens.
            ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            codes = mapped;
            for (ListItem item : (Iterable<ListItem>) items) {
                mapped.add(item.code);
            }
        } else {
            codes = EmptyList.INSTANCE;
        }
        if (code != null && code.length() != 0 && codes.contains(code)) {
            String key = response.key;
            String label = response.label;
            Iterable allItems = response.items;
            if (allItems != null) {
                filtered = new ArrayList<>();
                // With codes [A, B, A] and current code A, the two A items are kept in their
                // original order.
                for (Object item : allItems) {
                    if (Intrinsics.areEqual(((ListItem) item).code, code)) {
                        filtered.add(item);
                    }
                }
            }
            response = new ItemListResponse(key, label, filtered);
        }
        return response;
    }

    /**
     * Stores where logs are cached and where they are uploaded. saveLogEntry and uploadCachedLogs
     * read these fields, so this must run first on the config they receive.
     */
    public static void initLogConfig(Context context, LogUploadConfig config, String name, int maxFileCount, int cacheVersion, String uploadUrl) {
        config.directory = LogPaths.getLogDir(context, name);
        config.maxFileCount = maxFileCount;
        config.cacheVersion = cacheVersion;
        config.uploadUrl = uploadUrl;
    }

    /**
     * 在线性色彩空间中对两个ARGB颜色插值
     */
    public static int evaluateArgb(float fraction, int startColor, int endColor) {
        // Equal colours return at once without conversion. Otherwise alpha is interpolated as it
        // is, while red, green and blue are converted from sRGB to linear light, interpolated
        // there and converted back; mixing sRGB values directly would give darkened midpoints.
        // Each channel's end value, start value and fraction go to StringHelpers.interpolate.
        if (startColor == endColor) {
            return startColor;
        }
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        // Each channel is extracted by shift and mask and scaled to 0..1. 0x80 becomes 128/255 =
        // 0.502, which srgbToLinear maps to about 0.216.
        float startRed = srgbToLinear((startColor >> 16 & 0xff) / 255.0F);
        float startGreen = srgbToLinear((startColor >> 8 & 0xff) / 255.0F);
        float startBlue = srgbToLinear((startColor & 0xff) / 255.0F);
        float endRed = srgbToLinear((endColor >> 16 & 0xff) / 255.0F);
        float endGreen = srgbToLinear((endColor >> 8 & 0xff) / 255.0F);
        float endBlue = srgbToLinear((endColor & 0xff) / 255.0F);
        float alpha = StringHelpers.interpolate((endColor >> 24 & 0xff) / 255.0F, startAlpha, fraction, startAlpha);
        float red = StringHelpers.interpolate(endRed, startRed, fraction, startRed);
        float green = StringHelpers.interpolate(endGreen, startGreen, fraction, startGreen);
        float blue = StringHelpers.interpolate(endBlue, startBlue, fraction, startBlue);
        float redValue = linearToSrgb(red) * 255.0F;
        float greenValue = linearToSrgb(green) * 255.0F;
        float blueValue = linearToSrgb(blue) * 255.0F;
        // Repacks the colour as alpha<<24 | red<<16 | green<<8 | blue after rounding each scaled
        // channel to an int. The packing assumes each rounded channel lies in 0..255.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int rgb = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | rgb;
    }

    public static void saveSharedPreference(Context context, String fileName, String key, Object value) {
        // Chooses the put method by the value's simple class name. A value of any other type, such
        // as a Double, writes nothing, but commit still runs. commit writes synchronously on the
        // calling thread, and a null value throws NullPointerException.
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }

    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports itself connected; a missing
        // ConnectivityManager gives false. "connectivity" is the value of
        // Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    public static final void setAppLocale(Context context, Locale newLocale) {
        // Changes both the JVM default locale and the locale of this context's resources. The
        // default-locale change reaches every later locale-sensitive call in the process,
        // including the SimpleDateFormat instances created elsewhere in this class.
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static final void setSmartClick(View view, long interval, Function1<? super View, Unit> action) {
        // Replaces any existing click listener on the view with a ThrottledClickListener that
        // holds the view, the action and the interval.
        view.setOnClickListener(new ThrottledClickListener(view, action, interval));
    }

    public static final void setInVisible(View view, boolean invisible) {
        // INVISIBLE keeps the view's layout space.
        view.setVisibility(!invisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 暂时禁用控件，延迟后重新启用（默认1000毫秒）
     */
    public static final void disableTemporarily(View view, long... delayEnable) {
        // The view is disabled at once. The first vararg sets the delay, 1000 ms if none is given,
        // and extra values are ignored. The posted ReenableViewTask receives only a weak
        // reference, so the task itself holds the view weakly.
        view.setEnabled(false);
        long delay = delayEnable.length != 0 ? delayEnable[0] : 1000L;
        WeakReference<View> reference = new WeakReference<>(view);
        view.postDelayed(new ReenableViewTask(reference), delay);
    }

    /**
     * Parses a keyframe list with scale 1.0, so values are taken unscaled; the value parser
     * decides the keyframe type.
     */
    @Nullable
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, KeyframeValueParser<T> parser) throws IOException {
        return KeyframeListParser.parse(reader, composition, 1.0F, parser);
    }

    /**
     * Colours use parseKeyframes' fixed 1.0 scale, so they are never dp-scaled.
     */
    public static AnimatableColorValue parseColorProperty(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parseKeyframes(reader, composition, ColorValueParser.INSTANCE));
    }

    /**
     * Writes the int as four bytes, least significant first: 0x12345678 is written as 78 56 34 12.
     * OutputStream.write keeps only the low eight bits of its argument, and & 0xff makes that
     * explicit.
     */
    public static void writeIntLE(OutputStream stream, int value) throws IOException {
        stream.write(value >> 0 & 0xff);
        stream.write(value >> 8 & 0xff);
        stream.write(value >> 16 & 0xff);
        stream.write(value >> 24 & 0xff);
    }

    public static AnimatableFloatValue parseFloatProperty(JsonReader reader, LottieComposition composition) throws IOException {
        // Uses dp scaling by default; call the three-argument form with false for values that are
        // not dimensions.
        return parseFloatProperty(reader, composition, true);
    }

    /**
     * Stores one encoded log entry under key in the LogDiskCache described by config. The entry is
     * skipped when its key+".0" file already exists, so a repeated key is written once. The stream
     * and cache are closed first, and then any Throwable, checked or not, reaches the caller
     * unchanged through sneakyThrow.
     */
    public static void saveLogEntry(String key, byte[] data, LogUploadConfig config) throws IOException, CertificateException, NoSuchAlgorithmException,
            IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException,
            InvalidKeySpecException {
        try {
            OutputStream stream = null;
            LogDiskCache cache = null;
            try {
                String directory = config.directory;
                boolean exists;
                try {
                    exists = new File(directory, key + ".0").exists();
                } catch (Throwable e) {
                    CrashReporter.reportError(e, "leg", "fet");
                    exists = false;
                }
                if (exists) {
                    return;
                }
                File dir = new File(config.directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cache = LogDiskCache.open(dir, config.cacheVersion);
                int maxFileCount = config.maxFileCount;
                // Clamps the file limit into 10..10000: 5 becomes 10 and 20000 becomes 10000.
                if (maxFileCount < 10) {
                    maxFileCount = 10;
                } else if (maxFileCount > 10000) {
                    maxFileCount = 10000;
                }
                cache.maxFileCount = maxFileCount;
                // The encoder chain runs from its far end inward. The third encoder (encodeChain)
                // runs first if present, then the second, and the head encoder last, so the stored
                // bytes are the head's output.
                LogEncoder encoder = config.encoder;
                LogEncoder next = encoder.next;
                if (next != null) {
                    LogEncoder last = next.next;
                    if (last != null) {
                        data = last.encodeChain(data);
                    }
                    data = next.encode(data);
                }
                byte[] encoded = encoder.encode(data);
                LogDiskCache.CacheEditor editor = cache.edit(key);
                stream = editor.newOutputStream();
                stream.write(encoded);
                // An editor that hit errors is aborted and its entry removed, so a partial write
                // does not stay in the cache; otherwise the edit is committed.
                if (editor.hasErrors) {
                    LogDiskCache.completeEdit(editor.owner, editor, false);
                    editor.owner.remove(editor.entry.key);
                } else {
                    LogDiskCache.completeEdit(editor.owner, editor, true);
                }
                // The size and file-count trimming and the journal flush run under the cache's
                // lock, so they do not interleave with other synchronized users of the same cache.
                synchronized (cache) {
                    cache.trimToSize();
                    cache.trimToFileCount();
                    cache.journalWriter.flush();
                }
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (cache != null) {
                    try {
                        cache.close();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables without wrapping them. The throw keyword is only there
            // for the compiler, because sneakyThrow never returns.
            throw sneakyThrow(undeclared);
        }
    }

    public static AnimatableFloatValue parseFloatProperty(JsonReader reader, LottieComposition composition, boolean scaleToDp) throws IOException {
        // With scaleToDp set, values are multiplied by Utils.dpScale(); otherwise by 1.0.
        return new AnimatableFloatValue(KeyframeListParser.parse(reader, composition, scaleToDp ? Utils.dpScale() : 1.0F, FloatValueParser.INSTANCE));
    }

    /**
     * Integer properties are parsed unscaled.
     */
    public static AnimatableIntegerValue parseIntProperty(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseKeyframes(reader, composition, IntValueParser.INSTANCE));
    }

    /**
     * Same little-endian layout as writeIntLE, written into an array at offset; the (byte) cast
     * keeps the low eight bits. The array needs at least offset + 4 bytes.
     */
    public static void putIntLE(byte[] bytes, int offset, int value) {
        bytes[offset + 0] = (byte) (value >> 0);
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 2] = (byte) (value >> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }

    /**
     * Scale values are multiplied by Utils.dpScale() on every call.
     */
    public static AnimatableScaleValue parseScaledProperty(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableScaleValue(KeyframeListParser.parse(reader, composition, Utils.dpScale(), ScaledValueParser.INSTANCE));
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // A null activity or window is ignored. Window.setStatusBarColor needs API 21, which the
        // class-level RequiresApi declares.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // The status bar color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // and FLAG_TRANSLUCENT_STATUS cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Makes the same flag changes as setStatusBarColor without setting a colour, and does not
     * check the activity for null.
     */
    public static void enableStatusBarBackground(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 读取缓存目录中的日志并合并压缩，超过上限时停止读取
     */
    public static byte[] collectCachedLogs(LogDiskCache cache, LogUploadConfig config, List<String> keys) {
        // Reads cache files whose names contain ".0", takes the part before the first '.' as the
        // key, and appends entries to the config's compressor chain until the byte limit is
        // exceeded. Each entry's size and key are recorded before the limit check, so the entry
        // that crosses the limit is listed in keys but not appended. With maxBytes 100 and entries
        // of 40, 50 and 30 bytes, totals 40 and 90 are appended, 120 ends the loop, and keys holds
        // all three.
        try {
            File directory = cache.directory;
            if (directory != null && directory.exists()) {
                // directory.list returns null on an I/O error. The resulting NullPointerException
                // is caught and reported, and the method returns an empty array.
                String[] names = directory.list();
                int total = 0;
                for (String name : names) {
                    if (name.contains(".0")) {
                        String key = name.split("\\.")[0];
                        byte[] entry = readCacheEntry(cache, key);
                        total += entry.length;
                        keys.add(key);
                        if (total > config.uploadPolicy.maxBytes()) {
                            break;
                        }
                        config.compressor.append(entry);
                    }
                }
                // No entries, or only empty ones, give null, which uploadCachedLogs treats as
                // nothing to upload.
                if (total <= 0) {
                    return null;
                }
                LogCompressor compressor = config.compressor;
                // Runs the compressor chain: each stage processes its buffer, its output becomes
                // the next stage's buffer, and the last stage's output is returned.
                while (true) {
                    byte[] output = compressor.process(compressor.buffer);
                    compressor = compressor.next;
                    if (compressor == null) {
                        return output;
                    }
                    compressor.buffer = output;
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportError(e, "leg", "gCo");
        }
        return new byte[0];
    }

    /**
     * Turns URLEncoder's form encoding into percent-encoding: '+' becomes %20, '*' becomes %2A,
     * %7E goes back to '~', and %2F goes back to '/' so path separators survive. "a b/c*~" gives
     * "a%20b/c%2A~". Null gives "", and an unsupported charset name becomes
     * IllegalArgumentException.
     */
    public static String urlEncode(String text, String charset) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, charset).replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
                    .replace("%2F", "/");
        } catch (Exception e) {
            throw new IllegalArgumentException("failed to encode url!", e);
        }
    }

    /**
     * Decodes sRGB with the linear segment at or below 0.04045 and the 2.4-power curve above it.
     * 0.5 maps to about 0.214, and 0 and 1 map to themselves.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045F ? value / 12.92F : (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    /**
     * Returns the first stream of the snapshot for key as a byte array, or an empty array when the
     * key is absent or the stream is null. The buffer is sized from available() and filled with a
     * single read call. Errors are reported, and both the stream and the snapshot are closed in
     * every case.
     */
    public static byte[] readCacheEntry(LogDiskCache cache, String key) {
        byte[] data = new byte[0];
        InputStream stream = null;
        LogDiskCache.CacheSnapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot == null) {
                return data;
            }
            stream = snapshot.streams[0];
            if (stream == null) {
                return data;
            }
            data = new byte[stream.available()];
            stream.read(data);
        } catch (Throwable e) {
            CrashReporter.reportError(e, "sui", "rdS");
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Runs on API 23 and above only; the flag lays the content out behind the status bar.
     * Exceptions are ignored.
     */
    public static void setFullscreenLayout(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting it replaces any other system UI flags on the decor view.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Inverse of srgbToLinear: the linear segment at or below 0.0031308, otherwise 1.055 *
     * value^(1/2.4) - 0.055. The long decimals are those constants in float precision. 0.214 maps
     * back to about 0.5.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308F ? value * 12.92F
                : (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    /**
     * 当前时间戳，倒数第二位替换为环境标记
     */
    public static String getTimestampExt() {
        // The flag replaces the second-to-last digit of the millisecond count: "1234567890123"
        // becomes "1234567890103" outside the debug environment and "1234567890113" inside it. If
        // the environment check throws, the failure is logged and the unmodified timestamp is
        // returned.
        String timestamp = null;
        try {
            timestamp = String.valueOf(System.currentTimeMillis());
            String flag = !TelephonyUtilsExt.isDebugEnvironment() ? "0" : "1";
            int length = timestamp.length();
            timestamp = timestamp.substring(0, length - 2) + flag + timestamp.substring(length - 1);
        } catch (Throwable e) {
            LogHelper.logError(e, "CI", "TS");
        }
        return timestamp;
    }

    /**
     * Computes a 2D cross product in the longitude-latitude plane, with longitude as x: (x1 -
     * x3)(y1 - y2) - (x1 - x2)(y1 - y3). The sign tells which side of the line through first and
     * second the third point lies on, and 0 means the three are collinear. First (0,0), second
     * (lon 1, lat 0) and third (lon 0, lat 1) give -1; a third point at (lon 2, lat 0) gives 0.
     */
    public static double direction(LatLng first, LatLng second, LatLng third) {
        double latitude = first.latitude;
        double latitudeDelta = latitude - third.latitude;
        double longitude = first.longitude;
        double longitude1 = second.longitude;
        return (longitude - third.longitude) * (latitude - second.latitude) - (longitude - longitude1) * latitudeDelta;
    }

    public static final float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        // At density 3.0, 10 dp gives 30 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 上传缓存的日志，成功返回上传的字节数，否则返回-1
     */
    public static int uploadCachedLogs(LogUploadConfig config) {
        // Returns -1 when the policy declines, when there is nothing to send, when the server
        // reply has no "code" equal to 1, or on any error; otherwise it returns the payload size.
        // The policy is marked as uploading before any work starts.
        LogDiskCache cache = null;
        try {
            if (!config.uploadPolicy.shouldUpload()) {
                return -1;
            }
            config.uploadPolicy.setUploading(true);
            cache = LogDiskCache.open(new File(config.directory), config.cacheVersion);
            ArrayList<String> keys = new ArrayList<>();
            byte[] payload = collectCachedLogs(cache, config, keys);
            if (payload == null || payload.length == 0) {
                return -1;
            }
            LogUploadRequest request = new LogUploadRequest(payload, config.uploadUrl);
            // The HTTP client is created on first use and shared through the static
            // LogHttpClient.instance.
            if (LogHttpClient.instance == null) {
                LogHttpClient.instance = new LogHttpClient();
            }
            byte[] response = LogHttpClient.send(request).body;
            JSONObject object = new JSONObject(new String(response));
            // The response body is decoded with the platform charset and parsed as JSON; a body
            // that is not JSON throws and ends in the catch below.
            if (!object.has("code") || object.getInt("code") != 1) {
                return -1;
            }
            UploadPolicy policy = config.uploadPolicy;
            if (policy != null) {
                // The policy is told how many bytes were uploaded.
                policy.onUploaded(payload.length);
            }
            // With a finite limit, only the keys collected for this upload are removed. With
            // Integer.MAX_VALUE as the limit everything was collected, so the cache is closed and
            // its whole directory emptied.
            int maxBytes = config.uploadPolicy.maxBytes();
            LogDiskCache uploadedCache = cache;
            // The reference is cleared first so the finally block does not close this cache a
            // second time. Cleanup failures are reported, but the upload still counts as done and
            // the payload size is returned.
            cache = null;
            try {
                if (maxBytes < Integer.MAX_VALUE) {
                    for (String key : keys) {
                        uploadedCache.remove(key);
                    }
                    uploadedCache.close();
                } else {
                    uploadedCache.close();
                    LogDiskCache.deleteContents(uploadedCache.directory);
                }
            } catch (Throwable e) {
                cache = uploadedCache;
                CrashReporter.reportError(e, "ofm", "dlo");
                cache = null;
            }
            return payload.length;
        } catch (Throwable e) {
            CrashReporter.reportError(e, "leg", "uts");
            return -1;
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null context is ignored. Types are matched with instanceof, and any other value is stored
     * as its toString text, so a Double 1.5 is saved as the String "1.5". apply writes
     * asynchronously, unlike savePreference's commit. A null value throws.
     */
    public static void putPreference(Context context, String fileName, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @StringRes
    public static final int getVerifyCodeErrorRes(Message message) {
        // The code is turned into text and matched. "13" and "14" pick their own messages; "12",
        // any other code, and a null message (which gives "null") all get the resource returned
        // for "12".
        switch (String.valueOf(message != null ? Integer.valueOf(message.getCode()) : null)) {
            case "12":
                return com.normezo.kwatchmanager.component.R.string.account_ui_phone_request_reset_pwd_code_too_fre;
            case "13":
                return com.normezo.kwatchmanager.component.R.string.account_ui_account_send_verify_code_one_hour_later;
            case "14":
                return com.normezo.kwatchmanager.component.R.string.account_ui_account_send_verify_code_tomorrow;
            default:
                break;
        }
        return com.normezo.kwatchmanager.component.R.string.account_ui_phone_request_reset_pwd_code_too_fre;
    }

    /**
     * Reads four little-endian bytes starting at offset, so bytes 10, 0, 0, 0 give 10.
     */
    public static int readIntLE(byte[] bytes, int offset) {
        byte first = bytes[offset + 0];
        byte second = bytes[offset + 1];
        byte third = bytes[offset + 2];
        return bytes[offset + 3] << 24 | (first & 0xff | second << 8 | third << 16);
    }

    public static boolean isBlank(String text) {
        // Null, empty and whitespace-only text count as blank: " \t" gives true and " a " gives
        // false.
        return text == null || text.trim().length() == 0;
    }

    public static final Context getAppContext() {
        // Fetches the Context registered in the Koin root scope of DiApplication.current().
        return (Context) DiApplication.current().koin.rootScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }

    /**
     * Returns null for an empty path, a missing path or a directory. The file is read in 2 KiB
     * chunks into the digest named by the decoded constant, and StringConstants2 turns the digest
     * into hex. On any error the failure is logged, the stream closed and null returned; on
     * success the stream is closed after hashing.
     */
    public static String getFileMd5Hex(String path) {
        FileInputStream stream = null;
        String result;
        try {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            if (!file.isFile() || !file.exists()) {
                return null;
            }
            byte[] buffer = new byte[2048];
            MessageDigest md = MessageDigest.getInstance(StringConstants2.decodeString("ETUQ1"));
            stream = new FileInputStream(file);
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                md.update(buffer, 0, read);
            }
            result = StringConstants2.toHexString(md.digest());
        } catch (Throwable e) {
            try {
                LogHelper.logError(e, "MD5", "gfm");
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        LogHelper.logError(closeError, "MD5", "gfm");
                    }
                }
            }
            return null;
        }
        try {
            stream.close();
        } catch (IOException e) {
            LogHelper.logError(e, "MD5", "gfm");
        }
        return result;
    }

    /**
     * 从assets加载带黑边标记的.9图片，解析边框生成NinePatch块
     */
    public static Drawable loadNinePatchDrawable(Context context, String assetName) throws Exception {
        // Builds a nine-patch from a raw PNG whose outer one-pixel border carries black markers,
        // rather than from a compiled .9.png. The chunk follows the platform's Res_png_9patch
        // layout: a 32-byte header (a flag byte, the x-div, y-div and colour counts, and padding
        // ints at offsets 12 to 24), then the x divs, the y divs and one colour int per region. If
        // the chunk checks out, the border is cropped off and the chunk attached; otherwise the
        // whole bitmap becomes a plain BitmapDrawable.
        InputStream stream = AssetHelper.getAssets(context).open(assetName);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream chunkStream = new ByteArrayOutputStream();
        // Reserves the 32 header bytes; the counts and padding are written into them after the
        // divs and colours are appended.
        for (int i = 0; i < 32; i++) {
            chunkStream.write(0);
        }
        int innerWidth = width - 2;
        int[] topPixels = new int[innerWidth];
        // Reads the top marker row without the two corner pixels, so x indexes the cropped image.
        // -16777216 is 0xFF000000, opaque black.
        bitmap.getPixels(topPixels, 0, width, 1, 0, innerWidth, 1);
        boolean topStartsBlack = topPixels[0] == -16777216;
        boolean topEndsBlack = topPixels[innerWidth - 1] == -16777216;
        int lastTopColor = 0;
        int xDivCount = 0;
        // Every colour change starts a new div, counting from transparent (0). An inner width of
        // 10 with pixels clear×3, black×4, clear×3 records x = 3 and x = 7, which gives two divs
        // and three regions.
        for (int x = 0; x < innerWidth; x++) {
            if (lastTopColor != topPixels[x]) {
                xDivCount++;
                writeIntLE(chunkStream, x);
                lastTopColor = topPixels[x];
            }
        }
        // A row that ends in black closes its last stretch at innerWidth.
        if (topEndsBlack) {
            xDivCount++;
            writeIntLE(chunkStream, innerWidth);
        }
        int xRegions = xDivCount + 1;
        // A row that starts in black records a div at 0, and the empty region on that side is not
        // counted. Black×4 then clear×6 gives divs 0 and 4 and two regions.
        if (topStartsBlack) {
            xRegions--;
        }
        if (topEndsBlack) {
            xRegions--;
        }
        int innerHeight = height - 2;
        int[] leftPixels = new int[innerHeight];
        // Runs the same scan down the left marker column, reading one pixel per row (stride 1).
        bitmap.getPixels(leftPixels, 0, 1, 0, 1, 1, innerHeight);
        boolean leftStartsBlack = leftPixels[0] == -16777216;
        boolean leftEndsBlack = leftPixels[innerHeight - 1] == -16777216;
        int lastLeftColor = 0;
        int yDivCount = 0;
        for (int y = 0; y < innerHeight; y++) {
            if (lastLeftColor != leftPixels[y]) {
                yDivCount++;
                writeIntLE(chunkStream, y);
                lastLeftColor = leftPixels[y];
            }
        }
        if (leftEndsBlack) {
            yDivCount++;
            writeIntLE(chunkStream, innerHeight);
        }
        int yRegions = yDivCount + 1;
        if (leftStartsBlack) {
            yRegions--;
        }
        if (leftEndsBlack) {
            yRegions--;
        }
        // Each region gets the int 1 as its colour entry.
        int colorCount = xRegions * yRegions;
        for (int i = 0; i < colorCount; i++) {
            writeIntLE(chunkStream, 1);
        }
        byte[] chunk = chunkStream.toByteArray();
        // Writes the header bytes: 1 in the first byte, then the div and colour counts cast to
        // byte, which hold counts up to 127 as positive values.
        chunk[0] = 1;
        chunk[1] = (byte) xDivCount;
        chunk[2] = (byte) yDivCount;
        chunk[3] = (byte) colorCount;
        int paddingWidth = bitmap.getWidth() - 2;
        int[] bottomPixels = new int[paddingWidth];
        // The bottom row gives the horizontal padding. The first black pixel from the left gives
        // the left padding. For the last black pixel at index x, the right value is paddingWidth -
        // x - 2, so width 10 with the last black at 7 gives 1.
        bitmap.getPixels(bottomPixels, 0, paddingWidth, 1, bitmap.getHeight() - 1, paddingWidth, 1);
        for (int x = 0; x < paddingWidth; x++) {
            if (-16777216 == bottomPixels[x]) {
                putIntLE(chunk, 12, x);
                break;
            }
        }
        for (int x = paddingWidth - 1; x >= 0; x--) {
            if (-16777216 == bottomPixels[x]) {
                putIntLE(chunk, 16, paddingWidth - x - 2);
                break;
            }
        }
        int paddingHeight = bitmap.getHeight() - 2;
        int[] rightPixels = new int[paddingHeight];
        // The right column is read from row 0. The first black row gives the top value, and the
        // last black row y gives paddingHeight - y - 2 for the bottom.
        bitmap.getPixels(rightPixels, 0, 1, bitmap.getWidth() - 1, 0, 1, paddingHeight);
        for (int y = 0; y < paddingHeight; y++) {
            if (-16777216 == rightPixels[y]) {
                putIntLE(chunk, 20, y);
                break;
            }
        }
        for (int y = paddingHeight - 1; y >= 0; y--) {
            if (-16777216 == rightPixels[y]) {
                putIntLE(chunk, 24, paddingHeight - y - 2);
                break;
            }
        }
        // Only a chunk that NinePatch accepts is attached. The cropped copy drops the marker
        // border. From API 28 the hidden setter is called by reflection; earlier versions set the
        // hidden field directly.
        if (NinePatch.isNinePatchChunk(chunk)) {
            bitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            FPoint[] points = OfflineStorage.pointBuffer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Method declaredMethod = bitmap.getClass().getDeclaredMethod("setNinePatchChunk", byte[].class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(bitmap, new Object[]{chunk});
            } else {
                Field declaredField = bitmap.getClass().getDeclaredField("mNinePatchChunk");
                declaredField.setAccessible(true);
                declaredField.set(bitmap, chunk);
            }
        }
        stream.close();
        // Without an attached chunk, the bitmap is returned as a plain drawable with its border
        // still included.
        if (bitmap.getNinePatchChunk() == null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        // The padding is read back from the attached chunk at the same offsets it was written to.
        Rect rect = new Rect();
        byte[] ninePatchChunk = bitmap.getNinePatchChunk();
        rect.left = readIntLE(ninePatchChunk, 12);
        rect.right = readIntLE(ninePatchChunk, 16);
        rect.top = readIntLE(ninePatchChunk, 20);
        rect.bottom = readIntLE(ninePatchChunk, 24);
        return new NinePatchDrawable(context.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
    }

    /**
     * Same type choice and synchronous commit as saveSharedPreference: unsupported types write
     * nothing, and a null value throws.
     */
    public static void savePreference(Context context, String fileName, String key, Object value) {
        String simpleName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) value);
        }
        editor.commit();
    }

    /**
     * 网络类型：0 无网络，1 WiFi，2 2G，3 3G，4 4G
     */
    public static int getNetworkType(Context context) {
        // Returns 0 when there is no connected, available network, and 1 for TYPE_WIFI (1).
        // TYPE_MOBILE (0) is split by subtype: GPRS, EDGE, CDMA, 1xRTT and iDEN give 2; UMTS, the
        // EVDO revisions, the HSPA family and eHRPD give 3; LTE (13) gives 4. Any other subtype
        // named TD-SCDMA, WCDMA or CDMA2000 also gives 3. Remaining subtypes are logged and give
        // 0, as do other network types. A null ConnectivityManager throws.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        int type = 0;
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
            int networkType = activeNetworkInfo.getType();
            if (networkType == 1) {
                type = 1;
            } else if (networkType == 0) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                int subtype = activeNetworkInfo.getSubtype();
                if (subtype != 4 && subtype != 1 && subtype != 2 && subtype != 7 && subtype != 11) {
                    if (subtype != 3 && subtype != 8 && subtype != 6 && subtype != 5 && subtype != 9 && subtype != 10
                            && subtype != 14 && subtype != 15 && subtype != 12) {
                        if (subtype == 13) {
                            return 4;
                        }
                        if (!"TD-SCDMA".equalsIgnoreCase(subtypeName) && !"WCDMA".equalsIgnoreCase(subtypeName)
                                && !"CDMA2000".equalsIgnoreCase(subtypeName)) {
                            Log.i("NetUtil", "strSubTypeName:" + subtypeName);
                            return type;
                        }
                    }
                    type = 3;
                } else {
                    type = 2;
                }
            }
        }
        return type;
    }

    public static LogUploadConfig createLogConfig(WeakReference<LogUploadConfig> reference) {
        return (LogUploadConfig) new WeakReference<>(new LogUploadConfig()).get();
    }

    /**
     * Resolves HeartRateDelegate from the Koin root scope on each call; isHollywoodPlatform and
     * getDeviceInfo both go through here.
     */
    public static final HeartRateDelegate getPlatformConfig() {
        return (HeartRateDelegate) DiApplication.current().koin.rootScope.get(Reflection.getOrCreateKotlinClass(HeartRateDelegate.class), null, null);
    }

    /**
     * One core thread fed by the given queue, with thread names built from threadName; other
     * settings keep ExecutorConfig.Builder's defaults.
     */
    public static ConfigurableExecutor createExecutor(int size, BlockingQueue<Runnable> workQueue, String threadName) {
        ExecutorConfig.Builder builder = new ExecutorConfig.Builder();
        builder.corePoolSize = 1;
        builder.workQueue = workQueue;
        builder.threadNamePrefix(threadName);
        ExecutorConfig config = builder.build();
        return new ConfigurableExecutor(config);
    }

    /**
     * Only the thread name prefix is set; the pool size and queue are the builder's defaults.
     */
    public static ConfigurableExecutor createExecutor(String threadName) {
        ExecutorConfig.Builder builder = new ExecutorConfig.Builder();
        builder.threadNamePrefix(threadName);
        ExecutorConfig config = builder.build();
        return new ConfigurableExecutor(config);
    }

    /**
     * Null gives null. When the "cities" array is present but empty, the province object itself is
     * parsed as its only city. Without a "cities" key the city list is empty. Entries that are not
     * objects are skipped, and a missing or non-numeric size throws NumberFormatException.
     */
    public static OfflineMapProvince parseOfflineProvince(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }
        OfflineMapProvince province = new OfflineMapProvince();
        province.setUrl(optJsonString(object, "url"));
        province.setProvinceName(optJsonString(object, "name"));
        province.setJianpin(optJsonString(object, "jianpin"));
        province.setPinyin(optJsonString(object, "pinyin"));
        String adcode = optJsonString(object, "adcode");
        province.setProvinceCode("000001".equals(adcode) ? "100000" : adcode);
        province.setVersion(optJsonString(object, "version"));
        province.setSize(Long.parseLong(optJsonString(object, "size")));
        JSONArray array = object.optJSONArray("cities");
        ArrayList<OfflineMapCity> cities = new ArrayList<>();
        if (array != null) {
            if (array.length() == 0) {
                cities.add(parseOfflineCity(object));
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    cities.add(parseOfflineCity(item));
                }
            }
        }
        province.setCityList(cities);
        return province;
    }

    /**
     * The default value's simple class name picks the getter, and any other type returns null. The
     * stored value must match: reading an int key with a String default makes SharedPreferences
     * throw ClassCastException. A null default throws NullPointerException.
     */
    public static Object getPreference(Context context, String fileName, String key, Object defaultValue) {
        String simpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("String".equals(simpleName)) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }
        if ("Integer".equals(simpleName)) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }
        if ("Boolean".equals(simpleName)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        if ("Float".equals(simpleName)) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }
        if ("Long".equals(simpleName)) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * The handler is wrapped as the final step, and the chain starts at interceptor index 0 with
     * the original input.
     */
    public static final <P, R> R proceedChain(List<? extends Interceptor<P, R>> interceptors, P input, Function1<? super P, ? extends R> handler) {
        FinalHandler<P, R> finalHandler = new FinalHandler<>(input, handler);
        return new InterceptorChain<>(finalHandler, input, interceptors, 0).proceed(input);
    }

    /**
     * 当前时间戳，倒数第二位替换为环境标记
     */
    public static String getTimestamp() {
        // TelephonyUtils counterpart of getTimestampExt, with the same flag in the second-to-last
        // digit.
        String timestamp = null;
        try {
            timestamp = String.valueOf(System.currentTimeMillis());
            String flag = !TelephonyUtils.isDebugEnvironment() ? "0" : "1";
            int length = timestamp.length();
            timestamp = timestamp.substring(0, length - 2) + flag + timestamp.substring(length - 1);
        } catch (Throwable e) {
            LogUtil.logError(e, "CI", "TS");
        }
        return timestamp;
    }

    @TargetApi(13)
    public static final void setVisible(View view, boolean visible) {
        // GONE gives up the view's layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats the time as local time in the given zone, with no zone suffix and no milliseconds.
     * Failures are caught into a Result failure, which is mapped to "".
     */
    public static final String formatIsoTime(long time, TimeZone timezone) {
        Object result;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(timezone);
            result = format.format(Long.valueOf(time));
        } catch (Throwable e) {
            result = KotlinHelpers.createFailure(e);
        }
        if (result instanceof ResultCompat.Failure) {
            result = "";
        }
        return (String) result;
    }

    public static String getStringPreference(Context context, String fileName, String key, String defaultValue) {
        // Reads through readPreference, so a null context or a null default returns the default
        // (null in the second case) without reading storage. The cast assumes the stored value is
        // a String, which holds because a String default selects getString.
        Object value = readPreference(context, fileName, key, defaultValue);
        if (value != null) {
            return (String) value;
        }
        return defaultValue;
    }

    /**
     * 判断第三个点是否落在前两个点构成的矩形范围内
     */
    public static boolean isInBoundingBox(LatLng first, LatLng second, LatLng point) {
        // Checks an inclusive box. The smaller and larger longitude and latitude of the two
        // corners are found, and the point must lie within both ranges; longitude and latitude end
        // up holding the minimums. Corners (lat 30, lon 120) and (lat 31, lon 121) contain (30.5,
        // 120.5) and also edge points such as (31, 120).
        double longitude = first.longitude;
        double longitude1 = second.longitude;
        double maxLongitude = longitude - longitude1 > 0.0 ? longitude : longitude1;
        if (!(longitude - longitude1 < 0.0)) {
            longitude = longitude1;
        }
        double latitude = first.latitude;
        double latitude1 = second.latitude;
        double maxLatitude = latitude - latitude1 > 0.0 ? latitude : latitude1;
        if (!(latitude - latitude1 < 0.0)) {
            latitude = latitude1;
        }
        double pointLongitude = point.longitude;
        if (longitude <= pointLongitude && pointLongitude <= maxLongitude) {
            double pointLatitude = point.latitude;
            if (latitude <= pointLatitude && pointLatitude <= maxLatitude) {
                return true;
            }
        }
        return false;
    }

    /**
     * Round-trips the JSON through Gson and filterByCurrentCode. Any failure, including an empty
     * string that Gson turns into a null response, is logged through AppLog, and the input is
     * returned unchanged.
     */
    public static final String filterJson(String jsonString) {
        try {
            Gson mapper = JsonMapperProvider.get();
            ItemListResponse response = (ItemListResponse) mapper.fromJson(jsonString, new ResponseTypeToken().getType());
            return mapper.toJson(filterByCurrentCode(response));
        } catch (Throwable e) {
            Throwable failure = ResultCompat.exceptionOrNull(KotlinHelpers.createFailure(e));
            if (failure != null) {
                AppLog.log("", new ErrorMessageSupplier(failure));
            }
            return jsonString;
        }
    }

    /**
     * instanceof-based twin of getPreference; a null context or an unsupported default type gives
     * null.
     */
    public static Object readPreference(Context context, String fileName, String key, Object defaultValue) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    /**
     * Maps token codes to display names; 19 and every code outside 1..23 give "Unknown".
     */
    public static String tokenName(int token) {
        switch (token) {
            case 1:
                return "error";
            case 2:
                return "int";
            case 3:
                return "float";
            case 4:
                return "string";
            case 5:
                return "iso8601";
            case 6:
                return "true";
            case 7:
                return "false";
            case 8:
                return "null";
            case 9:
                return "new";
            case 10:
                return "(";
            case 11:
                return ")";
            case 12:
                return "{";
            case 13:
                return "}";
            case 14:
                return "[";
            case 15:
                return "]";
            case 16:
                return ",";
            case 17:
                return ":";
            case 18:
                return "ident";
            case 20:
                return "EOF";
            case 21:
                return "Set";
            case 22:
                return "TreeSet";
            case 23:
                return "undefined";
            default:
                return "Unknown";
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable leaves unchanged while the compiler
     * sees an unchecked throw. The return type is RuntimeException so callers can write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The helpers above under the other names their callers use.
    public static final void setVisibleOrGone(View view, boolean visible) { setVisible(view, visible); }
    /**
     * Keeps the view's layout space while hidden, unlike setVisibleOrGone.
     */
    public static final void setInvisible(View view, boolean invisible) { setInVisible(view, invisible); }
    public static final void setSmartClickListener(View view, long interval, Function1<? super View, Unit> action) { setSmartClick(view, interval, action); }
    /**
     * Passes no delay, so the view is re-enabled after the default 1000 ms.
     */
    public static final void markViewClicked(View view) { disableTemporarily(view); }
    public static void clearTranslucentStatus(Activity activity) { enableStatusBarBackground(activity); }
    /**
     * Delegates to setFullscreenLayout, so on API 23 and above the decor view's system UI flags
     * become LAYOUT_FULLSCREEN alone.
     */
    public static void setLightStatusBar(Activity activity) { setFullscreenLayout(activity); }
    /**
     * Behaves as filterJson: the result is filtered by the current account code, or the input
     * comes back unchanged on failure.
     */
    public static final String normalizeJson(String jsonString) { return filterJson(jsonString); }
    public static String urlEncodeSafe(String text, String charset) { return urlEncode(text, charset); }
    public static final boolean isHolTheme() { return isHollywoodPlatform(); }
    /**
     * Returns the same DI-resolved HeartRateDelegate as getPlatformConfig.
     */
    public static final HeartRateDelegate getDeviceInfo() { return getPlatformConfig(); }
}
