/*
 * Declares an empty DefaultClock class with no members.
 */
package com.garmin.util.common

class DefaultClock
