/*
 * Singleton object with no members.
 */
package com.garmin.analytics.firebase

object FirebaseAccessibilityPropertiesHelper
