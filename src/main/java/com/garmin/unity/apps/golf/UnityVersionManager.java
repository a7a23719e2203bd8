/*
 * Holds a single version-string constant, which the compiler inlines into any class that reads it.
 */
package com.garmin.unity.apps.golf;

public class UnityVersionManager {

	public static final String unityVersionString = "1.1.4-b676bb4bd11-gga_release/3.8";

}
