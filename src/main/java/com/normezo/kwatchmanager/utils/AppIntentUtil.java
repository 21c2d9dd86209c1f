/*
 * Builds and starts navigation to the app's screens, mostly passing a Terminal along. intentJson
 * maps a push payload to one of three targets: the information screen, or the chat screen with
 * category "1" or "2". getInformationInt and sendActType return an Intent for the caller to start,
 * and they return null when required input is missing. The other helpers start the screen
 * themselves. toCamera first requests camera permission through RxPermissions when the permission
 * check fails, and opens the camera only after the request is granted.
 */
package com.normezo.kwatchmanager.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.activity.CameraActivity_;
import com.normezo.kwatchmanager.ui.activity.SendActivity;
import com.normezo.kwatchmanager.ui.activity.SportShareActivity_;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.ui.information.InformationActivity_;
import com.normezo.kwatchmanager.ui.video.CallActivity;

import org.json.JSONObject;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import unnamed.RxPermissions;

public class AppIntentUtil {

    /**
     * The caller must check for null before starting the Intent, because a null context or
     * terminal yields null rather than an exception.
     */
    public static Intent getInformationInt(Context context, Terminal terminal) {
        if (context == null) return null;
        if (terminal == null) return null;
        return InformationActivity_.intent(context).terminal(terminal).get();
    }

    /**
     * type starts at -1 and picks the screen. Example: pushTtype "218" with pType "201" gives 3,
     * which opens chat with category "2". pushTtype "219" with category "1" gives 2. pushTtype
     * "220" with pType "999" falls to the default and gives 1, the information screen. Any other
     * pushTtype leaves -1, so nothing opens. pushMsgJson must be non-null, because the logging
     * calls above the try already dereference it.
     */
    public static void intentJson(JSONObject pushMsgJson, Terminal termainal, BaseActivity activity) {
        int type = -1;
        Logger.i("pushTtype=" + pushMsgJson.optString("pushTtype"));
        Logger.i("pType=" + pushMsgJson.optString("pType"));
        try {
            // optString returns an empty string for a missing key, so a payload without pushTtype
            // skips the mapping and keeps type at -1.
            if (!BlankCheckUtil.isBlank(pushMsgJson.optString("pushTtype"))) {
                switch (pushMsgJson.optString("pushTtype")) {
                    case "218":
                    case "220":
                        switch (pushMsgJson.optString("pType")) {
                            case "200":
                                type = 2;
                                break;
                            case "201":
                                type = 3;
                                break;
                            // these message types open nothing
                            case "218":
                            case "219":
                            case "222":
                            case "223":
                                break;
                            // Any other pType, including an empty one, opens the information
                            // screen.
                            default:
                                type = 1;
                                break;
                        }
                        break;
                    case "219":
                        // A category other than "1" or "2" matches no case and leaves type at -1.
                        switch (pushMsgJson.optString("category")) {
                            case "1":
                                type = 2;
                                break;
                            case "2":
                                type = 3;
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // A failure while mapping is only logged, and navigation continues with whatever type
            // was set before it.
            Logger.e(e);
        }
        Logger.i("intentType=" + type);
        // -1 or any other unmatched value starts no activity.
        switch (type) {
            case 1:
                InformationActivity_
                        .intent(activity)
                        .terminal(termainal)
                        .start();
                break;
            case 2:
                // Chat is opened with intentType 2. The category passed mirrors the type: type 2
                // sends "1" and type 3 sends "2".
                IMChatActivity_
                        .intent(activity)
                        .terminal(termainal)
                        .category("1")
                        .intentType(2)
                        .start();
                break;
            case 3:
                IMChatActivity_
                        .intent(activity)
                        .terminal(termainal)
                        .category("2")
                        .intentType(2)
                        .start();
                break;
        }
    }

    /**
     * Only a null context yields null. The extras "send_type" and "terminal_id" are the keys
     * SendActivity must read, and id is put as given.
     */
    public static Intent sendActType(Context mContext, int type, String id) {
        if (mContext == null) return null;
        Intent intent = new Intent(mContext, SendActivity.class);
        intent.putExtra("send_type", type);
        intent.putExtra("terminal_id", id);
        return intent;
    }

    public static void toAddContact(BaseActivity activity, Terminal terminal) {
        AddContactActivity_.intent(activity).terminal(terminal).start();
    }

    /**
     * Returns silently when either argument is null. CallActivity must read the extras "terminal"
     * and "isCallOut" under exactly these keys.
     */
    public static void toCallActivity(Context context, Terminal terminal, boolean isCallOut) {
        if (terminal == null) return;
        if (context == null) return;
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("terminal", terminal);
        intent.putExtra("isCallOut", isCallOut);
        context.startActivity(intent);
    }

    /**
     * The permission request is asynchronous, so the camera opens inside the callback only when it
     * is granted. Otherwise a toast is shown.
     */
    public static void toCamera(ThemedActivity activity, String path, int requestCode) {
        if (!PermissionsUtil.checkCameraPermission(activity, false)) {
            // The subscription is handed to activity.add rather than discarded.
            activity.add(new RxPermissions(activity)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                CameraActivity_
                                        .intent(activity)
                                        .path(path)
                                        .startForResult(requestCode);
                            } else {
                                ToastUtils.showToast(activity, R.string.request_camera_error);
                            }
                        }
                    }));
            // This return keeps the camera from opening before the permission result arrives.
            return;
        }
        // This path runs only when the permission check passes, and it opens the camera straight
        // away.
        CameraActivity_
                .intent(activity)
                .path(path)
                .startForResult(requestCode);
    }

    /**
     * Only the message content is passed on, not the whole message object.
     */
    public static void toSportShare(Context context, Terminal terminal, IMChatMessage message) {
        if (message == null) return;
        if (terminal == null) return;
        SportShareActivity_.intent(context).content(message.getContent()).terminal(terminal).start();
    }

    /**
     * This overload also passes the watcher data and whether another guardian exists.
     */
    public static void toAddContact(BaseActivity activity, Terminal terminal, QueryWatcherListResult.Data data, boolean b) {
        AddContactActivity_.intent(activity).data(data).hasOtherGuardian(b).terminal(terminal).start();
    }
}
