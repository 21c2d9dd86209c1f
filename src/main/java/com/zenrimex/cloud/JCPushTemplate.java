/*
 * Builds the JSON configuration text for a push template, kept in data and read through getData.
 * Each init method starts a fresh JSONObject, fills keys under a Notify.MiPush, Notify.HMSPush or
 * Notify.GCM prefix, and on success replaces data with its text form. Nothing is merged, so the
 * last successful call wins. initWithCall and initWithText take a manufacturer code and write
 * call-invite or per-message settings; the other three write one vendor's registration values. If
 * a put throws, the error is logged and data keeps what it held before.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * 推送模版
 */
public class JCPushTemplate {
    private final static String TAG = "JCPushTemplate";
    /**
     * Manufacturer codes for initWithCall and initWithText. Any other value matches no branch and
     * leaves the object empty, so data becomes "{}".
     */
    public final static int XIAOMI = 0;
    public final static int HUAWEI = 1;
    public final static int GCM = 2;

    /**
     * Source-retention IntDef: lint checks arguments against the three codes at build time, but
     * nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({XIAOMI, HUAWEI, GCM})
    public @interface PushManufacturer {}

    /**
     * Null until an init method completes; each successful init overwrites it entirely.
     */
    private String data;

    public String getData() {
        return data;
    }

    /**
     * sessionId is spliced into the payload's to field. Tokens such as ${Caller} and ${CallId} are
     * written as literal text and are not filled in here.
     */
    public void initWithCall(@PushManufacturer int type, String sessionId, String callerName, String offlineMessage,
            String androidMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (type == XIAOMI) {
                jsonObject.put("Notify.MiPush.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\"${Caller}\"," +
                        "\"callid\":\"${CallId}\",\"to\":\"" + sessionId + "\",\"resend\":\"${ResendIndex}\"}");
                // Every branch in this class uses this same expiration value, stored as a string
                // like the other numeric settings.
                jsonObject.put("Notify.MiPush.Invite.Expiration", String.valueOf(1209600));
                jsonObject.put("Notify.MiPush.Invite.Title", "${Caller}");
                jsonObject.put("Notify.MiPush.Invite.Description", callerName);
                jsonObject.put("Notify.MiPush.Invite.PassThrough", offlineMessage);
                jsonObject.put("Notify.MiPush.Invite.ResendCount", "5");
                jsonObject.put("Notify.MiPush.Invite.ResendTimeout", "10");
            } else if (type == HUAWEI) {
                jsonObject.put("Notify.HMSPush.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\""
                        + "${Caller}\",\"callid\":\"${CallId}\",\"to\":\"" + sessionId + "\",\"resend\":\"${ResendIndex}\"}");
                jsonObject.put("Notify.HMSPush.Invite.Expiration", String.valueOf(1209600));
                // An empty or null androidMessage is replaced by "{}", so the key always holds
                // JSON object text.
                jsonObject.put("Notify.HMSPush.Invite.AndroidMessage", TextUtils.isEmpty(androidMessage) ? "{}" : androidMessage);
                jsonObject.put("Notify.HMSPush.Invite.PassThrough", offlineMessage);
                jsonObject.put("Notify.HMSPush.Invite.Priority", "0");
                jsonObject.put("Notify.HMSPush.Invite.CacheMode", "1");
                jsonObject.put("Notify.HMSPush.Invite.MsgType", "-1");
                jsonObject.put("Notify.HMSPush.Invite.UserType", "0");
                // The resend count depends on offlineMessage: "1" gives "5", and anything else,
                // including null, gives "0".
                jsonObject.put("Notify.HMSPush.Invite.ResendCount", TextUtils.equals(offlineMessage, "1") ? "5" : "0");
                jsonObject.put("Notify.HMSPush.Invite.ResendTimeout", "10");
            } else if (type == GCM) {
                jsonObject.put("Notify.GCM.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\""
                        + "${Caller}\",\"callid\":\"${CallId}\",\"to\":\"" + sessionId + "\",\"resend\":\"${ResendIndex}\"}");
                jsonObject.put("Notify.GCM.Invite.Expiration", String.valueOf(1209600));
                // GCM invites use a fixed count of ten and take no callerName, offlineMessage or
                // androidMessage.
                jsonObject.put("Notify.GCM.Invite.ResendCount", "10");
                jsonObject.put("Notify.GCM.Invite.ResendTimeout", "10");
            }
        } catch (Exception e) {
            // Returning before the assignment below leaves data unchanged when a put fails.
            e.printStackTrace();
            JCLog.error(TAG, "Failed to generate call parameters");
            return;
        }
        data = jsonObject.toString();
    }

    /**
     * Registration-only template: data is replaced by just the two GCM keys.
     */
    public void initWithGCM(String senderId, String regId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Notify.GCM.SenderId", senderId);
            jsonObject.put("Notify.GCM.RegId", regId);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generate GCM push failed");
            return;
        }
        data = jsonObject.toString();
    }

    public void initWithMiPush(String appId, String regId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Notify.MiPush.AppId", appId);
            jsonObject.put("Notify.MiPush.RegId", regId);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generated mi push failed");
            return;
        }
        data = jsonObject.toString();
    }

    public void initWithHmsPush(String appId, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Notify.HMSPush.AppId", appId);
            jsonObject.put("Notify.HMSPush.Token", token);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generate Huawei push failure");
            return;
        }
        data = jsonObject.toString();
    }

    /**
     * Keys embed messageId; for example "m1" gives Notify.MiPush.Message.Info.m1.Title, and a null
     * messageId becomes the text "null" in every key.
     */
    public void initWithText(@PushManufacturer int type, String sessionId, String messageId, String text, String offlineMessage,
            String androidMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (type == XIAOMI) {
                jsonObject.put("Notify.MiPush.Message.Info." + messageId + ".Title", "${Sender}");
                // When text is empty the ${Text} placeholder is kept; otherwise the literal text
                // is written, both here and in the payload.
                jsonObject.put("Notify.MiPush.Message.Info." + messageId + ".Description", TextUtils.isEmpty(text) ? "${Text}" : text);
                jsonObject.put("Notify.MiPush.Message.Info." + messageId + ".Payload", "{\"sender\": \"${Sender}\",\"text\":" +
                        (TextUtils.isEmpty(text) ? "\"${Text}\"" : "\"" + text + "\"") + ",\"to\":\"" + sessionId + "\"}");
                jsonObject.put("Notify.MiPush.Message.Info." + messageId + ".Expiration", String.valueOf(1209600));
                jsonObject.put("Notify.MiPush.Message.Info." + messageId + ".PassThrough", offlineMessage);
            } else if (type == HUAWEI) {
                jsonObject.put("Notify.HMSPush.Message.Info." + messageId + ".Payload", "{\"sender\":\"${Sender}\",\"text\":" +
                        (TextUtils.isEmpty(text) ? "\"${Text}\"" : "\"" + text + "\"") + ",\"to\":\"" + sessionId + "\"}");
                jsonObject.put("Notify.HMSPush.Message.Info." + messageId + ".Expiration", String.valueOf(1209600));
                jsonObject.put("Notify.HMSPush.Message.Info." + messageId + ".AndroidMessage", TextUtils.isEmpty(androidMessage) ? "{}" : androidMessage);
                jsonObject.put("Notify.HMSPush.Message.Info." + messageId + ".PassThrough", offlineMessage);
            } else if (type == GCM) {
                // The GCM payload always uses the ${Text} placeholder and ignores text,
                // offlineMessage and androidMessage, while PassThrough is fixed at "1" below.
                jsonObject.put("Notify.GCM.Message.Info." + messageId + ".Payload", "{\"sender\":\"${Sender}\",\"text\":\"${Text}\",\"to\":\""
                        + sessionId + "\",\"resend\":\"${ResendIndex}\"}");
                jsonObject.put("Notify.GCM.Message.Info." + messageId + ".Expiration", String.valueOf(1209600));
                jsonObject.put("Notify.GCM.Message.Info." + messageId + ".ResendCount", "5");
                jsonObject.put("Notify.GCM.Message.Info." + messageId + ".ResendTimeout", "20");
                jsonObject.put("Notify.GCM.Message.Info." + messageId + ".PassThrough", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Failed to generate call parameters");
            return;
        }
        data = jsonObject.toString();
    }
}
