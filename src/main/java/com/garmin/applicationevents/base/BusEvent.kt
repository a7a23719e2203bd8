package com.garmin.applicationevents.base

/**
 * Base class for all Event bus types
 */
abstract class BusEvent()
