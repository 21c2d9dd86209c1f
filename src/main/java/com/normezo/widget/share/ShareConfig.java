/*
 * Parcelable settings for a share sheet. FunctionSheet passes them through its arguments and reads
 * hasShare, isOnlyImage and qqZoneShareType from them. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. Each boolean is sent as a single byte: 1 for true and
 * 0 for false.
 */
package com.normezo.widget.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享配置
 */
public class ShareConfig implements Parcelable {
    public boolean isOnlyImage;
    public int qqZoneShareType = 0;
    public int shareMode = 2;
    public String title;
    /**
     * True by default, so a plain ShareConfig turns sharing on.
     */
    public boolean hasShare = true;
    public boolean useWatermark = false;
    public boolean useNativeShare = false;

    @Override
    public String toString() {
        // Logs only four of the fields; shareMode, useWatermark and useNativeShare are left out.
        StringBuilder sb = new StringBuilder("{ isOnlyImage : ");
        sb
                .append(isOnlyImage)
                .append(", qqZoneShareType : ")
                .append(qqZoneShareType)
                .append(", title : ")
                .append(title)
                .append(", hasShare : ")
                .append(hasShare)
                .append(" }");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are included in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeInt(this.qqZoneShareType);
        dest.writeInt(this.shareMode);
        dest.writeString(this.title);
        dest.writeByte(this.hasShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useWatermark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useNativeShare ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ShareConfig> CREATOR = new Parcelable.Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel source) {
            return new ShareConfig(source);
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    public ShareConfig() {
    }

    public ShareConfig(Parcel in) {
        // Reads the fields in the order writeToParcel writes them, and treats any non-zero byte as
        // true.
        this.isOnlyImage = in.readByte() != 0;
        this.qqZoneShareType = in.readInt();
        this.shareMode = in.readInt();
        this.title = in.readString();
        this.hasShare = in.readByte() != 0;
        this.useWatermark = in.readByte() != 0;
        this.useNativeShare = in.readByte() != 0;
    }
}
