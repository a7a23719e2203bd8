/*
 * Holds only a logger; the static instance field starts null and is not assigned here.
 */
package com.garmin.android.deviceinterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GarminAuthHelper {

	public static GarminAuthHelper instance = null;

	public final Logger logger;

	public GarminAuthHelper() {
		logger = LoggerFactory.getLogger("GDI#GarminAuthHelper");
	}

}
