/*
 * Maps SubType to an upper-cased string and back by enum constant name.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.normezo.bloodoxygen.core.local.config.BloodOxygen.SubType
import java.util.Locale

object SubTypeConverter {

    @JvmStatic
    fun getStringFromSubType(subType: SubType): String {
        return subType.string.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getSubTypeFromString(value: String): SubType {
        // Throws IllegalArgumentException unless value exactly matches a constant name.
        return SubType.valueOf(value)
    }
}
