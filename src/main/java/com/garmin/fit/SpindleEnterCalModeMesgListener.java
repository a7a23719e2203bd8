/*
 * Declares one callback, a(), that takes no arguments and returns nothing.
 */
package com.garmin.fit;

public interface SpindleEnterCalModeMesgListener {
	void a();
}
