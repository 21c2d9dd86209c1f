/*
 * Carries the settings for opening a web page (URL, share text, cookie and title bar options, and
 * several display flags) and can be written to and rebuilt from an Android Parcel. writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in that same
 * order, so the two must change together. The no-arg and URL constructors start from the same
 * defaults, and the from tag can be tested against three fixed values.
 */
package com.normezo.discovery.bridge.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WebItem implements Parcelable {
    /**
     * Lets Android rebuild instances from a Parcel and create typed arrays of them.
     */
    public static final Parcelable.Creator<WebItem> CREATOR = new Parcelable.Creator<WebItem>() {
        @Override
        public WebItem createFromParcel(Parcel parcel) {
            return new WebItem(parcel);
        }

        @Override
        public WebItem[] newArray(int i) {
            return new WebItem[i];
        }
    };
    public String from;
    public boolean isRefresh;
    public boolean isShouldNotifyFinish;
    public boolean isShouldPreVerify;
    public boolean isShowLoadingTip;
    public boolean isShowMore;
    public boolean isUseCache;
    public boolean needWriteCookie;
    public boolean shouldOverrideUrl;
    public int share;
    public String shareSubtitle;
    public String shareTitle;
    public String shareUrl;
    public boolean showProgressBar;
    public String url;
    public int titleBarStyle;

    /**
     * The defaults set first are overwritten by the reads below. Each read must match
     * writeToParcel in order and type, because a Parcel holds no field names and one mismatch
     * shifts every later value.
     */
    public WebItem(Parcel parcel) {
        this.titleBarStyle = 0;
        this.isShouldPreVerify = true;
        this.isShowLoadingTip = false;
        this.isShowMore = true;
        this.isUseCache = true;
        this.isRefresh = false;
        this.showProgressBar = false;
        this.url = parcel.readString();
        this.share = parcel.readInt();
        this.shareTitle = parcel.readString();
        this.shareSubtitle = parcel.readString();
        this.shareUrl = parcel.readString();
        // Booleans travel as one byte each: they are written as 1 or 0, and any non-zero byte
        // reads back as true.
        this.needWriteCookie = parcel.readByte() != 0;
        this.shouldOverrideUrl = parcel.readByte() != 0;
        this.from = parcel.readString();
        this.titleBarStyle = parcel.readInt();
        this.isShouldNotifyFinish = parcel.readByte() != 0;
        this.isShouldPreVerify = parcel.readByte() != 0;
        this.isShowLoadingTip = parcel.readByte() != 0;
        this.isShowMore = parcel.readByte() != 0;
        this.isUseCache = parcel.readByte() != 0;
        this.isRefresh = parcel.readByte() != 0;
        this.showProgressBar = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getShareSubtitle() {
        return this.shareSubtitle;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Only a positive share value counts, so zero or a negative value means no share.
     */
    public boolean hasShare() {
        return this.share > 0;
    }

    /**
     * TextUtils.equals returns false when from is null and the tag is not, so an unset from
     * matches none of these tags.
     */
    public boolean isFromCcbGuide() {
        return TextUtils.equals(this.from, "FROM_CCB_GUIDE");
    }

    public boolean isFromHomePopup() {
        return TextUtils.equals(this.from, "from_home_popup");
    }

    public boolean isFromVirtualWatch() {
        return TextUtils.equals(this.from, "FROM_VIRTUAL_WATCH");
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("WebItem{url='");
        b.append(this.url).append('\'').append(", share=");
        b.append(this.share);
        b.append(", shareTitle='");
        b.append(this.shareTitle).append('\'').append(", shareSubtitle='");
        b.append(this.shareSubtitle).append('\'').append(", shareUrl='");
        b.append(this.shareUrl).append('\'').append(", needWriteCookie=");
        b.append(this.needWriteCookie);
        b.append(", shouldOverrideUrl=");
        b.append(this.shouldOverrideUrl);
        b.append(", from='");
        b.append(this.from).append('\'').append(", titleBarStyle='");
        b.append(this.titleBarStyle);
        b.append('\'');
        b.append(", isShouldNotifyFinish=");
        b.append(this.isShouldNotifyFinish);
        b.append(", isShouldPreVerify=");
        b.append(this.isShouldPreVerify);
        b.append(", isShowLoadingTip=");
        b.append(this.isShowLoadingTip);
        b.append(", isShowMore=");
        b.append(this.isShowMore);
        b.append(", isUseCache=");
        b.append(this.isUseCache);
        b.append(", isRefresh=");
        b.append(this.isRefresh);
        b.append(", showProgressBar=");
        b.append(this.showProgressBar);
        b.append('}');
        return b.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is url, share, the three share strings, two flags, from, titleBarStyle and
        // then seven flags, and the Parcel constructor reads the same sequence.
        parcel.writeString(this.url);
        parcel.writeInt(this.share);
        parcel.writeString(this.shareTitle);
        parcel.writeString(this.shareSubtitle);
        parcel.writeString(this.shareUrl);
        parcel.writeByte(this.needWriteCookie ? (byte) 1 : 0);
        parcel.writeByte(this.shouldOverrideUrl ? (byte) 1 : 0);
        parcel.writeString(this.from);
        parcel.writeInt(this.titleBarStyle);
        parcel.writeByte(this.isShouldNotifyFinish ? (byte) 1 : 0);
        parcel.writeByte(this.isShouldPreVerify ? (byte) 1 : 0);
        parcel.writeByte(this.isShowLoadingTip ? (byte) 1 : 0);
        parcel.writeByte(this.isShowMore ? (byte) 1 : 0);
        parcel.writeByte(this.isUseCache ? (byte) 1 : 0);
        parcel.writeByte(this.isRefresh ? (byte) 1 : 0);
        parcel.writeByte(this.showProgressBar ? (byte) 1 : 0);
    }

    /**
     * Defaults are title bar style 0, with pre-verify, show-more and cache on and loading tip,
     * refresh and progress bar off. Other fields keep Java defaults of null, 0 or false.
     */
    public WebItem() {
        this.titleBarStyle = 0;
        this.isShouldPreVerify = true;
        this.isShowLoadingTip = false;
        this.isShowMore = true;
        this.isUseCache = true;
        this.isRefresh = false;
        this.showProgressBar = false;
    }

    /**
     * Uses the same defaults as the no-arg constructor plus the given URL, which is stored as is
     * even when null.
     */
    public WebItem(String str) {
        this.titleBarStyle = 0;
        this.isShouldPreVerify = true;
        this.isShowLoadingTip = false;
        this.isShowMore = true;
        this.isUseCache = true;
        this.isRefresh = false;
        this.showProgressBar = false;
        this.url = str;
    }
}
