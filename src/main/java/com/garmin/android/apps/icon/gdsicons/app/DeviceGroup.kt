/*
 * Declares DeviceGroup, an empty singleton object with no members.
 */
package com.garmin.android.apps.icon.gdsicons.app

object DeviceGroup
