/*
 * Holds one stored row of shoe data per uid and date pair. Unlike the band and earbud rows, its
 * summary is plain text, and it has a single byte payload, device info and a sync flag. uid and
 * date are fixed at construction and checked for null, while the rest can be replaced through
 * setters.
 */
package com.normezo.activitydata.dc.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Entity(primaryKeys = { "uid", "date" })
public final class ShoesDataEntity {
    @ColumnInfo(name = "uid")
    public final String userId;

    @ColumnInfo(name = "date")
    public final String date;

    // The summary is plain text here, not an HmSummary object as in the other entities.
    @ColumnInfo(name = "summary")
    public String summary;

    @ColumnInfo(name = "data")
    public byte[] data;

    @ColumnInfo(name = "device_info")
    public DcDeviceInfo dcDeviceInfo;

    @ColumnInfo(name = "synced")
    public boolean synced;

    public ShoesDataEntity(String userId, String date, String summary, byte[] data, DcDeviceInfo dcDeviceInfo, boolean synced) {
        // Throws on a null uid or date before any field is set.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        this.userId = userId;
        this.date = date;
        this.summary = summary;
        this.data = data;
        this.dcDeviceInfo = dcDeviceInfo;
        this.synced = synced;
    }

    // Each set bit in mask replaces the matching argument with null.
    public ShoesDataEntity(String userId, String date, String summary, byte[] data, DcDeviceInfo dcDeviceInfo, boolean synced, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Without a data_hr field the bit positions shift: 4 is summary, 8 is data and 16 is
        // device info. Mask 24 keeps the summary as passed and nulls data and device info.
        this(userId, date, (mask & 4) != 0 ? null : summary, (mask & 8) != 0 ? null : data, (mask & 16) != 0 ? null : dcDeviceInfo, synced);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final String getDate() {
        return this.date;
    }

    public final DcDeviceInfo getDcDeviceInfo() {
        return this.dcDeviceInfo;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final boolean getSynced() {
        return this.synced;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setDcDeviceInfo(DcDeviceInfo dcDeviceInfo) {
        this.dcDeviceInfo = dcDeviceInfo;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }
}
