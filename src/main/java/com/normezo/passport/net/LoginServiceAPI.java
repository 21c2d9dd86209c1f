package com.normezo.passport.net;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.normezo.passport.Configs;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.api.ApiResult;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.OAuthUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls of the user (ID) server for the OAuth user behind a login and for a refreshed access.
 */
public class LoginServiceAPI {

    public static void getOAuthUser(Context context, String user, String token, String access,
                                    String region, IAccount.Callback<OAuthUser, ErrorCode> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("token", token);
        params.put("region", region);
        EntityRequest<OAuthUser> request = new EntityRequest<>(1,
                HttpDnsCache.getIdUrl(context) + Configs.PATH.GET_OAUTHUSER_URL, params, OAuthUser.class,
                user1 -> ApiResult.onSuccessCallback(callback, user1),
                error -> ApiResult.onErrorCallback(callback, new ErrorCode(WebAPI.getError(error))));
        request.addHeaders("Authorization", access);
        request.addSystemParams(context);
        request.setShouldCache(false);
        WebAPI.setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * Blocks until the server answers; null when the refresh fails.
     */
    public static LoginInfo refreshToken(Context context, String user, String refresh, String access,
                                         String region) {
        Map<String, String> params = new HashMap<>();
        params.put("user", user);
        params.put("refresh", refresh);
        params.put("region", region);
        RequestFuture<LoginInfo> future = RequestFuture.newFuture();
        EntityRequest<LoginInfo> request = new EntityRequest<>(1,
                HttpDnsCache.getIdUrl(context) + Configs.PATH.REFRESH_ACCESS_URL, params, LoginInfo.class,
                future, future);
        request.addHeaders("Authorization", access);
        request.addSystemParams(context);
        request.setShouldCache(false);
        WebAPI.setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
        try {
            LoginInfo info = future.get();
            if (info != null) {
                info.setLastUpdateTtl(System.currentTimeMillis());
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
