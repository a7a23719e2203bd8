/*
 * Enumerates FIT file types, each holding the short value stored in file_id's type field. The
 * values skip numbers such as 8, 12 and 13, so an ordinal is not the stored value.
 */
package com.garmin.fit;

/**
 * FIT file types, the value of file_id's type field.
 */
public enum File {
   DEVICE((short) 1),
   SETTINGS((short) 2),
   SPORT((short) 3),
   ACTIVITY((short) 4),
   WORKOUT((short) 5),
   COURSE((short) 6),
   SCHEDULES((short) 7),
   WEIGHT((short) 9),
   TOTALS((short) 10),
   GOALS((short) 11),
   BLOOD_PRESSURE((short) 14),
   MONITORING_A((short) 15),
   ACTIVITY_SUMMARY((short) 20),
   MONITORING_DAILY((short) 28),
   MONITORING_B((short) 32),
   SEGMENT((short) 34),
   SEGMENT_LIST((short) 35),
   EXD_CONFIGURATION((short) 40),
   /**
    * MFG_RANGE_MIN and MFG_RANGE_MAX bound the span 0xF7 to 0xFE rather than naming single types.
    */
   MFG_RANGE_MIN((short) 0xF7),
   MFG_RANGE_MAX((short) 0xFE),
   INVALID((short) 255);

   public final short value;

   File(short value) {
      this.value = value;
   }
}
