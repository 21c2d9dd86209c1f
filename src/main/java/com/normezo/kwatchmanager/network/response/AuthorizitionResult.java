/*
 * Carries a status code, a message and one Data record of place and coordinate details, and
 * extends no base result.
 */
package com.normezo.kwatchmanager.network.response;

public class AuthorizitionResult {

    public String msg;
    /**
     * Starts at -1 rather than 0 until a value is assigned.
     */
    public int retCode = -1;
    public Data data;

    /**
     * Data is an inner, non-static class, so building one by hand needs an enclosing
     * AuthorizitionResult instance.
     */
    public class Data{

        public long timestamp;
        public String city;
        public String region;
        public String area;
        public String name;
        public String brand;
        public String tag;
        public int floor;
        public double longitude;
        public double latitude;

        @Override
        public String toString() {
            return "Data{" +
                    "timestamp=" + timestamp +
                    ", city='" + city + '\'' +
                    ", region='" + region + '\'' +
                    ", area='" + area + '\'' +
                    ", name='" + name + '\'' +
                    ", brand='" + brand + '\'' +
                    ", tag='" + tag + '\'' +
                    ", floor=" + floor +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    '}';
        }
    }
}
