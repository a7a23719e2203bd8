/*
 * Requires implementers to supply a single no-argument void method a.
 */
package com.garmin.fit;

public interface ShotDataMesgListener {
   void a();
}
