// Stand-in for the AMap offline-map SDK's province entry (com.amap.api.maps.offlinemap.OfflineMapProvince):
// the fields the project fills from the offline-map list, with its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private String url, provinceName, jianpin, pinyin, provinceCode, version;
    private long size;
    private ArrayList<OfflineMapCity> cityList = new ArrayList<>();

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getJianpin() { return jianpin; }
    public void setJianpin(String jianpin) { this.jianpin = jianpin; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public ArrayList<OfflineMapCity> getCityList() { return cityList; }
    public void setCityList(ArrayList<OfflineMapCity> cityList) { this.cityList = cityList; }
}
