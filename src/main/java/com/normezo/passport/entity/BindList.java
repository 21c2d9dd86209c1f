package com.normezo.passport.entity;

import java.util.List;

import unnamed.NameAlias;

public class BindList extends Entity {
    @NameAlias("accounts")
    public List<BindAccount> accounts;

    public List<BindAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<BindAccount> accounts) {
        this.accounts = accounts;
    }
}
