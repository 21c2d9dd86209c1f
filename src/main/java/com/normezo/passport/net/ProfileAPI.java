package com.normezo.passport.net;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.normezo.passport.Configs;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.Profile;

/**
 * Reads a user's profile from the account server.
 */
public class ProfileAPI {

    /**
     * Blocks until the server answers; null when the request fails or the answer carries an error.
     */
    public static Profile getProfile(Context context, String uid, String appToken) {
        RequestFuture<Profile> future = RequestFuture.newFuture();
        EntityRequest<Profile> request = new EntityRequest<>(0,
                HttpDnsCache.getAccountUrl(context, String.format(Configs.PATH.USER_PROFILE, uid)), null,
                Profile.class, future, future);
        request.addHeaders("app_token", appToken);
        request.addSystemParams(context);
        request.setShouldCache(false);
        WebAPI.setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
        try {
            Profile profile = future.get();
            return profile == null || (profile.getErrorCode() != null && !profile.getErrorCode().isEmpty()) ? null : profile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
