/*
 * A row of statistic_data_entity_table: an immutable record of version, age group, optional time
 * group, item type, gender, category value, count, location and category count, plus an id that
 * the database assigns. Only id and location can change after construction. The second constructor
 * fills in defaults from a bit mask and then calls the first.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Entity(tableName = "statistic_data_entity_table")
public final class StatisticDataEntity {
    @ColumnInfo(name = "age_group")
    public final int ageGroup;
    @ColumnInfo(name = "category")
    public final float category;
    @ColumnInfo(name = "category_count")
    public final int categoryCount;
    @ColumnInfo(name = "count")
    public final int count;
    @ColumnInfo(name = "gender")
    public final int gender;
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so SQLite assigns the row id
     * instead.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    @ColumnInfo(name = "item_type")
    public final String itemType;
    @ColumnInfo(name = "location")
    public String location;
    /**
     * Boxed Integer so it can hold null, matching time_group, the only nullable column.
     */
    @ColumnInfo(name = "time_group")
    public final Integer timeGroup;
    @ColumnInfo(name = "version")
    public final int version;

    /**
     * itemType and location are checked and throw if null; timeGroup is not checked, and the
     * numeric fields take any value.
     */
    public StatisticDataEntity(long id, int version, int ageGroup, Integer timeGroup, String itemType, int gender, float category, int count, String location, int categoryCount) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        String str2 = "location";
        Intrinsics.checkNotNullParameter(location, str2);
        this.id = id;
        this.version = version;
        this.ageGroup = ageGroup;
        this.timeGroup = timeGroup;
        this.itemType = itemType;
        this.gender = gender;
        this.category = category;
        this.count = count;
        this.location = location;
        this.categoryCount = categoryCount;
    }

    public final int getAgeGroup() {
        return this.ageGroup;
    }

    public final float getCategory() {
        return this.category;
    }

    public final int getCategoryCount() {
        return this.categoryCount;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getGender() {
        return this.gender;
    }

    public final long getId() {
        return this.id;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final String getLocation() {
        return this.location;
    }

    public final Integer getTimeGroup() {
        return this.timeGroup;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLocation(String location) {
        // Rejects null just as the constructor does, so location always stays non-null.
        Intrinsics.checkNotNullParameter(location, "<set-?>");
        this.location = location;
    }

    // Bit 1 of mask defaults id to 0, bit 8 defaults timeGroup to null
    public StatisticDataEntity(long id, int version, int ageGroup, Integer timeGroup, String itemType, int gender, float category, int count, String location, int categoryCount, int mask, DefaultConstructorMarker marker) {
        // Example: mask 9 (1 | 8) yields id 0 and a null timeGroup whatever was passed in, while
        // mask 0 keeps both values. Other bits change nothing here.
        this((mask & 1) != 0 ? 0L : id, version, ageGroup, (mask & 8) != 0 ? null : timeGroup, itemType, gender, category, count, location, categoryCount);
    }
}
