package com.normezo.passport.entity;

import unnamed.NameAlias;

public class NextActions {
    @NameAlias("rel")
    public String rel;
    @NameAlias("href")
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
