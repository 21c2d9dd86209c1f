/*
 * Adapts child records from ChildInfoApi into the HttpUserInfo form used by the PAI user-info
 * interface. Only lookup by user id produces data. getCurrentUserInfo returns null, and both
 * setters keep nothing. Every lookup therefore goes back to ChildInfoApi, and no state is held
 * beyond that reference.
 */
package com.normezo.kwatchmanager.api;

import com.normezo.kwatchmanager.entity.ChildInfo;
import com.normezo.kwatchmanager.entity.ChildInfoKt;
import com.normezo.pai.dto.HttpUserInfo;
import com.normezo.pai.dto.IHttpUserInfoManager;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLevelUserInfoManager implements IHttpUserInfoManager {
    public final ChildInfoApi childInfoApi;

    public ActivityLevelUserInfoManager(ChildInfoApi childInfoApi) {
        Intrinsics.checkNotNullParameter(childInfoApi, "childInfoApi");
        this.childInfoApi = childInfoApi;
    }

    public final ChildInfoApi getChildInfoApi() {
        return this.childInfoApi;
    }

    @Override // com.normezo.pai.dto.IHttpUserInfoManager
    public HttpUserInfo getCurrentUserInfo() {
        return null;
    }

    @Override // com.normezo.pai.dto.IHttpUserInfoManager
    public HttpUserInfo getCurrentUserInfoByUserId(String userId) {
        // A null id returns null before ChildInfoApi is ever queried.
        if (userId == null) {
            return null;
        }
        ChildInfo childInfo = getChildInfoApi().getChildInfo(userId);
        String id = childInfo.getUserId();
        // createTime is multiplied by 1000, so it is read as seconds: 1,600,000,000 becomes
        // 1,600,000,000,000 milliseconds.
        long birthday = childInfo.getCreateTime() * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        calendar.setTimeInMillis(birthday);
        // Zeroing HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND truncates
        // the time to local midnight, and that value is passed as the birthday.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The second field is always passed as empty text, and age is the integer form from
        // getIntAge.
        return new HttpUserInfo(id, "", calendar.getTimeInMillis(), ChildInfoKt.getIntAge(childInfo), childInfo.getGender());
    }

    /**
     * Ignores its argument, so a later getCurrentUserInfo still returns null.
     */
    @Override // com.normezo.pai.dto.IHttpUserInfoManager
    public void setCurrentUserInfo(HttpUserInfo userInfo) {
    }

    @Override // com.normezo.pai.dto.IHttpUserInfoManager
    public void addUserList(List<HttpUserInfo> userInfo) {
        // Only rejects a null list; the entries of a non-null list are discarded.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
    }
}
