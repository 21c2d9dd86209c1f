package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class SmsCode {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
