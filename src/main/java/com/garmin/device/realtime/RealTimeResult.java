/*
 * Empty result type with no fields or methods.
 */
package com.garmin.device.realtime;

public class RealTimeResult {
}
