/*
 * Converts List<Int> fields to JSON text for Room columns and back again, using the shared Gson
 * instance.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import androidx.room.TypeConverter

import com.google.gson.reflect.TypeToken

import unnamed.GsonProvider

object IntArrayConverter {
    @TypeConverter
    @JvmStatic
    fun getIntArrayFromString(value: String): List<Int> {
        // The anonymous TypeToken subclass carries the generic List<Int> type that fromJson needs
        // at runtime.
        val listType = object : TypeToken<List<Int>>() {
        }.type
        return GsonProvider.gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun getStringFromIntArray(value: List<Int>): String {
        return GsonProvider.gson().toJson(value)
    }
}
