/*
 * Holds a FIT time as whole seconds in a and a fraction in b, converts it to and from
 * java.util.Date across the fixed OFFSET, and orders, compares and hashes by seconds first, then
 * fraction.
 */
package com.garmin.fit;

import java.util.Date;

/**
 * A FIT date_time: seconds since 1989-12-31 00:00:00 UTC, with the fraction of a second kept apart.
 */
public class DateTime implements Comparable<DateTime> {

   /** Seconds from the Unix epoch to the FIT epoch. */
   public static final long OFFSET = 631065600L;

   public long a;
   public double b;

   public DateTime(long timestamp) {
      this.a = timestamp;
      this.b = 0;
   }

   public DateTime(Date date) {
      // floorDiv and floorMod keep the fraction non-negative for dates before 1970; a Date at
      // 631065600500 ms gives a = 0 and b = 0.5.
      this.a = Math.floorDiv(date.getTime(), 1000L) - OFFSET;
      this.b = Math.floorMod(date.getTime(), 1000L) / 1000.0;
   }

   public DateTime(DateTime dateTime) {
      this.a = dateTime.a;
      this.b = dateTime.b;
   }

   public final Long getTimestamp() {
      return this.a;
   }

   public final Long c() {
      return this.a;
   }

   public final Date getDate() {
      return new Date((this.a + OFFSET) * 1000L + Math.round(this.b * 1000.0));
   }

   public final void add(DateTime dateTime) {
      add(dateTime.a, dateTime.b);
   }

   public final void add(long seconds) {
      add(seconds, 0);
   }

   private void add(long seconds, double fraction) {
      this.a += seconds;
      this.b += fraction;
      // Only a fraction sum of 1 or more carries into seconds: 0.7 plus 0.6 gives one more second
      // and about 0.3 left.
      if (this.b >= 1.0) {
         this.a += (long) this.b;
         this.b -= (long) this.b;
      }
   }

   @Override
   public int compareTo(DateTime other) {
      int cmp = Long.compare(this.a, other.a);
      return cmp != 0 ? cmp : Double.compare(this.b, other.b);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof DateTime && compareTo((DateTime) o) == 0;
   }

   @Override
   public int hashCode() {
      // Hashing seconds alone keeps equal values, which share both a and b, on equal hashes.
      return Long.hashCode(this.a);
   }

   @Override
   public String toString() {
      return getDate().toString();
   }
}
