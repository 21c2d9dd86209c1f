package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class SingInfo {
    @SerializedName("sign_name")
    public String signName;
    @SerializedName("pub_key")
    public String pubKey;
    @SerializedName("sign_number")
    public String signNumber;
    @SerializedName("subject_dn")
    public String subjectDN;
    @SerializedName("key_hash")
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
