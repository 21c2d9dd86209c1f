/*
 * Throttles requests for an auth code through the app's KotlinTransfer, so that at most one
 * request starts in any 10-second window. One lazily created shared instance keeps
 * lastAuthCodeTime across calls. When the request reports error code "0105", the callback logs the
 * user out and passes the code and a time value to handleTokenError; other errors are only logged.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;

import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.ui.adapter.OnAuthCodeCallback;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.normezo.passport.entity.Entity;

import unnamed.BlankCheckUtil;
import com.alibaba.fastjson.JSON;

public class AuthCodeMetex {
    /**
     * Created on the first getInstance call; the null check is repeated inside the lock so two
     * threads that both pass the outer check do not both construct an instance.
     */
    private static AuthCodeMetex authCodeMetex;
    public static AuthCodeMetex getInstance() {
        if (authCodeMetex==null){
            synchronized (AuthCodeMetex.class){
                if (authCodeMetex==null){
                    authCodeMetex=new AuthCodeMetex();
                }
            }
        }
        return authCodeMetex;
    }
    /**
     * Time in ms of the last accepted request; -1 means none yet, so the first call always passes
     * the 10000 ms check.
     */
    private long lastAuthCodeTime=-1;
    /**
     * 频率控制
     */
    public void metexOth0102(Context context) {
        // Example: a call 4000 ms after the last accepted one returns here without updating the
        // timestamp, so the window is measured from the last accepted call, not the last attempt.
        if (System.currentTimeMillis() - lastAuthCodeTime < 10000l) {
            Logger.i("back out");
            return;
        }
        // Stamped before the request is sent, so a request that fails still blocks further
        // requests for 10 seconds.
        lastAuthCodeTime = System.currentTimeMillis();
        KotlinTransfer kotlinTransfer = MyApplication.getInstance().getKotlinTransfer();
        kotlinTransfer.getAuthCode(new OnAuthCodeCallback() {
            @Override
            public void onError(String errorCode, Entity entity) {
                Logger.i("authCode.onError");
                Logger.i("entity.isNull=" + (entity == null));
                if (entity != null) {
                    Logger.j("entity", JSON.toJSONString(entity));
                }
                Logger.i("errorCode=" + errorCode);
                // Blank codes and any code other than "0105" stop here, after only the log lines
                // above.
                if (BlankCheckUtil.isEmpty(errorCode)) {
                    return;
                }
                if (!errorCode.equals("0105")) {
                    return;
                }
                // Logout runs first; then the code and the entity's mutimeLong (0 when the entity
                // is null) go to handleTokenError.
                AppUtil.logout(false);
                kotlinTransfer.handleTokenError(errorCode, (entity == null ? 0l : entity.mutimeLong));
            }

            // A successfully returned code is received and discarded here.
            @Override
            public void authCodeCallback(String authCode) {

            }

        });
    }

}
