/*
 * Marks screens as OAuth through the boolean "IS_OAUTH" intent extra, read once in onCreate, and
 * carries that mark forward whenever such a screen starts another screen whose class also extends
 * this one. A process-wide flag links screens: each OAuth screen sets it when it resumes, and the
 * next non-OAuth subclass to resume clears it and asks TimeUtils for the start-up redirect.
 */
package com.normezo.account.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normezo.view.basetitle.BaseTitleActivity;

import unnamed.LogKt;
import unnamed.TextHelpers;
import unnamed.TimeUtils;

public abstract class BaseTitleOauthActivity
        extends BaseTitleActivity {


    /**
     * Static, so one value is shared by every instance of every subclass and outlives the screen
     * that set it.
     */
    public static boolean oauthPending;

    public boolean oauth = false;

    public final void addOauthExtra(final Intent intent) {
        intent.putExtra("IS_OAUTH", this.oauth);
    }

    /**
     * Only explicit intents count: an intent without a component gives false, and a class name
     * that cannot be loaded is swallowed as false.
     */
    public final boolean isOauthIntent(final Intent intent) {
        try {
            if (null != intent && null != intent.getComponent()) {
                final String className = intent.getComponent().getClassName();
                return !TextUtils.isEmpty(className) && BaseTitleOauthActivity.class.isAssignableFrom(Class.forName(className));
            }
        } catch (final ClassNotFoundException e) {
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        this.oauth = null != intent && intent.getBooleanExtra("IS_OAUTH", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleLogoutRedirect();
    }

    public boolean isOauth() {
        return this.oauth;
    }

    // The first non-OAuth screen resumed after an OAuth screen sends the user back to start-up.
    public final void handleLogoutRedirect() {
        if (this.oauth) {
            oauthPending = true;
            return;
        }
        if (oauthPending) {
            oauthPending = false;
            TimeUtils.getInstance().goStartUpActivityFromLogout();
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (this.oauth && isOauthIntent(intent)) {
            // The forwarded result means whatever the new OAuth screen sets reaches the screen
            // that started this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            addOauthExtra(intent);
        }
        try {
            super.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            LogKt.logInfo("BaseTitleOauthActivity", () ->
                    TextHelpers.newStringBuilder("未能完成跳转：").append(e.getMessage()).toString()
            );
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Only the extra is copied here; Android refuses the forward-result flag on a start that
        // itself asks for a result.
        if (this.oauth && isOauthIntent(intent)) {
            addOauthExtra(intent);
        }
        super.startActivityForResult(intent, requestCode);
    }


}
