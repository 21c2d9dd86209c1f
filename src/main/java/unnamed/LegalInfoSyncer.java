/*
 * Handles the reply to a legal-info request: on HTTP success it marks the stored user agreement,
 * privacy and experience JSON records in the login preferences as saved, then reports the outcome
 * to a boolean callback. Each record is updated in its own try block, so a missing or broken one
 * is logged and skipped without stopping the others. A request error reports false.
 */
package unnamed;

import unnamed.HttpResponse;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class LegalInfoSyncer extends ResponseHandler {

    public final BooleanCallback delegate;

    public LegalInfoSyncer(BooleanCallback booleanCallback) {
        this.delegate = booleanCallback;
    }

    @Override
    public void onResponse(WebResponse webResponse, HttpResponse response) {
        JSONObject json;
        if (response.isHttpSuccess()) {
            try {
                // The preferences are created lazily: whichever read or write step finds
                // LoginStore.prefs null builds it and stores it there, so later steps reuse that
                // instance.
                SharedPreferences readPrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    readPrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = readPrefs;
                }
                // A missing key gives null text; JSON errors and null pointers from parsing are
                // caught below, so a bad or absent record is logged and left as it was.
                json = new JSONObject(readPrefs.getString("update_user_agreement", null));
                // Only had_saved is set; every other field of the stored object is written back
                // unchanged.
                json.put("had_saved", true);
                String updated = json.toString();
                SharedPreferences writePrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    writePrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = writePrefs;
                }
                SharedPreferences.Editor edit = writePrefs.edit();
                edit.putString("update_user_agreement", updated);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                edit.apply();
            } catch (JSONException | NullPointerException e) {
                LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
            }
            try {
                SharedPreferences readPrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    readPrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = readPrefs;
                }
                json = new JSONObject(readPrefs.getString("update_user_privacy", null));
                json.put("had_saved", true);
                String updated = json.toString();
                SharedPreferences writePrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    writePrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = writePrefs;
                }
                SharedPreferences.Editor edit = writePrefs.edit();
                edit.putString("update_user_privacy", updated);
                edit.apply();
            } catch (JSONException | NullPointerException e) {
                LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
            }
            try {
                SharedPreferences readPrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    readPrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = readPrefs;
                }
                json = new JSONObject(readPrefs.getString("update_user_experience", null));
                json.put("had_saved", true);
                String updated = json.toString();
                SharedPreferences writePrefs = LoginStore.prefs;
                if (LoginStore.prefs == null) {
                    writePrefs = TimeUtils.get().initAccountKeeper();
                    LoginStore.prefs = writePrefs;
                }
                SharedPreferences.Editor edit2 = writePrefs.edit();
                edit2.putString("update_user_experience", updated);
                edit2.apply();
            } catch (Exception e) {
                LogKt.logDebug("UserLegalInfoManager", () -> Log.getStackTraceString(e));
            }
        }
        // The callback runs even when the saves failed; its value reflects only the HTTP status.
        this.delegate.onResult(response.isHttpSuccess());
    }

    @Override
    public void onError(HttpResponse response) {
        // A request error always reports false.
        delegate.onResult(false);
    }
}
