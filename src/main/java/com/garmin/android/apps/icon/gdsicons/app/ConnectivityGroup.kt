/*
 * Declares ConnectivityGroup, a singleton object with no members or state.
 */
package com.garmin.android.apps.icon.gdsicons.app

public object ConnectivityGroup
