/*
 * Declares an empty object that exists only as a named singleton.
 */
package com.garmin.android.apps.icon.gdsicons.features

object GolfGroup
