package com.normezo.passport.entity;

import unnamed.NameAlias;

public class SingInfo {
    @NameAlias("sign_name")
    public String signName;
    @NameAlias("pub_key")
    public String pubKey;
    @NameAlias("sign_number")
    public String signNumber;
    @NameAlias("subject_dn")
    public String subjectDN;
    @NameAlias("key_hash")
    public String keyHash;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getPubKey() {
        return pubKey;
    }

    public void setPubKey(String pubKey) {
        this.pubKey = pubKey;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public String getSubjectDN() {
        return subjectDN;
    }

    public void setSubjectDN(String subjectDN) {
        this.subjectDN = subjectDN;
    }

    public String getKeyHash() {
        return keyHash;
    }

    public void setKeyHash(String keyHash) {
        this.keyHash = keyHash;
    }
}
