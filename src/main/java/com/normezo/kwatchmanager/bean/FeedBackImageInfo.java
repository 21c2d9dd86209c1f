/*
 * Pairs a URL with an imageType, expected to be IMAGEINFO_TYPE_IMAGE (1) or IMAGEINFO_TYPE_ADD
 * (0).
 */
package com.normezo.kwatchmanager.bean;

public class FeedBackImageInfo {
    public static int IMAGEINFO_TYPE_IMAGE = 1;
    public static int IMAGEINFO_TYPE_ADD = 0;
    public String url;
    public int imageType;

    public FeedBackImageInfo(String url, int imageType) {
        this.url = url;
        this.imageType = imageType;
    }
}
