package com.normezo.passport.entity;

import unnamed.NameAlias;

public class BindResult extends Entity {
    @NameAlias("data")
    public BindAccount data;

    public BindAccount getData() {
        return data;
    }

    public void setData(BindAccount data) {
        this.data = data;
    }
}
