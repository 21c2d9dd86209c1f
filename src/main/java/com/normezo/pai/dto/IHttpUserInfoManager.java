/*
 * Contract for storing fetched user records and for reading or replacing the current user.
 */
package com.normezo.pai.dto;

import java.util.List;

public interface IHttpUserInfoManager {
    void addUserList(List<HttpUserInfo> userInfos);

    HttpUserInfo getCurrentUserInfoByUserId(String userId);

    HttpUserInfo getCurrentUserInfo();

    void setCurrentUserInfo(HttpUserInfo userInfo);
}
