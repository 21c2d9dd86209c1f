package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String errorMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
