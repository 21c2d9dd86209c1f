package com.normezo.activitydata.dc.dto;

import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.Calendar;

import unnamed.dk2;

public final class FlowUserInfoKt {
    public final static String createDateStr(FlowUserInfo flowUserInfo) {
        dk2.f(flowUserInfo, "$this$createDateStr");
        Calendar instance = Calendar.getInstance();
        dk2.b(instance, "calendar");
        // Create time is taken as seconds, e.g. 1,000 becomes 1,000,000 ms.
        instance.setTimeInMillis(flowUserInfo.getCreateTime() * 1000);
        // The day key follows the default time zone set by Calendar.getInstance().
        String key = new SportDay(instance).getKey();
        dk2.b(key, "SportDay(calendar).key");
        return key;
    }

    public final static boolean isNotMainUser(FlowUserInfo flowUserInfo) {
        dk2.f(flowUserInfo, "$this$isNotMainUser");
        return !dk2.a(flowUserInfo.getUserId(), flowUserInfo.getMainUserId());
    }
}
