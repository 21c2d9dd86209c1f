// Stand-in for the AMap offline-map SDK's city entry (com.amap.api.maps.offlinemap.OfflineMapCity): the
// fields the project fills from the offline-map list.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String adcode, url, city, code, pinyin, jianpin, version;
    private long size;

    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public String getJianpin() { return jianpin; }
    public void setJianpin(String jianpin) { this.jianpin = jianpin; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
