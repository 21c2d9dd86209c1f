/*
 * Public holder pairing a push type and terminal id with a JSON payload.
 */
package com.normezo.kwatchmanager.entities;

import org.json.JSONObject;

public class PushNotification {

    public String pushType;
    public JSONObject jsonObject;
    public String terminalid;
}
