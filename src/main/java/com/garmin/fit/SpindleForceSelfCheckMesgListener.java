/*
 * Declares a single callback, a(), that takes no arguments and returns nothing.
 */
package com.garmin.fit;

public interface SpindleForceSelfCheckMesgListener {
	void a();
}
