package com.normezo.passport.entity;

import unnamed.NameAlias;

public class Domain {
    @NameAlias("id-dns")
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
