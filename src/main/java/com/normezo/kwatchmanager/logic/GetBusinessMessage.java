/*
 * Runnable that turns a pushed business-message JSON object into a BusinessMessage and hands both
 * the message and the raw JSON to PushManager.onNewBusinessMessage.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.entities.BusinessMessage;
import com.normezo.kwatchmanager.utils.Logger;

import org.json.JSONObject;

public class GetBusinessMessage implements Runnable {
    private static long preTime = 0;
    private final String userkey;
    private final String userid;
    private String openurl;
    private String title;
    private String content;
    private String opentype;
    private JSONObject jsonObject;

    public GetBusinessMessage(String userkey, String userid, JSONObject jsonObject) {
        this.userid = userid;
        this.userkey = userkey;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        Logger.i("收到");
        // A null payload does nothing. optString gives an empty string for any missing key, so a
        // partial payload still yields a message.
        if (jsonObject != null) {
            try {
                openurl = jsonObject.optString("openurl");
                title = jsonObject.optString("title");
                content = jsonObject.optString("content");
                opentype = jsonObject.optString("opentype");
                BusinessMessage businessMessage = new BusinessMessage(title, content, openurl, opentype);
                Logger.i("businessMessage=" + businessMessage.toString());
                PushManager.onNewBusinessMessage(businessMessage, jsonObject);
                title = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
