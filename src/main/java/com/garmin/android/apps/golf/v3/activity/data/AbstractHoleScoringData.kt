package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcelable

/**
 * Defines interface for different classes that hold score.
 */
abstract class AbstractHoleScoringData : Parcelable {
    /**
     * Returns the held [HoleStrokePar] object; every kind of hole holds one.
     */
    abstract val holeStrokePar: HoleStrokePar
}
