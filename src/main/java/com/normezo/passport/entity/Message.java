package com.normezo.passport.entity;

import unnamed.NameAlias;

public class Message {
    @NameAlias("code")
    public int code;
    @NameAlias("message")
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
