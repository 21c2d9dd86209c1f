package com.normezo.kwatchmanager.utils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.normezo.kwatchmanager.bean.SportShare;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.zenrimex.cloud.JCCall;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's small helpers: dates and ages, the watches loaded this session, links and codes,
 * the screen wake lock for incoming calls, and leaving the account.
 */
public class AppUtil {
    private static final Map<String, Terminal> terminals = new ConcurrentHashMap<>();
    private static PowerManager.WakeLock wakeLock;

    /** Keeps a loaded watch so that messages for it can find it by id. */
    public static void saveTerminal(Terminal terminal) {
        if (terminal != null && terminal.terminalid != null) {
            terminals.put(terminal.terminalid, terminal);
        }
    }

    public static Terminal getTerminal(String terminalid) {
        return terminalid == null ? null : terminals.get(terminalid);
    }

    /** Clears this session's login and watches, and signs out of the account. */
    public static void logout() {
        logout(true);
    }

    /**
     * Clears this session's login and watches; signs out of the account too when accountToo (else
     * the caller hands the account's error on to the account module).
     */
    public static void logout(boolean accountToo) {
        terminals.clear();
        AppDefault appDefault = new AppDefault();
        appDefault.setUserkey("");
        SaveTerminal.getInstance().clean();
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        if (accountToo && kotlinTransfer != null) {
            kotlinTransfer.forceLogout();
        }
    }

    /** Asks the account module whether the user agreement changed since the user accepted it. */
    public static void checkAgreementUpdate(AppCompatActivity activity) {
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        if (kotlinTransfer != null) {
            kotlinTransfer.checkAgreementUpdate(activity, null);
        }
    }

    /** Two digits, as on a clock: 7 gives "07". */
    public static String getTimeItem(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Today as a number of days since 1 January 1970, counted in the device's time zone. */
    public static long getDaySum() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
    }

    /** A birthday as it is stored: "yyyy/MM". */
    public static String getWatchBirthdayStr(int year, int month, int day) {
        return String.format(Locale.US, "%04d/%02d", year, month);
    }

    private static Calendar birthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        long time = TimeUtil.getBirthdayTime(birthday);
        if (time == 0L) {
            time = TimeUtil.getBirthdayTimeOld(birthday);
        }
        if (time == 0L) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static int ageInMonths(String birthday) {
        Calendar born = birthday(birthday);
        if (born == null) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        return Math.max(months, 0);
    }

    /** Whole years since the birthday, "" when it is not set. */
    public static String getBabyAge(String birthday) {
        int months = ageInMonths(birthday);
        return months < 0 ? "" : String.valueOf(months / 12);
    }

    /** Years since the birthday with the months as a fraction, 0 when it is not set. */
    public static float getHMBabyAge(String birthday) {
        int months = ageInMonths(birthday);
        return months < 0 ? 0 : months / 12f;
    }

    /** A message time: the time of day for today, with the date for other days. */
    public static String getDateTime(Context context, long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }

    /** A message's time with its day always shown: the year too when it is not this year's. */
    public static String getDateTime2(Context context, long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = then.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)
                ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }

    /** Seconds as minutes: 150 gives "2". */
    public static String secondToMinute0(int seconds) {
        return String.valueOf(Math.max(seconds, 0) / 60);
    }

    /** No location, or one without a position. */
    public static boolean isNull(LocationResult.Data data) {
        return data == null || MapUtil.isNull(data.latLng);
    }

    /**
     * The address of an object on the storage service as it is kept: a link that YunOss signed
     * for showing, without its signature. Other links come back as they are.
     */
    public static String getOssPublic(String url) {
        if (url != null && url.startsWith("http") && url.contains(YunOss.ALI_YUN_OSS_URL_TAG) && url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        }
        return url;
    }

    /** The media settings of a video call with a watch. */
    public static JCCall.MediaConfig getJFVideoMediaConfig() {
        return new JCCall.MediaConfig();
    }

    public static String urlDecode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The query parameters of a link, each value as it is written. */
    public static Map<String, String> getParam(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null || !url.contains("?")) {
            return params;
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                params.put(pair, "");
            }
        }
        return params;
    }

    /** A watch code as it is used: trimmed, letters and digits only; "" when it is not one. */
    public static String checkCid(String cid) {
        if (cid == null) {
            return "";
        }
        String trimmed = cid.trim();
        return trimmed.matches("[A-Za-z0-9]+") ? trimmed : "";
    }

    public static String getClipboardContent(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** Opens the system page of this app's settings (its permissions). */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static SportShare getSportShare(String content) {
        try {
            SportShare share = JSON.parseObject(content, SportShare.class, Feature.SupportNonPublicField);
            if (share != null) {
                return share;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return new SportShare(-1, 0, "", "00:00:00");
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Turns the screen on for an incoming call; distoryWeekUp lets it go again. */
    @SuppressLint("WakelockTimeout")
    public static void weekUpScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        if (wakeLock == null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "kwatchmanager:call");
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public static void distoryWeekUp(Context context) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    /** The list without repeats, in first-seen order. */
    public static List<String> removeDuplicate(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /** The bitmap scaled to the given width and height. */
    public static Bitmap changeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
