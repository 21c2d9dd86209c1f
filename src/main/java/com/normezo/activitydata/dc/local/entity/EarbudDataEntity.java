/*
 * Holds one stored row of earbud data per uid and date pair. It has a summary, two raw byte
 * payloads, device info and a sync flag, but no timezone column. uid and date are final and must
 * not be null, while the other fields stay mutable through setters.
 */
package com.normezo.activitydata.dc.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * uid and date together form the key, so two entities with equal pairs describe the same row.
 */
@Entity(primaryKeys = { "uid", "date" })
public final class EarbudDataEntity {
    @ColumnInfo(name = "uid")
    public final String userId;

    @ColumnInfo(name = "date")
    public final String date;

    // An HmSummary object kept in a single column, as in BandDataEntity.
    @ColumnInfo(name = "summary")
    public HmSummary summary;

    @ColumnInfo(name = "data")
    public byte[] data;

    @ColumnInfo(name = "data_hr")
    public byte[] data_hr;

    @ColumnInfo(name = "device_info")
    public DcDeviceInfo dcDeviceInfo;

    @ColumnInfo(name = "synced")
    public boolean synced;

    public EarbudDataEntity(String userId, String date, HmSummary summary, byte[] data, byte[] data_hr, DcDeviceInfo dcDeviceInfo, boolean synced) {
        // A null uid or date throws here, before any assignment.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        this.userId = userId;
        this.date = date;
        this.summary = summary;
        this.data = data;
        this.data_hr = data_hr;
        this.dcDeviceInfo = dcDeviceInfo;
        this.synced = synced;
    }

    // Each set bit in mask replaces the matching argument with null.
    public EarbudDataEntity(String userId, String date, HmSummary summary, byte[] data, byte[] data_hr, DcDeviceInfo dcDeviceInfo,
            boolean synced, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 4, 8, 16 and 32 map to summary, data, data_hr and device info, and synced is never
        // masked. Mask 60 therefore keeps only uid, date and synced as passed.
        this(userId, date, (mask & 4) != 0 ? null : summary, (mask & 8) != 0 ? null : data, (mask & 16) != 0 ? null : data_hr,
                (mask & 32) != 0 ? null : dcDeviceInfo, synced);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final byte[] getData_hr() {
        return this.data_hr;
    }

    public final String getDate() {
        return this.date;
    }

    public final DcDeviceInfo getDcDeviceInfo() {
        return this.dcDeviceInfo;
    }

    public final HmSummary getSummary() {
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

    public final void setData_hr(byte[] data_hr) {
        this.data_hr = data_hr;
    }

    public final void setDcDeviceInfo(DcDeviceInfo dcDeviceInfo) {
        this.dcDeviceInfo = dcDeviceInfo;
    }

    public final void setSummary(HmSummary summary) {
        this.summary = summary;
    }

    public final void setSynced(boolean synced) {
        this.synced = synced;
    }
}
