/*
 * Holds one configuration record that Gson decodes, filling each annotated field from the JSON key
 * in its @SerializedName. Instances come from Gson through the no-argument constructor or from the
 * constructor that takes every field. equals compares the record with another one field at a time
 * through the two static helpers, and both helpers treat two nulls as equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
public class AdConfig {
    @SerializedName("id")
    public Long id;
    @SerializedName("start_time")
    public Long startTime;
    @SerializedName("expire_time")
    public Long expireTime;
    @SerializedName("title")
    public String title;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("bg_img_url")
    public String bgImgUrl;
    @SerializedName("sort")
    public Integer sort;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("share")
    public Integer share;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_subtitle")
    public String shareSubtitle;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("appid")
    public String appId;
    @SerializedName("cookie")
    public String cookie;
    @SerializedName("ad_type")
    public String adType;
    @SerializedName("isLoadWithGPRS")
    public Integer loadWithGprs;
    @SerializedName("bg_video_url")
    public String bgVideoUrl;
    @SerializedName("extensions")
    public String extensions;
    public Integer extra;

    /**
     * Gson can build instances through this constructor, and every field stays null until the JSON
     * supplies a value for it.
     */
    public AdConfig() {
    }


    public AdConfig(Long id, Long startTime, Long expireTime, String title, String jumpUrl, String bgImgUrl, Integer sort, String province, String city, Integer share, String shareTitle, String shareSubtitle, String shareUrl, String appId, String cookie, String adType, Integer loadWithGprs, String bgVideoUrl, String extensions, Integer extra) {
        this.id = id;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.bgImgUrl = bgImgUrl;
        this.sort = sort;
        this.province = province;
        this.city = city;
        this.share = share;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareUrl = shareUrl;
        this.appId = appId;
        this.cookie = cookie;
        this.adType = adType;
        this.loadWithGprs = loadWithGprs;
        this.bgVideoUrl = bgVideoUrl;
        this.extensions = extensions;
        this.extra = extra;
    }

    /**
     * Returns true for the same reference or for two nulls, and false when only one is null or the
     * lengths differ. Two Strings are compared with String.equals, and any other pair is compared
     * char by char, so a StringBuilder holding "ab" equals the String "ab".
     */
    public static boolean equalsCharSequence(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        int length = a.length();
        if (length == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls are equal, and a null first argument against a non-null second is not. Otherwise
     * a.equals(b) decides, and for boxed numbers that also needs the same class, so Long 1 and
     * Integer 1 are not equal.
     */
    public static boolean equalsNumber(Number a, Number b) {
        boolean result = false;
        if (a == null && b == null) {
            result = true;
        } else if (a != null) {
            result = a.equals(b);
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean flag = false;
        try {
            // The chain stops at the first field that differs. A null argument makes the field
            // read throw, and an argument that is not an AdConfig makes the cast throw. The catch
            // below swallows either exception, so the method returns false.
            if (equalsNumber(id, ((AdConfig) object).id)
                    && equalsNumber(startTime, ((AdConfig) object).startTime)
                    && equalsNumber(expireTime, ((AdConfig) object).expireTime)
                    && equalsCharSequence(jumpUrl, ((AdConfig) object).jumpUrl)
                    && equalsCharSequence(bgImgUrl, ((AdConfig) object).bgImgUrl)
                    && equalsNumber(sort, ((AdConfig) object).sort)
                    && equalsCharSequence(province, ((AdConfig) object).province)
                    && equalsCharSequence(city, ((AdConfig) object).city)
                    && equalsNumber(share, ((AdConfig) object).share)
                    && equalsCharSequence(shareTitle, ((AdConfig) object).shareTitle)
                    && equalsCharSequence(shareSubtitle, ((AdConfig) object).shareSubtitle)
                    && equalsCharSequence(shareUrl, ((AdConfig) object).shareUrl)
                    && equalsCharSequence(appId, ((AdConfig) object).appId)
                    && equalsCharSequence(cookie, ((AdConfig) object).cookie)
                    && equalsCharSequence(adType, ((AdConfig) object).adType)
                    && equalsNumber(loadWithGprs, ((AdConfig) object).loadWithGprs)
                    && equalsCharSequence(bgVideoUrl, ((AdConfig) object).bgVideoUrl)
                    && equalsCharSequence(extensions, ((AdConfig) object).extensions)
                    && equalsNumber(extra, ((AdConfig) object).extra)) {
                flag = true;
            }

        } catch (Exception e) {
        }
        return flag;
    }
}
