package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's reverse-geocoding answer. This stand-in knows no places: the
 * formatted address is the point itself, and the named parts are empty.
 */
public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getTownship() {
        return "";
    }

    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return null;
    }
}
