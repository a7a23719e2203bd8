/*
 * Declares one callback, a(), taking no arguments and returning nothing.
 */
package com.garmin.fit;

public interface SpindleCoreStatusMesgListener {
	void a();
}
