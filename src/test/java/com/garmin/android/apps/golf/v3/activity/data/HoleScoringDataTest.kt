/*
 * Two Robolectric tests cover the hole scoring data and the fairway texts. The first writes a
 * HoleScoringData to a Parcel, rewinds it and reads it back through CREATOR. It checks that the
 * null fields return as null, the set ones keep their values, and the HoleStrokePar keeps stroke
 * and par. The second compares the GolfFairwayType readouts and icons with the app's string and
 * drawable resources.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.app.Application
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.golf.R
import com.garmin.fit.GolfFairwayType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HoleScoringDataTest {

    @Test
    fun parcelKeepsNullsApartFromValuesAndExposesTheStrokePar() {
        // The two nulls check that a missing value survives the parcel as null and does not come
        // back as zero. Of the HoleStrokePar arguments, only stroke 5 and par 4 are asserted.
        val data = HoleScoringData(HoleStrokePar(3, 5, 4, 7), 7, null, 1, GolfFairwayType.MISSED_LEFT, false, 2, null)
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinding to position 0 is required, since reading would otherwise start at the end of
        // what was written.
        parcel.setDataPosition(0)
        val read = HoleScoringData.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after createFromParcel has read everything from it.
        parcel.recycle()

        assertNull(read.handicapRank)
        assertEquals(1, read.typeScore)
        assertEquals(GolfFairwayType.MISSED_LEFT, read.fairwayType)
        assertEquals(false, read.gir)
        assertEquals(2, read.putts)
        assertNull(read.penalties)
        assertEquals(5, read.holeStrokePar.stroke)
        assertEquals(4, read.holeStrokePar.par)
    }

    @Test
    fun fairwayReadoutNamesTheSideOfAMissAndNoDataOtherwise() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val fairway = context.getString(R.string.golf_lbl_fairway)
        // The expected texts are built from the same resources, joined with single spaces, so the
        // test holds whichever strings the resources contain.
        assertEquals(
            context.getString(R.string.golf_lbl_missed) + " " + fairway + " " + context.getString(R.string.common_lbl_right),
            GolfFairwayType.MISSED_RIGHT.getFairwayDescription(context)
        )
        assertEquals(
            fairway + " " + context.getString(R.string.golf_lbl_no_data),
            GolfFairwayType.NO_FAIRWAY.getFairwayDescription(context)
        )
        assertEquals(R.drawable.ic_yes, GolfFairwayType.IN_FAIRWAY.fairwayIcon)
        // A fairway with no data gets a text but no icon.
        assertNull(GolfFairwayType.NO_FAIRWAY.fairwayIcon)
    }
}
