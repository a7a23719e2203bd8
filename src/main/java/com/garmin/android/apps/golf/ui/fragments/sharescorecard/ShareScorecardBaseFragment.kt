/*
 * Fills the shared parts of a share-scorecard image from the arguments the fragment receives.
 * onCreate reads the scorecard DTO and score type, lowercases the scorecard's scoring type and,
 * for scramble rounds only, fetches a view model scoped to the host activity. assignCommonValue
 * then writes course name, location, strokes, to-par score and scoring-type label into the view it
 * is given, and for scramble renders the player row in a ComposeView. It relies on the fields set
 * in onCreate, so it must run after onCreate. onViewCreated adds a one-shot layout listener that
 * lines the score container up with the strokes text.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.golf.v3.activity.tournament.MultiPlayerView
import com.garmin.android.apps.golf.v3.activity.viewmodels.ScrambleShareCardViewModel
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import util.helpers.MiscHelpers
import okhttp3.internal.toImmutableList
import java.util.Locale

abstract class ShareScorecardBaseFragment : BaseGolfFragment() {

    /**
     * Set in onCreate from the fragment arguments; scrambleViewModel stays null unless the scoring
     * type is "scramble".
     */
    var shareScorecardDTO: ShareScorecardDTO? = null
    var scoreType: ShareScorecardActivity.ScoreType? = null
    var scoringTypeName: String? = null
    var scrambleViewModel: ScrambleShareCardViewModel? = null

    /**
     * Helper function to assign the values common to the custom share images
     */
    fun assignCommonValue(view: View, compactLayout: Boolean) {
        val scoreCardDetailsDTO = shareScorecardDTO?.scorecardDetailsItemJsonDTO
        // Splitting on "~" gives two parts for a name such as "Oak Hill ~ East", used below as
        // name and links; a name without "~" gives one part, and a missing name leaves this null,
        // which throws at the size check.
        val courseName = shareScorecardDTO?.courseSnapshotItemDTO?.name?.split("~")?.toTypedArray()
        // toString on a null chain yields the text "null", which is why the checks below compare
        // against "null" as well as "0".
        var strokes = scoreCardDetailsDTO?.scorecardStats?.round?.strokes.toString()

        // Null when the fragment has no activity, which leaves the gross score null.
        val formattedDifferenceFromPar = activity?.let {
            // Par is the per-hole value times holes completed, missing values counting as 0; for
            // example 4 times 9 holes gives 36, and a score of 40 passes 4 to formatToPar.
            val personalPar = (shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecard?.personalPar
                ?: 0) * (shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecard?.holesCompleted
                ?: 0)
            GolfUtility.formatToPar(
                it,
                shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.scoreWithoutHandicap?.toInt()
                    ?.minus(personalPar)
            )
        }

        val city = shareScorecardDTO?.courseSnapshotItemDTO?.city
        val state = shareScorecardDTO?.courseSnapshotItemDTO?.state
        var score: String?

        if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
            val netStrokes = scoreCardDetailsDTO?.scorecardStats?.round?.handicappedStrokes.toString()
            score = activity?.let {
                GolfUtility.formatToPar(
                    it,
                    scoreCardDetailsDTO?.scorecardStats?.round?.scoreWithHandicap
                )
            }
            // Net strokes and the handicapped to-par value are used only when handicapped strokes
            // exist and are nonzero; otherwise gross strokes stay and the gross to-par value
            // replaces the net one.
            if (netStrokes != "0" && netStrokes != "null") {
                strokes = netStrokes
            } else {
                score = formattedDifferenceFromPar
            }
        } else {
            score = formattedDifferenceFromPar
            // Gross scores hide the net label.
            view.findViewById<TextView>(R.id.net_label)?.visibility = View.GONE
        }

        // With exactly two parts the second is shown as links and the first as name; any other
        // count, such as "A~B~C", hides links and shows the parts rejoined as the full name.
        if (courseName!!.size == 2) {
            view.findViewById<TextView>(R.id.course_links)?.text =
                courseName[1]?.trim().toString()
            view.findViewById<TextView>(R.id.course_name)?.text =
                courseName[0]?.trim().toString()
        } else {
            view.findViewById<TextView>(R.id.course_links).visibility = View.GONE
            view.findViewById<TextView>(R.id.course_name)?.text =
                courseName.joinToString("~")
        }

        view.findViewById<TextView>(R.id.course_location)?.apply {
            // Location appears only when both city and state are non-empty; the state is
            // uppercased with Locale.ROOT so the result does not depend on the device locale.
            if (city.isNullOrEmpty() || state.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text =
                    getString(
                        R.string.golf_downloaded_course_city_state,
                        city,
                        state.uppercase(Locale.ROOT)
                    )
            }
        }

        // Zero or missing strokes, checked after any net substitution, show "-" for both values,
        // so the score reads "(-)".
        if (strokes == "0" || strokes == "null") {
            score = "-"
            strokes = "-"
        }

        view.findViewById<TextView>(R.id.strokes_value)?.text = strokes
        view.findViewById<TextView>(R.id.score_value)?.text = "($score)"

        view.findViewById<TextView>(R.id.scoring_type)?.let {
            // Matches the lowercased names from onCreate; any other or null type leaves the label
            // empty.
            it.text = when (scoringTypeName) {
                "stroke_play" -> getString(R.string.golf_scorecards_stroke_play)
                "match_play" -> getString(R.string.golf_scorecards_match_play)
                "scramble" -> getString(R.string.golf_scorecards_scramble)
                "stableford" -> getString(
                    R.string.golf_scorecards_stableford
                )
                "skins_game" -> getString(
                    R.string.golf_scorecards_skins_game
                )
                else -> ""
            }
        }

        if (scoringTypeName == "scramble") {
            // Without the view model the player row is not drawn and the method ends here.
            val model = scrambleViewModel ?: return
            view.findViewById<ComposeView>(R.id.compose_multi_player_view)?.setContent {
                GolfTheme {
                    // The signed-in player first, followed by the guests of the round
                    val players = mutableListOf(
                        MultiPlayerViewData(
                            scoreCardDetailsDTO?.scorecard?.roundPlayerName ?: "",
                            UserBizMgr.getSignedInUserProfileImageLargeFromCache()
                        )
                    ).apply {
                        // Guests follow the signed-in player and carry only a name, no image.
                        scoreCardDetailsDTO?.scorecard?.guestRounds?.let {
                            addAll(it.map { guest -> MultiPlayerViewData(guest.name) })
                        }
                    }.toImmutableList()
                    // The compact layout overrides the medal colours and text styles. The other
                    // layout keeps the defaults of MultiPlayerView. The compact background, value
                    // colour and label style are the theme's card surface, main content colour and
                    // medium label (placeholder: no file states its value).
                    if (compactLayout) {
                        // The player count is the list size, so one signed-in player plus three
                        // guests gives 4.
                        MultiPlayerView(
                            players = players.toImmutableList(),
                            rank = 0,
                            playerCount = players.size,
                            backgroundColor = Gds.colors.surface.container,
                            textColor = Color(0xFFDE5D0D),
                            titleStyle = DefaultType.labelMedium.copy(color = MiscHelpers.getThemeColor()),
                            valueStyle = DefaultType.labelMedium.copy(color = Gds.colors.content.primary),
                            displaySelf = true,
                            showNameIfUser = false,
                            onImageClick = { }
                        )
                    } else {
                        MultiPlayerView(
                            players = players.toImmutableList(),
                            rank = 0,
                            playerCount = players.size,
                            displaySelf = true,
                            showNameIfUser = false,
                            onImageClick = { }
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts are to non-null types, so a missing argument makes the cast throw instead of
        // leaving the field null.
        shareScorecardDTO =
            arguments?.getParcelable<ShareScorecardDTO>("SHARESCORECARD_DTO") as ShareScorecardDTO
        scoreType =
            arguments?.getSerializable("SCORE_TYPE") as ShareScorecardActivity.ScoreType
        scoringTypeName =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecard?.scoreType?.lowercase(
                Locale.ROOT
            )
        if (scoringTypeName == "scramble") {
            // Scoping to the host activity makes this the same instance any other holder of that
            // activity's provider gets.
            scrambleViewModel =
                ViewModelProvider(requireActivity()).get(ScrambleShareCardViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scoreValue = view.findViewById<View>(R.id.strokes_value)
        val scoreBaseline = view.findViewById<View>(R.id.score_container)

        // Only layouts that contain both views get the adjustment; the casts require
        // score_container to be a LinearLayout and strokes_value a TextView.
        if (scoreValue != null && scoreBaseline != null) {
            val logo = scoreBaseline as LinearLayout

            val value = scoreValue as TextView

            value.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the adjustment run once, on the first
                    // layout pass, when the paint metrics apply to the laid-out text.
                    value.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                    // Pull the container down by the text descent so the score sits on its baseline.
                    value.paint?.let { paint ->
                        val descent = paint.descent()
                        val params = logo.layoutParams as ViewGroup.MarginLayoutParams
                        // The margin is the negated descent truncated to whole pixels, for example
                        // a descent of 12.6 gives -12; assigning layoutParams again makes the
                        // container lay out with the new margin.
                        params.bottomMargin = -descent.toInt()
                        logo.layoutParams = params
                    }
                }
            })
        }
    }
}
