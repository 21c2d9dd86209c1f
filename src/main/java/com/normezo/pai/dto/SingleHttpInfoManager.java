/*
 * Keeps one HttpUserInfo as the current user. Adding a list keeps only its first element, and the
 * lookup by id returns that same record without reading the id. The interface accessors and the
 * getUserInfo/setUserInfo pair read and write the same field.
 */
package com.normezo.pai.dto;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleHttpInfoManager implements IHttpUserInfoManager {

    @Override
    public void addUserList(List<HttpUserInfo> userInfos) {
        // An empty list leaves the current user unchanged instead of clearing it.
        if (userInfos.isEmpty()) {
            return;
        }
        setCurrentUserInfo(userInfos.get(0));
    }

    @Override
    public HttpUserInfo getCurrentUserInfoByUserId(String userId) {
        // The userId argument is not consulted.
        return userInfo;
    }

    @Override
    public HttpUserInfo getCurrentUserInfo() {
        return userInfo;
    }

    @Override
    public void setCurrentUserInfo(HttpUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final HttpUserInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(HttpUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SingleHttpInfoManager(HttpUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    // Default-argument constructor: bit 0 of the mask means "no user info given".
    public SingleHttpInfoManager(HttpUserInfo userInfo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : userInfo);
    }

    public SingleHttpInfoManager() {
        // Mask 1 makes the delegated constructor receive null, so the field starts empty.
        this((HttpUserInfo)null, 1, (DefaultConstructorMarker)null);
    }

    /**
     * Null until a user is set through either setter, the constructor or addUserList.
     */
    public HttpUserInfo userInfo;
}
