package com.garmin.fit;

/**
 * The CRC-16 that FIT files and device packets carry (polynomial 0x8005, reflected, start 0),
 * worked four bits at a time from CRC16's table.
 */
public class CRC {

   /**
    * Returns crc with one more byte taken in.
    */
   public static int a(int crc, byte data) {
      int tmp = CRC16.b[crc & 0xF];
      crc = (crc >> 4) & 0x0FFF;
      crc = crc ^ tmp ^ CRC16.b[data & 0xF];

      tmp = CRC16.b[crc & 0xF];
      crc = (crc >> 4) & 0x0FFF;
      crc = crc ^ tmp ^ CRC16.b[(data >> 4) & 0xF];

      return crc;
   }

   public static int get16(int crc, byte data) {
      return a(crc, data);
   }
}
