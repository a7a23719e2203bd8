/*
 * Orders ShotDistances by targetDistance ascending; equal targets tie whatever their distance.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

class ShotDistancesComparator : Comparator<ShotDistances> {
    override fun compare(a: ShotDistances, b: ShotDistances): Int = compareValues(a.targetDistance, b.targetDistance)
}
