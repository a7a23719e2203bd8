/*
 * Pairs a distance with its target distance, both as floats.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

data class ShotDistances(val targetDistance: Float, val distance: Float)
