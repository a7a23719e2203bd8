/*
 * Supplies display geometry as strings, which UIUnityPlugin passes on.
 */
package com.garmin.unity.apps.golf;

public interface UIUnityPluginListener {
   String getScreenSize();
   String getSafeArea();
   String getSystemGestureArea();
}
