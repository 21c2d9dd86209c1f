package com.normezo.passport.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of an error answer; the code only.
 */
public class ErrorEntity {
    @SerializedName("error_code")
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
