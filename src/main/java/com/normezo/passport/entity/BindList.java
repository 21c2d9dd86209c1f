package com.normezo.passport.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BindList extends Entity {
    @SerializedName("accounts")
    public List<BindAccount> accounts;

    public List<BindAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<BindAccount> accounts) {
        this.accounts = accounts;
    }
}
