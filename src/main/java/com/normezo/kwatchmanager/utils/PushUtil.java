/*
 * Posts and cancels status-bar notifications through one shared instance. init must run first,
 * because every posting and cancel method reads the Context it stores; only cancelAll checks
 * whether that Context is missing. Each post builds an auto-cancelling, vibrating notification,
 * gives it the next id from a shared counter, and returns that id so the caller can cancel it
 * later. One video notification id is kept so that the pushVideo methods and cancleVideoNotifi
 * work as a pair.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.normezo.kwatchmanager.R;

/**
 * 推送工具类
 */

public class PushUtil {
    private static PushUtil pushUtil = null;

    private Context mContext = null;
    /**
     * Holds the last id handed out. init resets it to 0, so the first id after init is 1.
     */
    private int notifyId = 0;

    /**
     * -1 means no video notification id has been recorded, and cancleVideoNotifi ignores negative
     * values.
     */
    private int videoNitifiId = -1;

    public static PushUtil getInstance() {
        // Double-checked creation, so concurrent first calls build only one instance.
        if (pushUtil == null) {
            synchronized (PushUtil.class) {
                if (pushUtil == null) {
                    pushUtil = new PushUtil();
                }
            }
        }
        return pushUtil;
    }

    public void init(Context context) {
        mContext = context;
        notifyId = 0;

        // From Android 8.0 a notification needs a channel. channel_1 is registered here with high
        // importance, and registering an existing id again does not reset the user's settings for
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }

            NotificationChannel channel = new NotificationChannel("channel_1", "消息通知", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public int push(String title, String content) {
        return push(title, content, null);
    }

    public int push(String title, String content, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            // -1 is returned when no NotificationManager is available, and nothing is posted.
            return -1;
        }

        Notification.Builder builder = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered again on every post, so it exists even if it was deleted
            // after init.
            NotificationChannel channel = new NotificationChannel("channel_1",  "消息通知", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            builder = new Notification.Builder(mContext, "channel_1");
        }else{
            builder = new Notification.Builder(mContext);
        }
        if (intent != null) {
            // This uses request code 0 with FLAG_UPDATE_CURRENT. Notifications whose intents match
            // by action, data and component therefore share one PendingIntent, and the newest
            // extras replace the older ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        builder.setContentTitle(title).setContentText(content).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);

        // Vibration pattern: wait 1000 ms, then vibrate 1000 ms.
        Notification notification = builder.setVibrate(new long[]{1000, 1000}).build();

        int not_id = getNotifyId();
        notificationManager.notify(not_id, notification);

        return not_id;
    }
    public int pushScreenIntent(String title, String content, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return -1;
        }

        Notification.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_1",  "消息通知", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(mContext, "channel_1");
        }else{
            builder = new Notification.Builder(mContext);
        }

        if (intent != null) {
            //将这个intent转换成PendingIntent
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            //为Builder装载全屏通知pendingIntent和boolean值
            builder.setFullScreenIntent(pendingIntent, true);
        }



        builder.setContentTitle(title).setContentText(content).setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);
        builder.setCategory(Notification.CATEGORY_CALL);

        Notification notification = builder.setVibrate(new long[]{1000, 1000}).build();

        int not_id = getNotifyId();
        notificationManager.notify(not_id, notification);

        return not_id;
    }

    public int getNotifyId() {
        // Ids wrap before they overflow. When the counter reaches Integer.MAX_VALUE - 1 it resets
        // to 0, so the next id is 1 and ids stay in the range 1 to MAX_VALUE - 1.
        if (notifyId >= Integer.MAX_VALUE - 1) {
            notifyId = 0;
        }
        return ++notifyId;
    }

    public void cancel(int notification_id){
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancel(notification_id);
        }
    }

    public void cancelAll(){
        if(mContext == null){
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    //保存video 消息通知的id
    public void pushVideoNotifi(String title, String content, Intent intent){
        // A failed post stores -1, which later makes cancleVideoNotifi do nothing.
        videoNitifiId = push(title, content, intent);
    }
    public void pushVideoScreenNotifi(String title, String content, Intent intent){
        videoNitifiId = pushScreenIntent(title, content, intent);
    }

    public void cancleVideoNotifi(){
        // The stored id is kept after cancelling, so a repeated call cancels the same id again.
        if(videoNitifiId >= 0){
            cancel(videoNitifiId);
        }
    }
}
