/*
 * Room type converter between SolriNoShotTypeEnum and the Short in its value field. JvmStatic
 * makes both functions static methods of the converter class.
 */
package com.garmin.android.apps.golf.db.entity.conversion

import androidx.room.TypeConverter
import com.garmin.android.apps.golf.enums.SolriNoShotTypeEnum

class SolriNoShotTypeEnumConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromShort( shortValue: Short ): SolriNoShotTypeEnum? {
            // A stored value with no matching constant yields null.
            return SolriNoShotTypeEnum.values().find { it.value == shortValue }
        }

        @TypeConverter
        @JvmStatic
        fun toShort( value: SolriNoShotTypeEnum ): Short {
            return value.value
        }
    }
}
