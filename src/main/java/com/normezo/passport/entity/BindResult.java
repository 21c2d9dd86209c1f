package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class BindResult extends Entity {
    @SerializedName("data")
    public BindAccount data;

    public BindAccount getData() {
        return data;
    }

    public void setData(BindAccount data) {
        this.data = data;
    }
}
