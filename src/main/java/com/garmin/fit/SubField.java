package com.garmin.fit;

import java.util.ArrayList;

/**
 * Another reading of a field, chosen when a reference field of the message holds one of the
 * mapped values.
 */
public class SubField {

   public final String name;
   public final int type;
   public final double scale;
   public final double offset;
   /** Pairs of reference field number and the value that selects this reading. */
   public final ArrayList<long[]> maps = new ArrayList<>();

   public SubField(String name, int type, double scale, double offset) {
      this.name = name;
      this.type = type;
      this.scale = scale;
      this.offset = offset;
   }

   public final void b(int refFieldNum, long refFieldValue) {
      this.maps.add(new long[] {refFieldNum, refFieldValue});
   }

   public final void addMap(int refFieldNum, long refFieldValue) {
      b(refFieldNum, refFieldValue);
   }

   /**
    * True when the message holds one of the mapped reference values.
    */
   public final boolean a(Mesg mesg) {
      for (long[] map : this.maps) {
         Long value = mesg.k((int) map[0]);
         if (value != null && value == map[1]) {
            return true;
         }
      }
      return false;
   }
}
