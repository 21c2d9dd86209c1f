/*
 * Room type converter that stores a DataType as its string value and reads it back through
 * DataType.Companion.find.
 */
package com.normezo.activitydata.dc.local.convert;

import androidx.room.TypeConverter;

import com.normezo.activitydata.dc.dto.DataType;

public final class DataTypeConvert {

    @TypeConverter
    public final DataType getDataType(String value) {
        return DataType.Companion.find(value);
    }

    @TypeConverter
    public final String toDataTypeStr(DataType type) {
        if (type != null) {
            String value = type.getValue();
            if (value != null) {
                return value;
            }
        }
        // A null type, or a type whose value is null, is stored as an empty string rather than
        // null.
        return "";
    }

}
