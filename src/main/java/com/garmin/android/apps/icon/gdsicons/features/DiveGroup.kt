/*
 * Declares an empty singleton object that has no members.
 */
package com.garmin.android.apps.icon.gdsicons.features

public object DiveGroup
