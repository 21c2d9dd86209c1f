/*
 * Builds the two text lines, title then body, shown for a day message about a watch, from string
 * resources and the message's fields. The public getMsgArr overloads take either a Terminal, whose
 * name is used, or a name directly. They check the message's runtime class and call the private
 * getMsgArray overload for that class. The MsgData overload then branches on the numeric msgtype
 * and reads values out of its JSON content. Every method here returns a two-element array. A null
 * or blank input, an unmatched class or a caught exception leaves empty strings in any slot not
 * yet filled.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.Terminal;

import unnamed.BlankCheckUtil;
import com.alibaba.fastjson.JSONObject;
import unnamed.TextHelpers;

public class DayMsgUtil {

    /**
     * Formats a minute count as an hours part plus a minutes part. 135 gives hourInt 2 and minInt
     * 15, so both parts are appended. 120 gives only the hour part because minInt is 0. Zero or
     * negative input returns "0" followed by the minute unit.
     */
    private static String getMinute(Context context, int min) {
        String hour = context.getString(R.string.hollywood_health_sleep_hour);
        String sun = context.getString(R.string.hollywood_health_sun_unit);
        String time = "";

        if (min <= 0) {
            return "0" + sun;
        }
        int hourInt = min / 60;
        if (hourInt > 0) {
            time = TextHelpers.concatIntString(time, hourInt, hour);
        }
        int minInt = min % 60;
        if (minInt > 0) {
            time = TextHelpers.concatIntString(time, minInt, sun);
        }
        // Falls back to the zero text if nothing was appended to time.
        if (BlankCheckUtil.isBlank(time)) {
            //0分钟
            return "0" + sun;
        }
        return time;
    }

    /**
     * Uses terminal.name, so a terminal with a blank name gets the empty pair from the overload it
     * calls.
     */
    public static String[] getMsgArr(Context context, Terminal terminal, Object object) {
        String[] title = new String[]{"", ""};
        if (object == null || context == null || terminal == null) {
            return title;
        }
        return getMsgArr(context, terminal.name, object);
    }

    /**
     * The body joins the owner's relation, a granted or refused word chosen by getIspass, and a
     * line formatted with the authorised user's relation, their phone and the terminal name.
     */
    private static String[] getMsgArray(Context context, String terminalName, AuthPassMsg msg) {
        String[] title = new String[]{"", ""};
        title = new String[]{context.getString(R.string.send_bind)
                , new StringBuilder().append(msg.getOwnerrelation())
                        .append(msg.getIspass() ?

                                context.getString
                                        (R.string.auth_phone_auth) :

                                context.getString(R.string.auth_phone_refuse))
                        .append(String.format(context.getString(R.string.auth_pass_auth_content),
                                msg.getAuthuserrelation(),
                                msg.getAuthuserphone(), terminalName)).toString()};

        return title;
    }

    public static String[] getMsgArr(Context context, String terminalName, Object object) {
        String[] title = new String[]{"", ""};
        // A blank terminal name returns the empty pair for every message class, including low
        // battery, whose text does not use the name.
        if (object == null || context == null || BlankCheckUtil.isBlank(terminalName)) {
            return title;
        }
        // Only the first matching instanceof branch runs; an object of any other class keeps the
        // empty pair.
        try {
            if (object instanceof AuthPassMsg) {
                AuthPassMsg authPassMsg = (AuthPassMsg) object;
                title = getMsgArray(context, terminalName, authPassMsg);
            } else if (object instanceof AuthPass) {
                AuthPass auth = (AuthPass) object;
                title = getMsgArray(context, terminalName, auth);
            } else if (object instanceof AuthPhone) {
                AuthPhone authPhone = (AuthPhone) object;
                title = getMsgArray(context, terminalName, authPhone);
            } else if (object instanceof DelUserMsg) {
                DelUserMsg delUserMsg = (DelUserMsg) object;
                title = getMsgArray(context, terminalName, delUserMsg);
            } else if (object instanceof IsLowbat) {
                IsLowbat lowbat = (IsLowbat) object;
                title = getMsgArray(context, terminalName, lowbat);
            } else if (object instanceof OwnerChange) {
                OwnerChange ownerChange = (OwnerChange) object;
                title = getMsgArray(context, terminalName, ownerChange);
            } else if (object instanceof PushFencing) {
                PushFencing fencing = (PushFencing) object;
                title = getMsgArray(context, terminalName, fencing);
            } else if (object instanceof SosMsg) {
                SosMsg sosMsg = (SosMsg) object;
                title = getMsgArray(context, terminalName, sosMsg);
            } else if (object instanceof MsgData) {
                MsgData msgData = (MsgData) object;
                title = getMsgArray(context, terminalName, msgData);
            } else if (object instanceof KickUser) {
                KickUser kickUser = (KickUser) object;
                title = getMsgArray(context, terminalName, kickUser);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return title;
    }

    /**
     * Same layout as the AuthPassMsg version, but the content2 template takes only the relation
     * and the terminal name, with no phone.
     */
    private static String[] getMsgArray(Context context, String terminalName, AuthPass auth) {
        String[] title = new String[]{"", ""};
        title = new String[]{context.getString(R.string.send_bind)
                , new StringBuilder().append(auth.getOwnerrelation())
                        .append(auth.getIspass() ?
                                context.getString
                                        (R.string.auth_phone_auth) :
                                context.getString(R.string.auth_phone_refuse))
                        .append(String.format(context.getString
                                (R.string.auth_pass_auth_content2)
                                , //权限人关系
                                auth.getAuthuserrelation(),
                                terminalName)).toString()};

        return title;
    }

    /**
     * The granted or refused word is added only once the request has been handled. An unhandled
     * request's body starts directly with the bind text: relation, phone and terminal name.
     */
    private static String[] getMsgArray(Context context, String terminalName, AuthPhone msg) {
        String[] title = new String[]{"", ""};

        String titleStr = "";
        if (msg.getIsProcessed()) {
            //已处理
            //是否接受
            titleStr = msg.getIsauth() ?
                    TextHelpers.newStringBuilder(titleStr).append(context.getString
                            (R.string.auth_phone_auth)).toString() :
                    TextHelpers.newStringBuilder(titleStr).append(context.getString
                            (R.string.auth_phone_refuse)).toString();

        }
        titleStr = TextHelpers.newStringBuilder(titleStr)
                .append(String.format(context.getString
                        (R.string.auth_phone_bind_content), msg.getAuthuserrelation(),
                        msg.getPhone(),
                        terminalName)).toString();
        title = new String[]{context.getString(R.string.send_bind)
                , titleStr};

        return title;
    }

    /**
     * Title and template match the KickUser overload; only the relation comes from a different
     * getter.
     */
    private static String[] getMsgArray(Context context, String terminalName, DelUserMsg msg) {
        String[] title = new String[]{"", ""};
        //你被xxx解除关联
        title = new String[]{context.getString(R.string.hollywood_unbind_text)
                , String.format(context.getString(R.string.del_user_msg_content), msg.getDeluserrelation())
        };

        return title;
    }

    /**
     * Fixed resource text; the message and the terminal name are not read.
     */
    private static String[] getMsgArray(Context context, String terminalName, IsLowbat msg) {
        String[] title = new String[]{"", "",};
        title = new String[]{context.getString(R.string.lowbat_title)
                , context.getString(R.string.lowbat_content),};
        return title;
    }

    /**
     * The body is filled with the old relation first, then the new one.
     */
    private static String[] getMsgArray(Context context, String terminalName, OwnerChange msg) {
        String[] title = new String[]{"", "",};
        //将主人关系由xxx,修改为xxx
        title = new String[]{context.getString(R.string.push_ownerchange_title)
                , String.format(context.getString(R.string.push_ownerchange_desc), msg.getOldownerrelation(), msg.getNewownerrelation()),};
        return title;
    }

    private static String[] getMsgArray(Context context, String terminalName, PushFencing msg) {
        String[] title = new String[]{"", "",};
        // Only notice 1 picks the entered-fence text. 0 and any other value give the left-fence
        // text, both filled with the terminal name and the fence name.
        if (msg.getNotice() == 1) {
            //xxxx进入xxx围栏内
            //围栏内
            title = new String[]{context.getString(R.string.puth_fencing_in_title)
                    , String.format(context.getString(R.string.puth_fencing_in_desc), terminalName, msg.getFencingname())};
        } else {
            //围栏外
            title = new String[]{context.getString(R.string.puth_fencing_out_title)
                    , String.format(context.getString(R.string.puth_fencing_out_desc), terminalName, msg.getFencingname())};
        }
        return title;
    }

    /**
     * Only the terminal name goes into the SOS body; the message's fields are not read.
     */
    private static String[] getMsgArray(Context context, String terminalName, SosMsg msg) {
        String[] title = new String[]{"", ""};
        //SOS定位信息
        title = new String[]{context.getString(R.string.sos_title),
                String.format(context.getString(R.string.push_sos_desc), terminalName)};
        return title;
    }

    /**
     * Uses the kicking user's relation in the same unbind wording that DelUserMsg uses.
     */
    private static String[] getMsgArray(Context context, String terminalName, KickUser msg) {
        String[] title = new String[]{"", ""};
        //你被xxx解除关联
        title = new String[]{context.getString(R.string.hollywood_unbind_text)
                , String.format(context.getString(R.string.del_user_msg_content), msg.getKickuserrelation())
        };

        return title;
    }

    private static String[] getMsgArray(Context context, String terminalName, MsgData msgData) {
        String[] title = new String[]{"", ""};
        try {
            // Missing or empty content returns the empty pair, even for types such as 12008 whose
            // text never reads content.
            if (msgData.getMsgcontent() == null || msgData.getMsgcontent().size() <= 0) {
                return title;
            }
            JSONObject msgContent = msgData.getMsgcontent();
            int msgType = msgData.getMsgtype();
            String style1;
            String style2;
            String contactName, relation;
            switch (msgType) {
                case 12001:
                case 12002:
                case 12003:
                case 12005:
                case 12006:
                case 12007:
                    // The call-event types share one layout; this inner switch only picks which
                    // title and template resources to use.
                    switch (msgType) {
                        case 12001:
                            style1 = context.getString(R.string.phone_call_out_title);
                            style2 = context.getString(R.string.phone_call_out_content);
                            break;
                        case 12002:
                            style1 = context.getString(R.string.phone_call_answer_title);
                            style2 = context.getString(R.string.phone_call_answer_content);

                            break;
                        case 12003:
                            style1 = context.getString(R.string.phone_call_refused_title);
                            style2 = context.getString(R.string.phone_call_refused_content);
                            break;
                        case 12005:
                            style1 = context.getString(R.string.video_call_title);
                            style2 = context.getString(R.string.video_call_content);

                            break;
                        case 12006:
                            style1 = context.getString(R.string.video_call_answer_title);
                            style2 = context.getString(R.string.video_call_answer_content);

                            break;
                        case 12007:
                            style1 = context.getString(R.string.video_call_refused_title);
                            style2 = context.getString(R.string.video_call_refused_content);

                            break;
                        default:
                            return title;
                    }
                    title[0] = style1;
                    // This inner try keeps the title when reading the contact fails and only
                    // blanks the body.
                    try {
                        //relation:对方关系名称,phone: 对方手机号
                        //relation为空显示phone
                        relation = msgContent.getString("relation");
                        // A blank relation falls back to the phone field, so an unnamed caller is
                        // shown by number.
                        contactName = BlankCheckUtil.isBlank(relation) ? msgContent.getString
                                ("phone") : relation;
                        title[1] = String.format(style2, terminalName, contactName);
                    } catch (Exception e) {
                        Logger.e(e);
                        title[1] = "";
                    }
                    break;
                // There is no inner try here, so a failure in the content lookup falls to the
                // outer catch with title[0] already set and title[1] still empty.
                case 12004:
                    title[0] = context.getString(R.string.phone_call_refused_other_title);
                    //relation:对方关系名称,phone: 对方手机号
                    //relation为空显示phone
                    relation = msgContent.getString("relation");
                    contactName = BlankCheckUtil.isBlank(relation) ? msgContent.getString
                            ("phone") : relation;
                    title[1] = String.format(context.getString(R.string.phone_call_refused_other_content), contactName);
                    break;
                case 12008:
                    title[0] = context.getString(R.string.user_shut_down_msg_title);
                    title[1] = context.getString(R.string.user_shut_down_msg_content);
                    break;
                case 12009:
                    title[0] = context.getString(R.string.timer_shut_down_title);
                    title[1] = context.getString(R.string.timer_shut_down_content);

                    break;
                case 12010:
                    title[0] = context.getString(R.string.battery_low_shut_down_title);
                    title[1] = context.getString(R.string.battery_low_shut_down_content);

                    break;
                case 12011:
                    title[0] = context.getString(R.string.boot_up_title);
                    title[1] = context.getString(R.string.boot_up_content);
                    break;
                case 12012:
                    title[0] = context.getString(R.string.timer_boot_up_title);
                    title[1] = context.getString(R.string.timer_boot_up_content);

                    break;
                case 12013:
                    title[0] = context.getString(R.string.stop_target_title);
                    // get returns the raw value, so an absent stepcount is formatted as "null".
                    title[1] = String.format(context.getString(R.string.stop_target_content), terminalName, msgContent.get("stepcount"));
                    break;
                case 12014:
                    // Only results "0", "1" and "2" fill the pair; any other string leaves both
                    // slots empty. A missing key makes the switch throw on null, and the outer
                    // catch keeps the empty pair.
                    String sportResult = msgContent.getString("sportresult");
                    switch (sportResult) {
                        case "0":
                            title[0] = context.getString(R.string.sport_target0_title);
                            title[1] = String.format(context.getString(R.string.sport_target0_content), terminalName, msgContent.get("sporttype"));

                            break;
                        case "1":
                            title[0] = context.getString(R.string.sport_target1_title);
                            title[1] = String.format(context.getString(R.string.sport_target1_content), terminalName, msgContent.get("sporttype"));
                            break;
                        case "2":
                            title[0] = context.getString(R.string.sport_target2_title);
                            title[1] = String.format(context.getString(R.string.sport_target2_content), terminalName, msgContent.get("sporttype"));
                            break;
                        default:
                            break;
                    }
                    break;
                case 12015:
                    title[0] = context.getString(R.string.heart_rate_msg_title);
                    title[1] = String.format(context.getString(R.string.heart_rate_msg_content), terminalName, msgContent.get("heartrate"));
                    break;
                case 12016:
                    title[0] = context.getString(R.string.temperature_msg_title);
                    style1 = msgContent.getString("temperature");
                    // Below 37.0 picks the low word and 37.0 or more the high word, so 36.5 gives
                    // low and 37.0 gives high. The body shows the raw string style1, not the
                    // parsed float.
                    float temperature = StringUtil.toFloat(style1, 0.0F);
                    style2 = context.getString(temperature < 37.0F ? R.string.temperature_low : R.string.temperature_high);
                    title[1] = String.format(context.getString(R.string.temperature_msg_content), terminalName, style1, style2);
                    break;
                case 12017:
                    title[0] = context.getString(R.string.sleep_msg_title);

                    // Sleep time is read as minutes and formatted by getMinute, so "135" becomes
                    // the hours-and-minutes form traced there.
                    int sleep = StringUtil.toInt(msgContent.getString("sleeptime"), 0);
                    title[1] = String.format(context.getString(R.string.sleep_msg_content), getMinute(context, sleep));
                    break;
                case 12018:
                    title[0] = context.getString(R.string.video_call_no_anwer_title);
                    title[1] = String.format(context.getString(R.string.video_call_no_anwer_content), terminalName);
                    break;
                case 12019:
                    title[0] = context.getString(R.string.add_friend_msg_title);
                    title[1] = String.format(context.getString(R.string.add_friend_msg_content), terminalName, msgContent.get("partnername"));

                    break;
                case 301:
                    //ota
                    title[0] = context.getString(R.string.ota_msg_title);
                    // The OTA body shows the new version and its description but not the terminal
                    // name.
                    title[1] = String.format(context.getString(R.string.ota_msg_content), msgContent.get("newotaver"), msgContent.get("otaContent"));
                    break;
                case 302:
                    //收藏信箱
                    title[0] = context.getString(R.string.sms_msg_title);
                    title[1] = String.format(context.getString(R.string.sms_msg_content), terminalName, msgContent.get("phone"));
                    break;
                default:
                    break;
            }
            // Replaces any null slot with an empty string so callers get no null entries once the
            // switch completes.
            if (title[0] == null) {
                title[0] = "";
            }
            if (title[1] == null) {
                title[1] = "";
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        return title;
    }
}
