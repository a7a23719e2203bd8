/*
 * A subclass of MainActivity that adds no members of its own.
 */
package com.garmin.android.apps.golf.v3

class MainActivityLegacy: MainActivity()
