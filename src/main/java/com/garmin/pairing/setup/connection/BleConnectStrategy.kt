/*
 * Declares an open class with no members, so subclasses inherit nothing.
 */
package com.garmin.pairing.setup.connection

open class BleConnectStrategy
