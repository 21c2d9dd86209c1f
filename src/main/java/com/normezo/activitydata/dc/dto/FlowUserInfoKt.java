/*
 * Extension-style helpers on FlowUserInfo: one turns the creation time into a sport-day key
 * string, and the other tells whether the user id differs from the main user id.
 */
package com.normezo.activitydata.dc.dto;

import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class FlowUserInfoKt {
    public final static String createDateStr(FlowUserInfo flowUserInfo) {
        Intrinsics.checkNotNullParameter(flowUserInfo, "$this$createDateStr");
        // The calendar uses the default time zone, so the resulting day key depends on that zone.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        // The creation time is scaled by 1000 into milliseconds before the calendar is set.
        instance.setTimeInMillis(flowUserInfo.getCreateTime() * 1000);
        String key = new SportDay(instance).getKey();
        Intrinsics.checkNotNullExpressionValue(key, "SportDay(calendar).key");
        return key;
    }

    public final static boolean isNotMainUser(FlowUserInfo flowUserInfo) {
        Intrinsics.checkNotNullParameter(flowUserInfo, "$this$isNotMainUser");
        // areEqual treats two nulls as equal, so a user whose two ids are both null counts as the
        // main user.
        return !Intrinsics.areEqual(flowUserInfo.getUserId(), flowUserInfo.getMainUserId());
    }
}
