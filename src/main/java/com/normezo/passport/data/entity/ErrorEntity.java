package com.normezo.passport.data.entity;

import unnamed.NameAlias;

/**
 * JSON body of an error answer; the code only.
 */
public class ErrorEntity {
    @NameAlias("error_code")
    public String errorCode;

    public ErrorEntity() {
    }

    public ErrorEntity(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
