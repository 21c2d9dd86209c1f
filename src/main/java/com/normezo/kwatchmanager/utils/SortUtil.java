/*
 * Orders mixed lists of watch message objects by their timestamps, newest first. getTime finds a
 * timestamp by testing the object against each supported message type in turn. On first use it
 * parses that object's time string through parseDate into its date field, so later calls reuse the
 * cached Date. sort runs Collections.sort with a comparator built on getTime, reordering the given
 * list in place, while updateDate walks a list only to fill those caches ahead of time. Objects of
 * any other type get the current clock time, which is not stored.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.entities.AppMessage;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.IsChager;
import com.normezo.kwatchmanager.entities.IsDetached;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.SportsMessage;
import com.normezo.kwatchmanager.entities.TaobaoMessage;
import com.normezo.kwatchmanager.entities.WeatherMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import unnamed.BlankCheckUtil;

public class SortUtil {
    // Returns the message time in milliseconds, caching the parsed date on the message.
    public static long getTime(Object obj) {
        if (obj instanceof MsgData) {
            MsgData msgData = (MsgData) obj;
            if (msgData.date == null) {
                msgData.date = parseDate(msgData.getTime());
            }
            return msgData.date.getTime();
        } else if (obj instanceof SosMsg) {
            SosMsg sosMsg = (SosMsg) obj;
            if (sosMsg.date == null) {
                sosMsg.date = parseDate(sosMsg.getTime());
            }
            return sosMsg.date.getTime();
        } else if (obj instanceof AuthPassMsg) {
            AuthPassMsg authPassMsg = (AuthPassMsg) obj;
            if (authPassMsg.date == null) {
                authPassMsg.date = parseDate(authPassMsg.getTime());
            }
            return authPassMsg.date.getTime();
        } else if (obj instanceof DelUserMsg) {
            DelUserMsg delUserMsg = (DelUserMsg) obj;
            if (delUserMsg.date == null) {
                delUserMsg.date = parseDate(delUserMsg.getTime());
            }
            return delUserMsg.date.getTime();
        } else if (obj instanceof TaobaoMessage) {
            TaobaoMessage taobao = (TaobaoMessage) obj;
            if (taobao.date == null) {
                taobao.date = parseDate(taobao.getTime());
            }
            return taobao.date.getTime();
        } else if (obj instanceof SosMsg) {
            SosMsg sosMsg = (SosMsg) obj;
            if (sosMsg.date == null) {
                sosMsg.date = parseDate(sosMsg.getTime());
            }
            return sosMsg.date.getTime();
        } else if (obj instanceof IsLowbat) {
            IsLowbat isLowbat = (IsLowbat) obj;
            if (isLowbat.date == null) {
                isLowbat.date = parseDate(isLowbat.getTime());
            }
            return isLowbat.date.getTime();
        } else if (obj instanceof IsChager) {
            IsChager isChager = (IsChager) obj;
            if (isChager.date == null) {
                isChager.date = parseDate(isChager.getTime());
            }
            return isChager.date.getTime();
        } else if (obj instanceof IsDetached) {
            IsDetached isDetached = (IsDetached) obj;
            if (isDetached.date == null) {
                isDetached.date = parseDate(isDetached.getTime());
            }
            return isDetached.date.getTime();
        } else if (obj instanceof PushFencing) {
            PushFencing fencing = (PushFencing) obj;
            if (fencing.date == null) {
                fencing.date = parseDate(fencing.getTime());
            }
            return fencing.date.getTime();
        } else if (obj instanceof AuthPass) {
            AuthPass fencing = (AuthPass) obj;
            if (fencing.date == null) {
                fencing.date = parseDate(fencing.getTime());
            }
            return fencing.date.getTime();
        } else if (obj instanceof AuthPhone) {
            AuthPhone appMessage = (AuthPhone) obj;
            if (appMessage.date == null) {
                appMessage.date = parseDate(appMessage.getTime());
            }
            return appMessage.date.getTime();
        } else if (obj instanceof OwnerChange) {
            OwnerChange changeAdmin = (OwnerChange) obj;
            if (changeAdmin.date == null) {
                changeAdmin.date = parseDate(changeAdmin.getTime());
            }
            return changeAdmin.date.getTime();
        } else if (obj instanceof SportsMessage) {
            SportsMessage mSportsMsg = (SportsMessage) obj;
            if (mSportsMsg.date == null) {
                mSportsMsg.date = parseDate(mSportsMsg.getTime());
            }
            return mSportsMsg.date.getTime();
        } else if (obj instanceof AppMessage) {
            AppMessage appMessage = (AppMessage) obj;
            if (appMessage.date == null) {
                appMessage.date = parseDate(appMessage.getBegintime());
            }
            return appMessage.date.getTime();
        } else if (obj instanceof WeatherMessage) {
            WeatherMessage weatherMessage = (WeatherMessage) obj;
            if (weatherMessage.date == null) {
                weatherMessage.date = parseDate(weatherMessage.getTime());
            }
            return weatherMessage.date.getTime();
        } else if (obj instanceof KickUser) {
            KickUser kickUser = (KickUser) obj;
            if (kickUser.date == null) {
                kickUser.date = parseDate(kickUser.getTime());
            }
            return kickUser.date.getTime();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Never returns null: a blank string, or one that does not match "yyyy-MM-dd HH:mm:ss", yields
     * the current time, and getTime then caches that value, so a bad string keeps the time of its
     * first lookup.
     */
    static private Date parseDate(String date) {
        try {
            if (BlankCheckUtil.isBlank(date)) {
                return new Date();
            }
            // A new formatter is made on each call, so none is shared between calls. The text is
            // read in the JVM default time zone, and lenient parsing rolls out-of-range fields
            // over; for example, minute 61 becomes one hour and one minute.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static List<Object> sort(List<Object> list) {
        // Sorts newest first: with time1 = 1000 and time2 = 2000 the comparator returns 1, so the
        // second object moves ahead. Returning -1, 1 or 0 instead of subtracting avoids overflow
        // when a long difference would be narrowed to int. Collections.sort is stable, so equal
        // times keep their original relative order.
        Collections.sort(list, new Comparator<Object>() {//实现排序接口
            @Override
            public int compare(Object s, Object t1) {
                long time1 = getTime(s);
                long time2 = getTime(t1);
                if (time1 > time2) {
                    return -1;
                } else if (time1 < time2) {
                    return 1;
                }
                return 0;
            }

        });
        // Returns the same list instance that was sorted in place; the caller must pass a
        // modifiable list for Collections.sort to succeed.
        return list;
    }

    public static List<Object> updateDate(List<Object> list) {
        if (!BlankCheckUtil.isEmpty(list)) {
            for (Object o : list) {
                // Called only for its side effect of setting the cached date; the returned time is
                // discarded.
                getTime(o);
            }
        }
        return list;
    }
}
