/*
 * Stores SDK data as strings in one SharedPreferences file named by PREFERENCES_NAME, turning
 * objects into JSON and back through JsonHelper. The login token is also held in the volatile
 * mTokenCache. getTokenCache fills it lazily from storage, saveToken updates it only after a
 * successful commit, and clearToken drops it. These three are static synchronized, so they lock on
 * the class and cannot overlap. compatCheck moves a token saved under the older key to the current
 * key and format.
 */
package com.normezo.passport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.normezo.passport.entity.CompatEntity;
import com.normezo.passport.entity.LoginToken;

import unnamed.JsonHelper;
import unnamed.TextHelpers;

/**
 * Keeper used to keep data such as preference or database
 */
public class Keeper {
    public static final String PREFERENCES_NAME = "hm_id_sdk_android";
    /**
     * The current key for the login token; OLD_LOGIN_TOKEN is the earlier key that compatCheck
     * migrates from.
     */
    public static final String LOGIN_TOKEN = "ti";
    public static final String DOMAIN_KEY = "domain_key";
    public static final String DOMAIN_MAPPING_KEY = "domain_mapping_key";
    public static final String DOMAIN_DEBUG_MAPPING_KEY = "domain_debug_mapping_key";
    public static final String OLD_LOGIN_TOKEN = "login_token";

    public static volatile LoginToken mTokenCache;

    public static String buildKeyForDomainCache(String prefix, String suffix) {
        return TextHelpers.concat3(prefix, ":", suffix);
    }

    /**
     * Returns false without writing when value or context is null or key is empty; otherwise it
     * returns the result of commit, which writes synchronously.
     */
    public static boolean writeString(Context context, String key, String value) {
        if (value != null && context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
            editor.putString(key, value);

            return editor.commit();
        }

        return false;
    }

    /**
     * Returns null for a null context or an empty key, but an empty string when nothing is stored
     * under the key, so callers need to handle both.
     */
    public static String readString(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        return pref.getString(key, "");
    }

    /**
     * Any exception thrown while converting or writing is printed and reported as false instead of
     * being thrown.
     */
    public static <T> boolean writeEntity(Context context, String key, T entity) {
        if (entity == null || context == null || TextUtils.isEmpty(key)) {
            return false;
        }

        try {
            String json = new JsonHelper().createGson().toJson(entity);
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
            editor.putString(key, json);

            return editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null when nothing is stored and also when parsing fails, so a null result does not
     * tell missing data apart from unreadable data.
     */
    static public <T> T readEntity(Context context, String key, Class<T> clazz) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String entity = pref.getString(key, "");
        if (TextUtils.isEmpty(entity)) {
            return null;
        }

        try {
            return new JsonHelper().createGson().fromJson(entity, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    static public boolean clearEntity(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
        editor.remove(key);
        return editor.commit();
    }

    public static boolean isEntityExist(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String entity = pref.getString(key, "");
        return !TextUtils.isEmpty(entity);
    }

    /**
     * Parses the text into a LoginToken and stores it through saveToken, which refreshes the cache
     * as well; empty text or a parse failure returns false and leaves the cache as it was.
     */
    public static boolean saveLoginToken(Context context, String tokenSource) {
        if (TextUtils.isEmpty(tokenSource)) {
            return false;
        }

        try {
            LoginToken loginToken = new JsonHelper().createGson().fromJson(tokenSource, LoginToken.class);
            return saveToken(context, loginToken);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Serializes the cached token, loading it from storage first if the cache is empty; a
     * conversion error gives null.
     */
    public static String getLoginToken(Context context) {
        LoginToken token = getTokenCache(context);
        try {
            return new JsonHelper().createGson().toJson(token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Context must not be null, since getApplicationContext is called on it whenever the cache is
     * empty. If nothing is stored, the cache stays null and storage is read again on the next
     * call.
     */
    public static synchronized LoginToken getTokenCache(Context context) {
        if (mTokenCache == null) {
            mTokenCache = readEntity(context.getApplicationContext(), Keeper.LOGIN_TOKEN, LoginToken.class);
        }
        return mTokenCache;
    }

    /**
     * The cache changes only when the write commits, so a failed save keeps the previously cached
     * token.
     */
    public static synchronized boolean saveToken(Context mContext, LoginToken token){
        boolean isSave = writeEntity(mContext, LOGIN_TOKEN, token);
        if (isSave) {
            mTokenCache = token;
            return true;
        }
        return false;
    }

    /**
     * The cache is cleared even when removing the stored entry fails; the return value reflects
     * only the removal.
     */
    public static synchronized boolean clearToken(Context context){
        mTokenCache = null;
        return Keeper.clearEntity(context, LOGIN_TOKEN);
    }

    /**
     * Runs only when something is stored under the old key. If that entry reads as a CompatEntity,
     * the converted token is saved under LOGIN_TOKEN and the old entry is deleted. If it cannot be
     * read, the old entry stays and the next call tries again.
     */
    public static void compatCheck(Context context){
        if (Keeper.isEntityExist(context, Keeper.OLD_LOGIN_TOKEN)){
            CompatEntity entity = Keeper.readEntity(context, Keeper.OLD_LOGIN_TOKEN, CompatEntity.class);
            if (entity != null) {
                Keeper.saveToken(context, entity.buildLoginToken());
                Keeper.clearEntity(context, Keeper.OLD_LOGIN_TOKEN);
            }
        }
    }
}
