/*
 * Room type converter that stores SolriNoShotTagEnum as its Short value and reads it back by
 * matching that value.
 */
package com.garmin.android.apps.golf.db.entity.conversion

import androidx.room.TypeConverter
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum

class SolriNoShotTagEnumConverter {
    companion object {
        @TypeConverter
        fun fromShort( shortValue: Short ): SolriNoShotTagEnum? {
            // Returns null when no enum constant has the stored value.
            return SolriNoShotTagEnum.values().find { it.value == shortValue }
        }

        @TypeConverter
        fun toShort( value: SolriNoShotTagEnum ): Short {
            return value.value
        }
    }
}
