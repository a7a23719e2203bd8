/*
 * Declares one callback, a(), with no arguments and no return value.
 */
package com.garmin.fit;

public interface SpindleFinishSpinCalMesgListener {
	void a();
}
