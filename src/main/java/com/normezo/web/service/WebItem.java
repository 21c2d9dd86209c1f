/*
 * Carries the settings for one web page as a Parcelable, so it can travel in an Intent extra: its
 * url, share text and share type, title-bar style, and display and loading flags. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and types. Adding a
 * field means updating both, and toString for logging.
 */
package com.normezo.web.service;

import android.os.Parcel;
import android.os.Parcelable;

public class WebItem implements Parcelable {
    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<WebItem> CREATOR = new Parcelable.Creator<WebItem>() {
        @Override
        public WebItem createFromParcel(Parcel in) {
            return new WebItem(in);
        }

        @Override
        public WebItem[] newArray(int size) {
            return new WebItem[size];
        }
    };
    public String from;
    public boolean needWriteCookie;
    public boolean refresh;
    public boolean shouldNotifyFinish;
    public boolean shouldOverrideUrl;
    public boolean showProgressBar;
    public String shareSubtitle;
    public String shareTitle;
    public String shareUrl;
    public String url;
    /**
     * These defaults differ from Java's zero values, so a new WebItem(url) starts with pre-verify,
     * more button and cache switched on.
     */
    public boolean shouldPreVerify = true;
    public int shareType = 0;
    public int titleBarStyle = 0;
    public boolean showLoadingTip = false;
    public boolean showMore = true;
    public boolean useCache = true;

    public WebItem() {
    }

    /**
     * Sets only the url; every other field keeps its initializer default.
     */
    public WebItem(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebItem{url='" + this.url + "', share=" + this.shareType + ", shareTitle='" + this.shareTitle + "', shareSubtitle='" + this.shareSubtitle + "', shareUrl='" + this.shareUrl + "', needWriteCookie=" + this.needWriteCookie + ", shouldOverrideUrl=" + this.shouldOverrideUrl + ", from='" + this.from + "', titleBarStyle='" + this.titleBarStyle + "'" + ", isShouldNotifyFinish=" + this.shouldNotifyFinish + ", isShouldPreVerify=" + this.shouldPreVerify + ", isShowLoadingTip=" + this.showLoadingTip + ", isShowMore=" + this.showMore + ", isUseCache=" + this.useCache + ", isRefresh=" + this.refresh + ", showProgressBar=" + this.showProgressBar + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: url, shareType, three share strings, two flags, from, titleBarStyle, then
        // seven flags. Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeString(this.url);
        dest.writeInt(this.shareType);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareSubtitle);
        dest.writeString(this.shareUrl);
        dest.writeByte(this.needWriteCookie ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldOverrideUrl ? (byte) 1 : (byte) 0);
        dest.writeString(this.from);
        dest.writeInt(this.titleBarStyle);
        dest.writeByte(this.shouldNotifyFinish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shouldPreVerify ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLoadingTip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useCache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.refresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showProgressBar ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same sequence writeToParcel wrote; a mismatch in order or type would shift
     * every later field. A byte counts as true when it is non-zero.
     */
    public WebItem(Parcel in) {
        this.url = in.readString();
        this.shareType = in.readInt();
        this.shareTitle = in.readString();
        this.shareSubtitle = in.readString();
        this.shareUrl = in.readString();
        this.needWriteCookie = in.readByte() != 0;
        this.shouldOverrideUrl = in.readByte() != 0;
        this.from = in.readString();
        this.titleBarStyle = in.readInt();
        this.shouldNotifyFinish = in.readByte() != 0;
        this.shouldPreVerify = in.readByte() != 0;
        this.showLoadingTip = in.readByte() != 0;
        this.showMore = in.readByte() != 0;
        this.useCache = in.readByte() != 0;
        this.refresh = in.readByte() != 0;
        this.showProgressBar = in.readByte() != 0;
    }
}
