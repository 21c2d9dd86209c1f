package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class NextActions {
    @SerializedName("rel")
    public String rel;
    @SerializedName("href")
    public String href;

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
