/*
 * Keeps per-day ad bookkeeping in SharedPreferences. Ids of ads shown on the home, find and dear
 * screens, and clicked tab-flash ids, are appended to one separator-joined string per screen under
 * the key "data". checkDate compares the stored yyyy-MM-dd date with today and wipes all four
 * lists when the day changes. Close and WeChat markers instead live in the "close_ad" file as the
 * day value from AppUtil.getDaySum. They count as set only while equal to the current value.
 * Callers ask the is methods before showing and record with the save methods afterwards.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdManagerUtil {
    /**
     * Preferences file holding the last seen date under "localDate", the reference for checkDate.
     */
    private static String LOCAL_DATE = "localDateAd";
    /**
     * Preference file names of the four id lists; clearData empties all four together.
     */
    private static String AD_HOME = "ad_HomeFragment";
    private static String AD_FIND = "ad_FindFragment";
    private static String AD_DEAR = "ad_DearFragment";
    private static String TAB_FLASH = "TAB_FLASH";

    /**
     * Date only, so the lists roll over once per calendar day in the device's time zone.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /* 已保存的广告id之间的分割符 */
    private static String SEPARATOR = "#eiot#";

    /* 主页广告关闭时间 */
    public static final String LAST_CLOSE_HOME_AD_DATE = "LAST_CLOSE_HOME_AD_DATE";

    /* 广告关闭日期的存储文件名 */
    private static String CLOSE_AD = "close_ad";

    /* 发现页 广告关闭时间*/
    public static final String LAST_CLOSE_DEAR_AD_DATE = "LAST_CLOSE_DEAR_AD_DATE";

    /* 微信个人聊天号 天 */
    public static final String LAST_WX_CHAT_NUMBER_DATE = "LAST_WX_CHAT_NUMBER_DATE";

    /**
     * 时间判断
     *
     * @param context
     * @return
     */
    private static boolean checkDate(Context context) {
        // Three outcomes: with no stored date it stores today, clears the lists and returns true;
        // with the same date it returns true; with a different date it stores today, clears the
        // lists and returns false.
        SharedPreferences sp = context.getSharedPreferences(LOCAL_DATE, Activity.MODE_PRIVATE);
        String localDate = sp.getString("localDate", "");
        String newDate = format.format(new Date());
        if (TextUtils.isEmpty(localDate)) {
            sp.edit().putString("localDate", newDate).apply();
            clearData(context);
            return true;
        } else if (!TextUtils.isEmpty(localDate) && localDate.equals(newDate)) {
            return true;
        } else {
            sp.edit().putString("localDate", newDate).apply();
            clearData(context);
            // On rollover the is methods report nothing shown and the save methods skip recording
            // for that one call.
            return false;
        }
    }

    /**
     * 微信聊天号 当天已打开 dayInt
     *
     * @param context
     * @return
     */
    public static boolean checkWXChatNum(Context context) {
        // True only when the stored WeChat day equals the current AppUtil.getDaySum value; the
        // default -1 stands for never saved.
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        long preWxChatNumDay = sp.getLong(LAST_WX_CHAT_NUMBER_DATE, -1);
        long currentDay = AppUtil.getDaySum();
        return preWxChatNumDay == currentDay;
    }

    /**
     * Leaves the "close_ad" markers and the stored date untouched; only the four id lists are
     * cleared.
     */
    private static void clearData(Context context) {
        SharedPreferences sp1 = context.getSharedPreferences(AD_HOME, Activity.MODE_PRIVATE);
        SharedPreferences sp2 = context.getSharedPreferences(AD_DEAR, Activity.MODE_PRIVATE);
        SharedPreferences sp3 = context.getSharedPreferences(AD_FIND, Activity.MODE_PRIVATE);
        SharedPreferences sp4 = context.getSharedPreferences(TAB_FLASH, Activity.MODE_PRIVATE);
        sp1.edit().clear().apply();
        sp2.edit().clear().apply();
        sp3.edit().clear().apply();
        sp4.edit().clear().apply();
    }

    /**
     * Turns one config entry "type@eiot@id@eiot@positions" into {requestId, id}. Example:
     * "2@eiot@abc@eiot@x" maps type "2" to 1 and then to 20001, giving {"20001", "abc"}.
     */
    private static String[] getDataFormConfig(int index, ArrayList<String> adData) {
        String position = "";
        int requestId = 0;
        String[] datas = new String[2];
        try {
            if (adData.size() > 0) {
                String adInfo = adData.get(index);
                Logger.i("adInfo=" + adInfo);
                String[] adInfoArr = adInfo.split("@eiot@");
                // Entries with fewer than three fields keep the defaults {"0", ""}.
                if (adInfoArr.length > 2) {
                    String ad_type = adInfoArr[0];
                    String ad_id = adInfoArr[1];
                    String ad_positions = adInfoArr[2];
                    position = ad_id;
                    int ad_type1 = -1;
                    switch (ad_type) {
                        case "1":
                            ad_type1 = 0;
                            break;
                        case "2":
                            ad_type1 = 1;
                            break;
                        case "3":
                            ad_type1 = 2;
                            break;
                        case "4":
                            ad_type1 = 3;
                            break;
                        case "5":
                            ad_type1 = 4;
                            break;
                        case "6":
                            ad_type1 = 5;
                            break;
                        default:
                            break;
                    }
                    // Types "5" and "6" share 20005; a type outside "1" to "6" leaves ad_type1 at
                    // -1 and requestId at 0, while the id is still returned.
                    switch (ad_type1) {
                        case 0:
                            requestId = 20004;
                            break;
                        case 1:
                            requestId = 20001;
                            break;
                        case 2:
                            requestId = 20002;
                            break;
                        case 3:
                            requestId = 20003;
                            break;
                        case 4:
                        case 5:
                            requestId = 20005;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        datas[0] = String.valueOf(requestId);
        datas[1] = position;
        return datas;
    }

    /**
     * Every saved id is prefixed by the separator, so the match count equals the number of ids,
     * e.g. "#eiot#a#eiot#b" gives 2; '#' is a literal in this pattern because no COMMENTS flag is
     * set.
     */
    private static int pattern(String source, String type) {
        int workTotalCount = 0;
        Pattern pattern = Pattern.compile(SEPARATOR);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            workTotalCount++;
        }
        Logger.i( type + " 已阅读 " + workTotalCount);
        return workTotalCount;
    }


    /**
     * 广告今天是否已展示过
     *
     * @param context
     * @param adId
     * @return true 已展示
     */
    public static boolean isDearAdHaveDisplayed(Context context, String adId) {
        // Matching is by substring on the joined list, so an id that occurs inside a stored id
        // also counts as displayed.
        if (!checkDate(context)) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_DEAR, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        } else {
            Logger.i(adId);
            Logger.i(resultStr);
            return resultStr.contains(adId);
        }
    }

    /**
     * find广告今天是否已展示过
     *
     * @param context
     * @param adId
     * @return true 已展示
     */
    public static boolean isFindAdHaveDisplayed(Context context, String adId) {
        // Same daily check as isDearAdHaveDisplayed, against the find list.
        if (!checkDate(context)) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_FIND, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        } else {
            Logger.i(adId);
            Logger.i(resultStr);
            return resultStr.contains(adId);
        }
    }

    /**
     * 主页广告今天是否已展示过
     *
     * @param context
     * @param adId
     * @return true 已展示
     */
    public static boolean isHomeAdHaveDisplayed(Context context, String adId) {
        // Same daily check, against the home list.
        if (!checkDate(context)) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_HOME, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        } else {
            Logger.i( adId);
            Logger.i( resultStr);
            return resultStr.contains(adId);
        }
    }

    /**
     * 底部 Tap点击否
     *
     * @param context
     * @param adId
     * @return true 点击
     */
    public static boolean isTabFlashHaveClicked(Context context, String adId) {
        // Same daily check as the ad lists, against the tab-flash list.
        if (!checkDate(context)) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(TAB_FLASH, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        } else {
            return resultStr.contains(adId);
        }
    }

    /**
     * 保存发现页关闭日期
     *
     * @param context
     */
    public static void saveCloseDearAdDaySum(Context context, String adId) {
        // Marks the given dear ad as closed on the current day value.
        saveCloseDearAdDaySum(context, adId, AppUtil.getDaySum());
    }

    /**
     * 保存首页后广告关闭日期
     *
     * @param context
     */
    public static void saveCloseHomeAdDaySum(Context context) {
        // Marks the home ad as closed on the current day value.
        saveCloseHomeAdDaySum(context, AppUtil.getDaySum());
    }

    /**
     * 保存已展示的广告Id
     *
     * @param context
     */
    public static void saveDearAdId(Context context, String adId) {
        // Skips ids already in the list and appends the others; the first id of a day is stored as
        // "#eiot#id", because the empty string also gets the separator in front.
        if (!checkDate(context)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_DEAR, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (!TextUtils.isEmpty(resultStr)) {
            if (resultStr.contains(adId)) {
                return;
            } else {
                Logger.i( resultStr + SEPARATOR + adId);
                sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
            }
        } else {
            Logger.i(resultStr + SEPARATOR + adId);
            sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
        }
    }

    /**
     * 保存已展示的发现广告Id
     *
     * @param context
     */
    public static void saveFindAdId(Context context, String adId) {
        // Same append rule as saveDearAdId, for the find list.
        if (!checkDate(context)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_FIND, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (!TextUtils.isEmpty(resultStr)) {
            if (resultStr.contains(adId)) {
                return;
            } else {
                Logger.i(resultStr + SEPARATOR + adId);
                sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
            }
        } else {
            Logger.i(resultStr + SEPARATOR + adId);
            sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
        }
    }


    /**
     * 保存嚟自于主页的广告及adId
     *
     * @param context
     */
    public static void saveHomeAdId(Context context, String adId) {
        // Same append rule, for the home list.
        if (!checkDate(context)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(AD_HOME, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (!TextUtils.isEmpty(resultStr)) {
            if (resultStr.contains(adId)) {
                return;
            } else {
                Logger.i(resultStr + SEPARATOR + adId);

                sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
            }
        } else {
            Logger.i(resultStr + SEPARATOR + adId);
            sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
        }
    }
    /**
     * 保存Tap
     *
     * @param context
     */
    public static void saveTabFlashId(Context context, String adId) {
        // Same append rule, for the tab-flash list.
        if (!checkDate(context)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(TAB_FLASH, Activity.MODE_PRIVATE);
        String resultStr = sp.getString("data", "");
        if (!TextUtils.isEmpty(resultStr)) {
            if (resultStr.contains(adId)) {
                return;
            } else {
                Logger.i( resultStr + SEPARATOR + adId);
                sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
            }
        } else {
            Logger.i(resultStr + SEPARATOR + adId);
            sp.edit().putString("data", resultStr + SEPARATOR + adId).apply();
        }
    }


    /**
     * 保存微信 天
     *
     * @param context
     */
    public static void saveWXChatNum(Context context) {
        // Records the current day value as the marker that checkWXChatNum compares against.
        saveWXChatNum(context, AppUtil.getDaySum());
    }


    /**
     * 保存关闭发现页广告 dayInt
     *
     * @param context
     * @param closeDate
     */
    public static void saveCloseDearAdDaySum(Context context, String adId, long closeDate) {
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        // The key carries adId, so each dear ad has its own close marker, e.g.
        // LAST_CLOSE_DEAR_AD_DATEabc for "abc".
        sp.edit().putLong(LAST_CLOSE_DEAR_AD_DATE + adId, closeDate).apply();
    }

    /**
     * 保存关闭主页广告 dayInt
     *
     * @param context
     * @param closeDate
     */
    public static void saveCloseHomeAdDaySum(Context context, long closeDate) {
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        // A single marker covers the home ad, with no id in the key.
        sp.edit().putLong(LAST_CLOSE_HOME_AD_DATE, closeDate).apply();
    }

    /**
     * 保存微信 dayInt
     *
     * @param context
     * @param whichDay
     */
    public static void saveWXChatNum(Context context, long whichDay) {
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        sp.edit().putLong(LAST_WX_CHAT_NUMBER_DATE, whichDay).apply();
    }

    /**
     * 今日否关闭当前对应ei的广告
     *
     * @param context
     * @param enterInteractiveId
     * @return true 关闭
     */
    public static boolean isCloseDearAdNowDay(Context context, String enterInteractiveId) {
        // A marker from any other day is overwritten with -1, so only a close recorded on the
        // current day value gives true.
        long currentDay = AppUtil.getDaySum();
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        long preCloseDate = sp.getLong(LAST_CLOSE_DEAR_AD_DATE + enterInteractiveId, -1);
        boolean result = preCloseDate == currentDay;
        if (!result) {
            saveCloseDearAdDaySum(context, enterInteractiveId, -1);
        }
        return result;
    }

    /**
     * 是否在今日关闭了对应的广告
     * @param context
     * @return
     */
    public static boolean isCloseHomeAdNowDay(Context context) {
        // Same check and reset as isCloseDearAdNowDay, for the single home marker.
        long currentDay = AppUtil.getDaySum();
        SharedPreferences sp = context.getSharedPreferences(CLOSE_AD, Activity.MODE_PRIVATE);
        long preCloseDate = sp.getLong(LAST_CLOSE_HOME_AD_DATE, -1);
        boolean result = preCloseDate == currentDay;
        if (!result) {
            saveCloseHomeAdDaySum(context, -1);
        }
        return result;
    }
}
