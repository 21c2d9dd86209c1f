package com.normezo.passport.entity;

import unnamed.NameAlias;

public class SmsCode {
    @NameAlias("code")
    public String code;
    @NameAlias("message")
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
