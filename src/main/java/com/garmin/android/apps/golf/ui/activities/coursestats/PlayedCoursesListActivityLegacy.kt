/*
 * Subclasses PlayedCoursesListActivity without adding or overriding any behavior.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

class PlayedCoursesListActivityLegacy : PlayedCoursesListActivity()
