/*
 * Obliges implementing classes to supply a single void method a.
 */
package com.garmin.fit;

public interface SkinTempOvernightMesgListener {
   void a();
}
