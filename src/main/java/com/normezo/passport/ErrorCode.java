/*
 * An error value delivered to failure callbacks. It holds either an SDK string code, set through
 * the inherited setErrorCode, or a numeric server code, plus a message. Gson maps code and
 * errorMsg to the JSON keys code and message and thirdId to third_id. Gson and Java serialization
 * both skip the transient fields message, extras, data and tempAccess. The static builder methods
 * are shorthands for the string-code constructors. The string constants group SDK codes by prefix,
 * and the Server interface keeps the four-digit server codes as strings.
 */
package com.normezo.passport;

import com.normezo.passport.entity.Data;
import com.normezo.passport.entity.Entity;
import com.normezo.passport.entity.Message;
import com.normezo.passport.entity.NextActions;

import java.io.Serializable;
import java.util.List;

import com.android.volley.VolleyError;
import com.google.gson.annotations.SerializedName;
import unnamed.TextHelpers;

public class ErrorCode extends Entity implements Serializable {

    /**
     * Not transient, so it takes part in Java serialization; no constructor here assigns it.
     */
    public VolleyError mVolleyError;
    @SerializedName("third_id")
    public String thirdId;

    public ErrorCode() {
    }

    /**
     * Sets only the numeric code and the message; the string code held by Entity is not set here.
     */
    public ErrorCode(int code, String msg) {
        this.code = code;
        this.errorMsg = msg;
        if (mVolleyError != null) {
            mVolleyError.printStackTrace();
        }
    }

    /**
     * The string-code constructors send the code through Entity.setErrorCode and leave the int
     * code at its default of 0.
     */
    public ErrorCode(String error_code, String errorMsg) {
        this.setErrorCode(error_code);
        this.errorMsg = errorMsg;
    }

    /**
     * Puts the Message object in the transient message field rather than errorMsg, so errorMsg
     * stays null and this message is dropped when the object is serialized.
     */
    public ErrorCode(String error_code, Message messageError) {
        this.setErrorCode(error_code);
        message = messageError;
    }

    public ErrorCode(String error_code) {
        this.setErrorCode(error_code);
    }

    public static ErrorCode builder(String error_code) {
        return new ErrorCode(error_code);
    }

    public static ErrorCode builder(String error_code, String errorMsg) {
        return new ErrorCode(error_code, errorMsg);
    }

    /**
     * Attaches follow-up actions through the inherited setNextActions, passing the list on exactly
     * as given.
     */
    public static ErrorCode builder(String error_code, List<NextActions> mNextActions) {
        ErrorCode errorCode = new ErrorCode(error_code);
        errorCode.setNextActions(mNextActions);
        return errorCode;
    }

    /**
     * A numeric code, separate from the string code in Entity; it stays 0 unless the int
     * constructor, setCode or Gson sets it.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String errorMsg;

    public transient Message message;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public transient String extras;

    public transient Data data;

    public transient String tempAccess;

    public String getTempAccess() {
        return tempAccess;
    }

    public void setTempAccess(String tempAccess) {
        this.tempAccess = tempAccess;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
    /**
     * Copies only the string code and the message from the other instance; code, thirdId, extras,
     * data and tempAccess keep their current values. A null argument throws NullPointerException.
     */
    public void setErrorCode(ErrorCode errorCode) {
        setErrorCode(errorCode.getErrorCode());

        setErrorMsg(errorCode.getErrorMsg());
    }

    @Override
    public String toString() {
        // Includes result, errorCode, userid, errorMsg, both mutime values, thirdId and extras;
        // the int code, message and data are left out.
        return TextHelpers.startBuilder(", result='").append(getResult()).append('\'')
                .append(", errorCode='").append(getErrorCode()).append('\'')
                .append(", userid='").append(getUserId()).append('\'')
                .append(", errorMsg='").append(errorMsg).append('\'')
                .append(", mutimeLong='").append(getMutimeLong()).append('\'')
                .append(", mutime='").append(getMutime()).append('\'')
                .append(", thirdId='").append(getThirdId()).append('\'')
                .append(", extras='").append(getExtras()).append('\'')
                .append('}').toString();
    }

    public Message getMessage() {
        return message;
    }

    // err code start with C02 is sdk error
    public static final String UNKOWN_ERROR = "C020000";
    public static final String USER_CANCEL_ERROR = "C010000";
    public static final String NO_CONNECTION_ERROR = "C020001";//手机没有连接网络
    public static final String CONFIG_LOGIN_DIALOG_ERROR = "C020002";//subativity配置错误
    public static final String THRID_NO_PROVIDER_ERROR = "C020003";//没有找到对应provider
    public static final String INNER_HANDLE_ERROR = "C020004";
    public static final String PARAMS_IS_NULL_ERROR = "C020005";
    public static final String PARAMS_ERROR = "C020006";
    public static final String NO_NETWORK_ERROR = "C020007";
    // err code start with C03 is tpa error
    public static final String NO_TPA_FOUND_ERROR = "C030000";
    public static final String TPA_CONFIG_ERROR = "C030001";
    public static final String TPA_CONFIG_JSON_FORMAT_ERROR = "C030002";
    public static final String UNINSTALL_TPAPP_ERROR = "C030003";
    public static final String APPTOKEN_IS_NULL_ERROR = "C030004";
    public static final String NOT_SUPPORT_TPN_ERROR = "C030005";
    public static final String TPA_CLOSE_GLOBLE_ERROR = "C030006";
    public static final String GOOGLE_ACTIVITY_CONFIG_ERROR = "C030007";
    public static final String GOOGLE_SERVER_CLIENTID_ERROR = "C030008";
    public static final String NOT_SUPPORT_ERROR = "C030009";
    public static final String CALL_TPSDK_ERROR = "C030010";


    // err code start with C04 is tpa inner error
    public static final String TPA_DENIED_ERROR = "C040000";
    public static final String TPA_DONE_NO_RESULT = "C040001";
    public static final String TPA_DONE_ERROR_RESULT = "C040002";
    public static final String TPA_OPT_SUCCESS_NO_CODE = "C040003";

    // err code start with C05 is common error
    public static final String ID_AUTH_DENIED_ERROR = "C050000";
    public static final String PARSE_ERROR = "C050001";
    public static final String SERVER_ERROR = "C050002";
    public static final String TIMEOUT_ERROR = "C050003";
    public static final String ID_TOKEN_INVALID_ERROR = "C050004";
    public static final String NO_LOGIN_ERROR = "C050005";
    public static final String ID_AUTH_FORMAT_ERROR = "C050006";


    //server error
    public static final String LOGIN_SERVER_INNER_ERROR = "C060001";

    /**
     * Server Codes
     */
    public interface Server {
        /**
         * Server codes are zero-padded strings, so compare them as strings such as 0100; parsing
         * them to integers would drop the leading zero.
         */
        String S0100 = "0100";

        String S0101 = "0101";

        String S0102 = "0102";

        String S0103 = "0103";

        String S0105 = "0105";

        String S0106 = "0106";

        String S0107 = "0107";

        String S0108 = "0108";

        String S0109 = "0109";

        String S0110 = "0110";

        String S0111 = "0111";

        String S0112 = "0112";
    }

}
