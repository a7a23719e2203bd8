/*
 * Declares a query subclass with a string-named SLF4J logger and a public static instance field,
 * but no methods.
 */
package com.garmin.android.library.connectdatabase.dao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data access object for orphan devices.
 */
public class OrphanDeviceDAO extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("OrphanDeviceDAO");

    public static OrphanDeviceDAO instance;
}
