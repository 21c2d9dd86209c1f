/*
 * Turns a day message for a watch terminal into the Intent for the screen it relates to, or null
 * when it has none. getMsgInt chooses by the message's runtime class, and it passes MsgData on to
 * getMsgDataIntent, which chooses by the numeric msgtype. intentMsg starts the result from an
 * Activity. A null argument or a caught exception gives null. For SOS and fence messages, a
 * terminal that is not in the mode CommonUtil.isAudoLocationMode accepts gets the location-setting
 * screen, and the track-map intent is stored in the SaveData singleton.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.AuthPhoneBean;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.addwatch.AddWatchActivity_;
import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity_;
import com.normezo.kwatchmanager.ui.contact.ContactActivity_;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.ui.locus.LocusActivity_;
import com.normezo.kwatchmanager.ui.locussetting.LocusSettingActivity_;
import com.normezo.kwatchmanager.ui.ota.OTAActivity_;
import com.normezo.kwatchmanager.ui.smscollection.SMSCollectionActivity_;

public class DayMsgIntentUtil {

    public static Intent getMsgDataIntent(Context context, Terminal terminal, MsgData msgData) {
        Intent intent = null;
        // Any missing argument gives null, so the caller opens nothing.
        if (msgData == null || context == null || terminal == null) {
            return intent;
        }
        try {
            int msgType = msgData.getMsgtype();
            // Types 12008–12012, 12018 and any unlisted type leave intent null, so tapping those
            // messages opens no screen.
            switch (msgType) {
                case 12008:
                    break;
                case 12009:
                    break;
                case 12010:
                    break;
                case 12011:
                    break;
                case 12012:
                    break;
                case 12013:
                    // The step count from the message content fills the chat's prefilled text. A
                    // missing content object throws, and the catch returns null.
                    String def = context.getString(R.string.chat_single_step_def_content);
                    Object stepCount = msgData.getMsgcontent().get("stepcount");
                    intent = IMChatActivity_.intent(context)
                            .terminal(terminal)
                            .inputText(String.format(def, stepCount)).category("1")
                            .get();
                    break;
                case 12014:
                    // 12014 and 12015 both pass act type 1; 12016 passes 2 and 12017 passes 3.
                    intent = AppIntentUtil.sendActType(context, 1, terminal.terminalid);
                    break;
                case 12015:
                    intent = AppIntentUtil.sendActType(context, 1, terminal.terminalid);
                    break;
                case 12016:
                    intent = AppIntentUtil.sendActType(context, 2, terminal.terminalid);
                    break;
                case 12017:
                    intent = AppIntentUtil.sendActType(context, 3, terminal.terminalid);
                    break;
                case 12018:
                    break;
                case 12019:
                    intent = ContactActivity_.intent(context).terminal(terminal).get();
                    break;
                case 301:
                    //ota
                    intent = OTAActivity_.intent(context).terminal(terminal).get();
                    break;
                case 302:
                    //收藏信箱
                    intent = SMSCollectionActivity_.intent(context).terminal(terminal).get();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return intent;
    }

    public static Intent getMsgInt(Context context, Terminal terminal, Object object) {
        Intent intent = null;
        if (object == null || context == null || terminal == null) {
            return intent;
        }
        try {
            // All four binding-related message classes open the same contact-binding screen.
            if (object instanceof AuthPass || object instanceof AuthPassMsg || object instanceof OwnerChange || object instanceof DelUserMsg) {
                intent = BindContactActivity_.intent(context).terminal(terminal).get();
            } else if (object instanceof SosMsg) {
                //sos 定位信息
                SosMsg sos = (SosMsg) object;
                // Coordinates arrive as whole numbers scaled by one million. Multiplying by 1.0
                // makes the division floating-point, so 22543099 gives 22.543099 rather than 22.
                if (CommonUtil.isAudoLocationMode(terminal.workmode)) {
                    //自动模式
                    intent = LocusActivity_.intent(context).terminal(terminal)
                            .latitude(sos.getGaodelat() * 1.0 / 1000000).
                                    longitude(sos.getGaodelng() * 1.0 / 1000000)
                            .targetTime(TimeUtil.getTimeInMillis(sos.getTime()))
                            .showType(2)
                            .get();
                } else {
                    // Outside that mode, the settings screen is returned and the SOS track intent
                    // (showType 2) is stored in SaveData instead of being started.
                    intent = LocusSettingActivity_.intent(context).terminal(terminal).get();
                    SaveData.getInstance().setLocusIntent(LocusActivity_.intent(context).terminal(terminal)
                            .latitude(sos.getGaodelat() * 1.0 / 1000000).
                                    longitude(sos.getGaodelng() * 1.0 / 1000000)
                            .targetTime(TimeUtil.getTimeInMillis(sos.getTime()))
                            .showType(2)
                            .get());
                }

            } else if (object instanceof PushFencing) {
                //电子围栏
                PushFencing push = (PushFencing) object;
                if (CommonUtil.isAudoLocationMode(terminal.workmode)) {
                    //自动模式
                    intent = LocusActivity_.intent(context).terminal(terminal)
                            .latitude(push.getGaodelat() * 1.0 / 1000000).
                                    longitude(push.getGaodelng() * 1.0 / 1000000)
                            .targetTime(TimeUtil.getTimeInMillis(push.getTime()))
                            .showType(1)
                            .get();
                } else {
                    // The same split as the SOS branch, but the stored fence track intent uses
                    // showType 1.
                    intent = LocusSettingActivity_.intent(context).terminal(terminal).get();
                    SaveData.getInstance().setLocusIntent(LocusActivity_.intent(context).terminal(terminal)
                            .latitude(push.getGaodelat() * 1.0 / 1000000).
                                    longitude(push.getGaodelng() * 1.0 / 1000000)
                            .targetTime(TimeUtil.getTimeInMillis(push.getTime()))
                            .showType(1)
                            .get());
                }
            } else if (object instanceof AuthPhone) {
                AuthPhone phoneMsg = (AuthPhone) object;
                // A handled phone-auth request only opens the binding screen. An unhandled one
                // copies the requester's relation, phone and ID and the terminal's name, IMEI and
                // ID into an AuthPhoneBean for the add-watch screen, together with addWatchCode
                // 101.
                if (phoneMsg.getIsProcessed()) {
                    //已处理
                    intent = BindContactActivity_.intent(context).terminal(terminal).get();
                } else {
                    //未处理
                    //跳转到添加手表页面
                    AuthPhoneBean bean = new AuthPhoneBean();
                    bean.authName = phoneMsg.getAuthuserrelation();
                    bean.phone = phoneMsg.getPhone();
                    bean.terminalName = terminal.name;
                    bean.authonlyuserid = phoneMsg.getAuthonlyuserid();
                    bean.imei = terminal.imei;
                    bean.terminalid = terminal.terminalid;
                    intent = AddWatchActivity_.intent(context)

                            .extra("AuthPhoneBean", bean)
                            .extra("addWatchCode", 101)
                            .get();
                }
            } else if (object instanceof MsgData) {
                // Other message classes fall through with a null intent.
                intent = getMsgDataIntent(context, terminal, (MsgData) object);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return intent;
    }

    public static void intentMsg(Activity activity, Terminal terminal, Object object) {
        if (object == null || activity == null || terminal == null) {
            return;
        }
        // Goes through getMsgInt, so a message with no target screen starts nothing.
        Intent intent = getMsgInt(activity, terminal, object);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
