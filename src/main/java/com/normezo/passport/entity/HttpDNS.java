package com.normezo.passport.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HttpDNS {
    @SerializedName("host")
    public String host;
    @SerializedName("ips")
    public List<String> ips;
    @SerializedName("cnames")
    public List<String> cnames;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }

    public List<String> getCnames() {
        return cnames;
    }

    public void setCnames(List<String> cnames) {
        this.cnames = cnames;
    }
}
