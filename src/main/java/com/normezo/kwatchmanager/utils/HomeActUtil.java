/*
 * Process-wide singleton that tracks registered activities, home and foreground flags, and one
 * saved H5 URL. Activities are kept in the order they were added. terminalMsg routes a terminal
 * message to a TerminalHelper created lazily for the topmost active activity and keyed by that
 * activity's hashCode, and remove destroys the helper, so each helper lives until its activity is
 * passed to remove.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.net.Uri;

import com.normezo.kwatchmanager.base.TerminalHelper;
import com.normezo.kwatchmanager.entities.Terminal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BlankCheckUtil;

/**
 * 1.管理 active activity
 * 2.保存H5的url
 */
public class HomeActUtil {
    private static HomeActUtil homeActUtil;
    private int homeActState = 0;
    /**
     * An empty string means no URL is saved; cleanSaveH5Url brings back that state.
     */
    private String saveH5Url = "";
    private boolean isShowHome = false;
    private boolean isForeground = false;

    /**
     * The copy-on-write list and concurrent map let callers on different threads add, remove and
     * route messages without their own locks.
     */
    private CopyOnWriteArrayList<Activity> actList = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<Integer, TerminalHelper> terHelperMap = new ConcurrentHashMap<>();

    public static HomeActUtil getInstance() {
        if (null == homeActUtil) {
            synchronized (HomeActUtil.class) {
                if (null == homeActUtil) {
                    homeActUtil = new HomeActUtil();
                }
            }
        }

        return homeActUtil;
    }

    public void setShowHome(boolean flag) {
        if (isShowHome == flag) {
            return;
        }
        isShowHome = flag;
    }

    public boolean isShowHome() {
        return isShowHome;
    }

    public void setHomeActState(int state) {
        homeActState = state;
    }

    public int getHomeActState() {
        return homeActState;
    }

    public void setForeground(boolean foreground) {
        if (isForeground == foreground) {
            return;
        }
        isForeground = foreground;
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * 保存H5的url
     */
    public void saveH5Url(final Uri uri) {
        if (uri == null) {
            return;
        }

        // The URI text goes through UnicodeUtil.unicode2String before it is saved, replacing any
        // earlier URL.
        saveH5Url = UnicodeUtil.unicode2String(uri.toString());
        Logger.i("getHomeActState()=" + getHomeActState());
        Logger.i("url=" + saveH5Url);
    }

    public void cleanSaveH5Url() {
        saveH5Url = "";
    }

    public String getSaveH5Url() {
        return saveH5Url;
    }


    /**
     * 添加
     */
    public void add(Activity activity) {
        if (null == activity) {
            return;
        }
        // Duplicates are ignored, so an activity keeps its first position.
        if (!actList.contains(activity)) {
            actList.add(activity);
        }
    }

    /**
     * 删除
     */
    public void remove(Activity activity) {
        if (null == activity) {
            return;
        }
        if (actList.contains(activity)) {
            actList.remove(activity);
        }
        // The helper key is the activity's hashCode, the same key terminalMsg uses, so that
        // activity's helper is destroyed and dropped here.
        final int hascode = activity.hashCode();
        if (terHelperMap.containsKey(hascode) && terHelperMap.get(hascode) != null) {
            terHelperMap.get(hascode).destory();
            terHelperMap.remove(hascode);
        }
    }

    /**
     * 获取堆栈中最上面的activity
     */
    private Activity getTopActivtiy() {
        if (BlankCheckUtil.isEmpty(actList)) {
            return null;
        }

        // Scans from the most recently added end and skips entries that BlankCheckUtil.isActive
        // rejects; with A then B added and B inactive, A is returned.
        for (int i = actList.size() - 1; i >= 0; i--) {
            Activity item = actList.get(i);
            if (item != null && BlankCheckUtil.isActive(item)) {
                return item;
            }
        }

        return null;
    }

    public void terminalMsg(Terminal ter, Object obj) {
        // Messages with no terminal or payload, or with no active activity, are dropped without an
        // error.
        if (null == ter || obj == null) {
            return;
        }
        final Activity activity = getTopActivtiy();
        if (activity == null) {
            return;
        }

        TerminalHelper terminalHelper = null;
        final int hashCode = activity.hashCode();
        if (terHelperMap.containsKey(hashCode)) {
            terminalHelper = terHelperMap.get(hashCode);
        }
        // One helper per activity: the first message creates and stores it, and later ones reuse
        // it until remove.
        if (terminalHelper == null) {
            terminalHelper = new TerminalHelper(activity);
            terHelperMap.put(hashCode, terminalHelper);
        }

        terminalHelper.terminalMsg(ter, obj);
    }


}
