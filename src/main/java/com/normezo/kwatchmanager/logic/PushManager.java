/*
 * Handles push for the app. It switches the push SDK on and off, reports the push client id to the
 * server, queues the polling tasks that fetch terminal and IM messages, and routes incoming
 * messages to registered listeners or to a system notification. State sits in static fields and in
 * MyApplication, where start() sets push_state_local to 1 and stop() sets it to 2; every poll
 * method returns early in state 2. The incoming-message methods hand their work to AsyncExecutor
 * before reading the listener sets.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Intent;
import android.os.SystemClock;

import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.BusinessMessage;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.SaveData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AsyncExecutor;
import unnamed.BlankCheckUtil;

public class PushManager {

    public interface SingleMessageListener {
        void onNewSingleMessage(String imei, int count);
    }

    public interface EiotMessageListener {
        void onNewEiotMessage(String imei, int count, int[] action);
    }

    public interface IMMessageListener {
        void onNewIMMessage(String imei, int count);
    }

    /**
     * Each poll executor has one worker and room for three waiting tasks. A further submission
     * while both are full is rejected with an exception, which the getPushData methods catch, so
     * that task is dropped.
     */
    private static final int MAX_CACHED_TASK_COUNT = 3;

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
            MAX_CACHED_TASK_COUNT);
    private static ThreadPoolExecutor executorService = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, workQueue);

    /**
     * A separate single-worker pool for IM polls, so they queue apart from terminal polls.
     */
    private static BlockingQueue<Runnable> workQueue6 = new ArrayBlockingQueue<Runnable>(
            MAX_CACHED_TASK_COUNT);
    private static ThreadPoolExecutor executorService6 = new ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, workQueue6);

    /**
     * Elapsed-realtime stamps of the last poll submitted of each kind. The parameterless
     * getPushData reads them to keep polls more than 55 seconds apart.
     */
    private static long lastGetIMMessageTimeMillis;
    private static long lastGetSingleMessageTimeMillis;

    /**
     * Submits a terminal poll built by the caller and stamps the time, which also holds off the
     * next automatic terminal poll. A rejected task leaves the stamp unchanged.
     */
    public static void getPushData(GetTerminalMessage messageTask) {
        if (MyApplication.getInstance().push_state_local == 2) {
            // 这里新增用户不推送则不能获取数据；
            return;
        }
        try {
            executorService.execute(messageTask);
            lastGetSingleMessageTimeMillis = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNewBusinessMessage(final BusinessMessage businessMessage, final JSONObject data) {
        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                showBusinessMessageNotification(businessMessage, data);
            }
        });
    }

    private static HashSet<EiotMessageListener> mEiotListeners = new HashSet<>();
    private static int NOTIFY_ID = 1;

    public static void onNewEiotMessage(final String imei, final int id,
                                        final int[] codes, final String shortDesc,
                                        final String longDesc) {
        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Listeners take precedence: when any are registered no notification is shown, and
                // each listener receives the message id as its count argument.
                if (mEiotListeners.size() > 0) {
                    Iterator<EiotMessageListener> itr = mEiotListeners
                            .iterator();
                    while (itr.hasNext()) {
                        EiotMessageListener listener = itr.next();
                        listener.onNewEiotMessage(imei, id, codes);
                    }
                } else {
                    showNotification(imei, id, shortDesc, longDesc, "");
                }
            }
        });
    }

    private static HashSet<IMMessageListener> mGroupListeners = new HashSet<PushManager.IMMessageListener>();

    public static void onNewIMMessage(final String imei, final int id,
                                      final String shortDesc, final String content,
                                      final JSONObject data) {

        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // When no IM listener is registered, nothing is shown.
                if (mGroupListeners.size() > 0) {
                    Iterator<IMMessageListener> itr = mGroupListeners
                            .iterator();
                    while (itr.hasNext()) {
                        IMMessageListener listener = itr.next();
                        listener.onNewIMMessage(imei, id);
                    }
                }
            }
        });
    }

    /**
     * Same listener fan-out as onNewIMMessage, for callers that only have the terminal id and the
     * message id.
     */
    public static void onNewIMMessageLis(final String imei, final int id) {
        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                if (mGroupListeners.size() > 0) {
                    Iterator<IMMessageListener> itr = mGroupListeners
                            .iterator();
                    while (itr.hasNext()) {
                        IMMessageListener listener = itr.next();
                        listener.onNewIMMessage(imei, id);
                    }
                }
            }
        });
    }

    private static HashSet<SingleMessageListener> mSingleListeners = new HashSet<PushManager.SingleMessageListener>();

    public static void onNewSingleMessage(final String imei, final int id,
                                          final String shortDesc, final String content, final JSONObject data) {

        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // When MyApplication.count is zero or below, a notification is always shown,
                // whatever listeners exist. Above zero the listeners get the message, and a
                // notification is shown only when none are registered.
                if (MyApplication.getInstance().count <= 0) {
                    showNotification(imei, id, shortDesc, content, data);
                } else {
                    if (mSingleListeners.size() > 0) {
                        Iterator<SingleMessageListener> itr = mSingleListeners
                                .iterator();
                        while (itr.hasNext()) {
                            SingleMessageListener listener = itr.next();
                            listener.onNewSingleMessage(imei, id);
                        }
                    } else {
                        showNotification(imei, id, shortDesc, content, data);
                    }
                }
            }
        });
    }

    public static void registerEiotMessageListener(EiotMessageListener listener) {
        mEiotListeners.add(listener);
    }

    public static void registerIMMessageListener(IMMessageListener listener) {
        mGroupListeners.add(listener);
    }

    public static void registerSingleMessageListener(
            SingleMessageListener listener) {
        mSingleListeners.add(listener);
    }

    public static void retry() {
        MyApplication app = MyApplication.getInstance();
        // Resends the client id only when push is on (state 1) and server_ok is false. start, stop
        // and updatePushClientId all clear server_ok.
        if (!app.server_ok && app.push_state_local == 1) {
            AppDefault appDefault = new AppDefault();

            String clientid = appDefault.getPushClientId();
            if (clientid != null) {
                UpdatePushClientId t = new UpdatePushClientId(
                        appDefault.getUserid(), appDefault.getUserkey(),
                        clientid, 1);
                t.start();
            }
        }
    }

    public static void start() {
        MyApplication app = MyApplication.getInstance();
        Logger.i("push_state_local=" + app.push_state_local);
        // Already started, so return and do not initialize the SDK a second time.
        if (app.push_state_local == 1) {
            return;
        }

        // Clears the saved client id before the SDK is switched on, so no id from an earlier
        // session is kept.
        SaveData.getInstance().setClientId(null);

        com.igexin.sdk.PushManager.getInstance().initialize(app);
        com.igexin.sdk.PushManager.getInstance().turnOnPush(app);

        // The state is kept both in memory and in SaveData. Clearing server_ok lets retry() send
        // the id again.
        app.push_state_local = 1;
        app.server_ok = false;
        SaveData.getInstance().setPushState(1);
        Logger.i("开始注册 推送");
    }

    public static void stop(AppDefault appDefault) {
        MyApplication app = MyApplication.getInstance();
        if (app.push_state_local == 2) {
            return;
        }

        com.igexin.sdk.PushManager.getInstance().turnOffPush(app);
        SaveData.getInstance().setClientId(null);

        app.push_state_local = 2;
        app.server_ok = false;
        SaveData.getInstance().setPushState(2);
        Logger.i("推送退出");

        // The id comes from the AppDefault passed in, read after the SaveData copy is cleared. It
        // is reported with mode 2, matching the stopped state.
        String clientid = appDefault.getPushClientId();
        if (clientid != null) {

            // 退出推送
            UpdatePushClientId t = new UpdatePushClientId(
                    appDefault.getUserid(), appDefault.getUserkey(), clientid,
                    2);

            t.start();
        }
    }

    public static void unRegisterEiotMessageListener(EiotMessageListener listener) {
        mEiotListeners.remove(listener);
    }

    public static void unRegisterIMMessageListener(IMMessageListener listener) {
        mGroupListeners.remove(listener);
    }

    public static void unRegisterSingleMessageListener(
            SingleMessageListener listener) {
        mSingleListeners.remove(listener);
    }

    public static void updatePushClientId(String clientid) {
        AppDefault appDefault = new AppDefault();
        // The new id is stored before the state check, so it is kept even while push is stopped.
        appDefault.setPushClientId(clientid);

        MyApplication app = MyApplication.getInstance();

        if (app.push_state_local == 2) {
            return;
        }

        // send new id
        app.server_ok = false;

        UpdatePushClientId t = new UpdatePushClientId(appDefault.getUserid(),
                appDefault.getUserkey(), clientid, 1);

        t.start();
    }

    /**
     * Same routing as the other onNewEiotMessage, but the notification keeps the JSON payload, so
     * tapping it can lead to the matching screen.
     */
    public static void onNewEiotMessage(final String imei, final int id,
                                        final int[] codes, final String shortDesc,
                                        final String longDesc, final JSONObject data) {
        Logger.i("onNewEiotMessage");
        AsyncExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                if (mEiotListeners.size() > 0) {
                    Iterator<EiotMessageListener> itr = mEiotListeners
                            .iterator();
                    while (itr.hasNext()) {
                        EiotMessageListener listener = itr.next();
                        listener.onNewEiotMessage(imei, id, codes);
                    }
                } else {
                    showNotification(imei, id, shortDesc, longDesc, data);
                }
            }
        });
    }

    /**
     * IM counterpart of getPushData(GetTerminalMessage), using the IM pool and the IM stamp.
     */
    public static void getPushData(GetIMChatMessage messageTask) {
        if (MyApplication.getInstance().push_state_local == 2) {
            return;
        }
        try {
            executorService6.execute(messageTask);
            lastGetIMMessageTimeMillis = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 开启线程去获取推送数据
     */
    public static void getPushData() {
        MyApplication app = MyApplication.getInstance();
        //  这里新增用户不推送则不能获取数据；
        if (app.push_state_local == 2) {
            return;
        }
        long nowTime = SystemClock.elapsedRealtime();
        try {
            AppDefault appDefault = new AppDefault();
            String userid = appDefault.getUserid();
            String usersid = appDefault.getUserkey();
            // Polls of each kind are spaced by more than 55,000 ms. With the last terminal poll at
            // 10,000 ms, a call at 60,000 ms (gap 50,000) submits nothing, and a call at 66,000 ms
            // (gap 56,000) submits a new poll.
            if (nowTime - lastGetSingleMessageTimeMillis > 55000) {
                GetTerminalMessage message = new GetTerminalMessage(app, usersid, userid,
                        null);
                executorService.execute(message);
                lastGetSingleMessageTimeMillis = nowTime;
            }
            if (nowTime - lastGetIMMessageTimeMillis > 55000) {
                GetIMChatMessage getIMChatMessage = new GetIMChatMessage(MyApplication.getInstance(), usersid, userid);
                executorService6.execute(getIMChatMessage);
                // Both submissions share one try block, so if the terminal submission throws, the
                // IM poll is skipped on this call as well.
                lastGetIMMessageTimeMillis = SystemClock.elapsedRealtime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showBusinessMessageNotification(final BusinessMessage businessMessage, JSONObject data) {
    }

    /**
     * None without a title and a text. The push is kept for the tap, which brings the home screen
     * back; home then opens the screen the push is about (HomeActivity.checkClickNitifi).
     */
    private static void showNotification(String imei, int id, String shortDesc,
                                         String content, String data) {
        if (BlankCheckUtil.isBlank(shortDesc) || BlankCheckUtil.isBlank(content)) {
            return;
        }
        // Stores the payload where the home screen reads it after the tap. A push that has no JSON
        // stores an empty string.
        SaveData.getInstance().setNotifiJson(data);
        Intent home = new Intent(MyApplication.getInstance(), HomeActivity_.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing home screen to the front instead
        // of stacking a new one.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PushUtil.getInstance().push(shortDesc, content, home);
    }

    public static void showNotification(String imei, int id, String shortDesc,
                                        String content, JSONObject data) {
        showNotification(imei, id, shortDesc, content, data == null ? "" : data.toString());
    }
}
