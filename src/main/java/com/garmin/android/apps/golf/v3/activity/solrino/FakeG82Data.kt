package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.internal.StabilityInferred
import org.joda.time.DateTime

@StabilityInferred(parameters = 0)
object FakeG82Data {
    /**
     * Evaluated once, on first access to the object, so every reader sees the same instant for the
     * life of the process.
     */
    val timestamp = DateTime.now()

    /**
     * Entries without an explicit tempo range go through the secondary constructor and get 1f to
     * 3f. Only the PUTTING entries pass their own range.
     */
    val fakeDataList = listOf(
        FakeData(
            "DRIVING_RANGE",
            15,
            6,
            listOf(91.44f), // single distance target
            null, // no tempo target
            "driving range - single distance target"
        ),
        FakeData(
            "DRIVING_RANGE",
            100,
            10,
            listOf( // multiple distance targets
                91.44f,
                164.592f,
                265.176f
            ),
            null, // no tempo target
            "driving range - multiple distance targets"
        ),
        FakeData(
            "DRIVING_RANGE",
            10,
            1,
            null, // no distance target
            listOf( // single tempo target
                0.9 to 0.3
            ),
            "driving range - single tempo target"
        ),
        FakeData(
            "DRIVING_RANGE",
            50,
            5,
            null, // no distance target
            listOf( // multiple tempo targets
                0.9 to 0.3,
                1.2 to 0.4
            ),
            "driving range - multiple tempo targets"
        ),
        FakeData(
            "DRIVING_RANGE",
            75,
            8,
            listOf( // multiple distance targets
                91.44f,
                164.592f,
                265.176f
            ),
            listOf( // multiple tempo targets
                0.9 to 0.3,
                1.2 to 0.4
            ),
            "driving range - multiple distance and tempo targets"
        ),
        FakeData(
            "CLUB_EVALUATION",
            50, // total number of shots
            5,
            null, // no distance target
            null, // no tempo target
            "bag mapping - from Figma"
        ),
        FakeData(
            "CLUB_EVALUATION",
            60, // total number of shots
            30, // worst case number of clubs
            null, // no distance target
            null, // no tempo target
            "bag mapping - worst case number of clubs"
        ),
        FakeData(
            "PUTTING",
            15,
            1, // 15 shots with one putter
            listOf( // single distance target
                4.572f
            ),
            listOf( // tempo guidance targets
                0.9 to 0.3,
                1.2 to 0.4
            ),
            1.55f to 2.45f,
            "putting - single distance target, single putter, tempo is good"
        ),
        FakeData(
            "PUTTING",
            60,
            2, // two putters at a time
            listOf(
                3.048f,
                4.572f,
                6.096f
            ),
            listOf( // tempo guidance targets
                0.9 to 0.3,
                1.2 to 0.4
            ),
            0.1f to 4.0f,
            "putting - multiple distance targets, two putters, tempo slow for one and fast for other"
        )
    )

    /**
     * A null targetDistances or targetSwingTimes means the case has no target of that kind, as
     * opposed to an empty target list.
     */
    data class FakeData(
        val solriNoType: String,
        val numberOfShots: Int,
        val numberOfClubs: Int,
        val targetDistances: List<Float>?,
        val targetSwingTimes: List<Pair<Double, Double>>?,
        val tempoMinMax: Pair<Float, Float>,
        val useCase: String
    ) {
        // This is an exact, case-sensitive match, so any other spelling of the type gives false.
        val isPutting = solriNoType == "PUTTING"

        // This constructor supplies the default tempo range of 1f to 3f. In the primary
        // constructor tempoMinMax comes before useCase, so positional calls must keep that order.
        constructor(
            solriNoType: String,
            numberOfShots: Int,
            numberOfClubs: Int,
            targetDistances: List<Float>?,
            targetSwingTimes: List<Pair<Double, Double>>?,
            useCase: String
        ) : this(solriNoType, numberOfShots, numberOfClubs, targetDistances, targetSwingTimes, 1f to 3f, useCase)
    }
}
