/*
 * Maps each weekday to its FIT number, in value order.
 */
package com.garmin.fit;

/**
 * FIT day_of_week: Sunday is 0.
 */
public enum DayOfWeek {
   SUNDAY((short) 0),
   MONDAY((short) 1),
   TUESDAY((short) 2),
   WEDNESDAY((short) 3),
   THURSDAY((short) 4),
   FRIDAY((short) 5),
   SATURDAY((short) 6),
   /**
    * 255 matches FieldDefinition's invalid value for the one-byte ENUM type.
    */
   INVALID((short) 255);

   public final short value;

   DayOfWeek(short value) {
      this.value = value;
   }
}
