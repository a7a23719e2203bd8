/*
 * Declares a single callback, a(), taking no arguments and returning nothing.
 */
package com.garmin.fit;

public interface SpindleEnterTemperatureCalModeMesgListener {
	void a();
}
