package com.normezo.passport.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Entity {
    @SerializedName("result")
    public String result;
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("next_actions")
    public List<NextActions> nextActions;
    @SerializedName("mutime")
    public String mutime;
    @SerializedName("mutime_long")
    public long mutimeLong;
    @SerializedName("user_id")
    public String userId;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<NextActions> getNextActions() {
        return nextActions;
    }

    public void setNextActions(List<NextActions> nextActions) {
        this.nextActions = nextActions;
    }

    public String getMutime() {
        return mutime;
    }

    public void setMutime(String mutime) {
        this.mutime = mutime;
    }

    public long getMutimeLong() {
        return mutimeLong;
    }

    public void setMutimeLong(long mutimeLong) {
        this.mutimeLong = mutimeLong;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
