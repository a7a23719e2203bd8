/*
 * Declares a listener type whose only member is a no-argument void method.
 */
package com.garmin.fit;

public interface PaceBandSplitMesgListener {

   void a();

}
