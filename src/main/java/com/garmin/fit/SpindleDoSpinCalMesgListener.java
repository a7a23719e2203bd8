/*
 * Declares a single callback, a(), with no arguments and no result.
 */
package com.garmin.fit;

public interface SpindleDoSpinCalMesgListener {
	void a();
}
