/*
 * Declares an abstract base type that has no members of its own.
 */
package com.garmin.android.apps.golf.v3.activity.data

abstract class PlayerInfo
