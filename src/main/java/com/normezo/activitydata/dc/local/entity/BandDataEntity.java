/*
 * Holds one stored row of band data per uid and date pair: an HmSummary, two raw byte payloads,
 * device info, an int timezone key and a sync flag. uid and date are final and checked for null,
 * so only the constructor sets them. Every other field has a setter and can be changed in place
 * before the row is written back. The mask constructor fills omitted arguments with defaults and
 * takes the timezone from the device's current default zone.
 */
package com.normezo.activitydata.dc.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.DateExtKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * uid and date together form the key, so a second entity with the same pair targets the same row,
 * and the DAO's insert strategy decides how that conflict resolves.
 */
@Entity(primaryKeys = { "uid", "date" })
public final class BandDataEntity {
    @ColumnInfo(name = "uid")
    public final String userId;

    @ColumnInfo(name = "date")
    public final String date;

    @ColumnInfo(name = "summary")
    public HmSummary summary;

    @ColumnInfo(name = "data")
    public byte[] data;

    @ColumnInfo(name = "data_hr")
    public byte[] data_hr;

    @ColumnInfo(name = "device_info")
    public DcDeviceInfo dcDeviceInfo;

    // Stores the int that DateExtKt.getTimezoneKey returns for a TimeZone, not the TimeZone
    // itself.
    @ColumnInfo(name = "tz")
    public int timeZone;

    @ColumnInfo(name = "synced")
    public boolean synced;

    public BandDataEntity(String userId, String date, HmSummary summary, byte[] data, byte[] data_hr, DcDeviceInfo dcDeviceInfo, int timeZone, boolean synced) {
        // Both key columns are required, and a null here throws before any field is set.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(date, "date");
        this.userId = userId;
        this.date = date;
        this.summary = summary;
        this.data = data;
        this.data_hr = data_hr;
        this.dcDeviceInfo = dcDeviceInfo;
        this.timeZone = timeZone;
        this.synced = synced;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BandDataEntity(String userId, String date, HmSummary summary, byte[] data, byte[] data_hr, DcDeviceInfo dcDeviceInfo, int timeZone,
            boolean synced, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 4, 8, 16 and 32 null out summary, data, data_hr and device info. Bit 64 swaps
        // timeZone for the default zone's key. userId, date and synced always take the passed
        // value. For example, mask 68 gives a null summary and the default-zone key.
        this(userId, date, (mask & 4) != 0 ? null : summary, (mask & 8) != 0 ? null : data, (mask & 16) != 0 ? null : data_hr,
                (mask & 32) != 0 ? null : dcDeviceInfo, (mask & 64) != 0 ? defaultTimezoneKey() : timeZone, synced);
    }

    // Read when the entity is built, so entities built after the device's zone changes get a
    // different key.
    private static int defaultTimezoneKey() {
        TimeZone zone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(zone, "TimeZone.getDefault()");
        return DateExtKt.getTimezoneKey(zone);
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

    public final int getTimeZone() {
        return this.timeZone;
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

    public final void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
