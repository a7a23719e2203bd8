/*
 * Requires implementers to provide one argument-less void method a.
 */
package com.garmin.fit;

public interface SkinTempReadingMesgListener {
   void a();
}
