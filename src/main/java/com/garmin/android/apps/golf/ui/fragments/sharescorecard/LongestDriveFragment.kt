/*
 * Shows a share-scorecard card for one longest-drive shot. newInstance packs the scorecard, the
 * hole shot set, a (hole index, shot index) pair and an aerial flag into the fragment's arguments,
 * and onCreateView reads them back under the same keys. The course-name, hole-label and city/state
 * text views are filled from the scorecard's course snapshot. A ComposeView then renders a square,
 * rounded snapshot map of that single shot, and when the snapshot finishes it reports the aerial
 * flag to the optional OnShotMapListener.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.shotMap.data.createShotMarker
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotView
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotViewContext
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotterViewModel
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlin.Pair

class LongestDriveFragment : BaseGolfFragment() {
    /**
     * Always set in onCreateView before the compose content reads it.
     */
    private lateinit var shareScorecardDTO: ShareScorecardDTO
    private var holeShotsSetDTO: HoleShotsSetDTO? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_longest_drive, container, false)

        // The scorecard argument is required: if it is missing, the cast to the non-null type
        // throws.
        shareScorecardDTO = arguments?.getParcelable<ShareScorecardDTO>("SHARESCORECARD_DTO") as ShareScorecardDTO
        holeShotsSetDTO = arguments?.getParcelable<HoleShotsSetDTO>("HOLESHOTSSET_DTO")
        // The pair is (hole index, shot index), both zero-based. For example, (3, 0) labels the
        // hole as 4 and picks the first shot of holeShots[3].
        val longestShot: Pair<Int, Int> = arguments?.getSerializable("LONGEST_SHOT") as Pair<Int, Int>
        val holeIndex: Int = longestShot.first
        val shotIndex: Int = longestShot.second
        val isAerial: Boolean = arguments?.getBoolean("IS_AERIAL") ?: false

        // The course name may carry a second part after a '~' separator
        val courseLocationSplit = shareScorecardDTO.courseSnapshotItemDTO?.name?.split("~".toRegex())?.toTypedArray()
        val courseLocation = shareScorecardDTO.courseSnapshotItemDTO?.city
        val courseState = shareScorecardDTO.courseSnapshotItemDTO?.state

        // The name and hole-label views are filled only when a hole shot set was passed; otherwise
        // they keep their layout defaults.
        if (holeShotsSetDTO != null) {
            view.findViewById<TextView?>(R.id.course_links)?.let {
                // With exactly one '~', a name such as "Pine Hills ~ Westside" gives course_links
                // "Westside • <hole label>" and course_name "Pine Hills". Any other count of parts
                // goes to the else branch.
                if (courseLocationSplit!!.size == 2) {
                    it.text =
                        "${courseLocationSplit[1].trim()} • ${
                            getString(
                                R.string.golf_courses_hole_label,
                                holeIndex + 1
                            )
                        }"

                    val courseName = view.findViewById<TextView>(R.id.course_name)
                    courseName?.text = courseLocationSplit[0].trim()
                } else {
                    it.text = getString(
                        R.string.golf_courses_hole_label,
                        holeIndex + 1
                    )

                    val courseName = view.findViewById<TextView>(R.id.course_name)
                    // Joining with "~" restores the name exactly as stored, so "A~B~C" is shown
                    // unchanged and a name with no '~' passes straight through.
                    courseName?.text = courseLocationSplit.joinToString(separator = "~")
                }
            }
        }

        view.findViewById<TextView?>(R.id.course_location)?.let {
            // Both parts are needed. If either is null or empty, the whole line is hidden instead
            // of showing a partial location.
            if (courseLocation.isNullOrEmpty() || courseState.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                // The state is upper-cased, so city "Austin" with state "tx" is formatted with
                // "TX".
                it.text = getString(
                    R.string.golf_downloaded_course_city_state,
                    courseLocation,
                    courseState.uppercase()
                )
            }
        }

        view.findViewById<ComposeView>(R.id.shot_map)?.setContent {
            GolfTheme {
                val courseId = shareScorecardDTO.courseSnapshotItemDTO?.courseGlobalId?.toInt()
                val backNineCourseId = shareScorecardDTO.courseSnapshotItemDTO?.backNineCourseGlobalId?.toInt()
                // getOrNull makes an out-of-range hole or shot index yield null rather than throw,
                // which leaves the map box empty.
                val shots = holeShotsSetDTO?.holeShots?.getOrNull(holeIndex)?.shots
                val shot = shots?.getOrNull(shotIndex)

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(
                            RoundedCornerShape(
                                size = DefaultDimensions.radius.small
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // In inspection (preview) mode the box stays empty and no view models are
                    // created.
                    if (!LocalInspectionMode.current) {
                        if (shot != null && courseId != null) {
                            // Scoped to the activity with the default key, so the first call
                            // creates the instance with these factory arguments. Later calls in
                            // the same activity reuse that instance, whatever arguments they pass.
                            val roundViewModel = viewModel<ActivityRoundViewModel>(
                                viewModelStoreOwner = requireActivity(),
                                factory = ActivityRoundViewModel.Factory(
                                    courseId,
                                    backNineCourseId,
                                    shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.startTime
                                )
                            )
                            val shotMapSnapshotterViewModel = viewModel<ShotMapSnapshotterViewModel>()
                            // Keep the map unaffected by the user's font scale
                            CompositionLocalProvider(
                                LocalDensity provides Density(
                                    density = LocalDensity.current.density,
                                    fontScale = 1f
                                )
                            ) {
                                // Keyed on the shot, so the polylines are rebuilt only when the
                                // shot changes. Only the first element of each pair from
                                // buildPolylines is kept.
                                val paths = remember(shot) {
                                    ShotMapViewModel.buildPolylines(
                                        listOf(shot)
                                    ).map { it.first }
                                }
                                // createShotMarker may return null; listOfNotNull turns that into
                                // an empty marker list.
                                val markers = remember(shot) {
                                    listOfNotNull(shot.createShotMarker())
                                }
                                // Remembering the lambda keeps its identity stable across
                                // recompositions. The listener is read only when onDone fires, so
                                // whatever listener is set at that moment is the one called.
                                val toggleProjection: () -> Unit = remember(this@LongestDriveFragment, isAerial) {
                                    { onShotMapListener?.onShotMapToggled(isAerial) }
                                }
                                ShotMapSnapshotView(
                                    lines = paths,
                                    points = markers,
                                    viewModel = roundViewModel,
                                    mapZoom = courseId,
                                    mapStyle = shot.holeNumber?.toByte() ?: 1,
                                    includeRoute = isAerial,
                                    snapshotterViewModel = shotMapSnapshotterViewModel,
                                    viewContext = ShotMapSnapshotViewContext.ShareScorecard,
                                    onDone = toggleProjection
                                )
                            }
                        }
                    }
                }
            }
        }

        return view
    }

    fun interface OnShotMapListener {
        fun onShotMapToggled(toggled: Boolean)
    }

    /**
     * Null by default. The safe call in the onDone callback makes a null listener a no-op.
     */
    private var onShotMapListener: OnShotMapListener? = null

    companion object {
        /**
         * The bundle keys here must match the ones onCreateView reads. The dto argument may be
         * null, which leaves the name and hole-label views untouched and the map empty.
         */
        fun newInstance(
            shareScorecardDTO: ShareScorecardDTO,
            dto: HoleShotsSetDTO?,
            longestShot: Pair<Int, Int>,
            isAerial: Boolean
        ): LongestDriveFragment {
            val args = Bundle()
            args.putParcelable("SHARESCORECARD_DTO", shareScorecardDTO)
            args.putParcelable("HOLESHOTSSET_DTO", dto)
            args.putSerializable("LONGEST_SHOT", longestShot)
            args.putSerializable("IS_AERIAL", isAerial)
            val fragment = LongestDriveFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }
}
