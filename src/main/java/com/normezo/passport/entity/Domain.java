package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class Domain {
    @SerializedName("id-dns")
    public String idDns;

    public Domain() {
    }

    public Domain(String idDns) {
        this.idDns = idDns;
    }

    public String getIdDns() {
        return idDns;
    }

    public void setIdDns(String idDns) {
        this.idDns = idDns;
    }
}
