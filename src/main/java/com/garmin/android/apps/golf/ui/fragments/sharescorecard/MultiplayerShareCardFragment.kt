/*
 * Shows a multiplayer round's share card inside a Compose view. onCreate reads the
 * ShareScorecardDTO from the fragment arguments and gets the view model scoped to the host
 * activity, so onCreate must run before the view is built because both lateinit fields are read
 * there. The Compose content turns the DTO into card data: course text lines, plus the players
 * split into those tied on the top score and everyone else. It then passes that data to
 * MultiplayerRoundShareCard together with a callback that sets the shared visibleLiveData to true.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.documentfile.provider.a_2
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.v3.activity.MultiplayerRoundShareCard
import com.garmin.android.apps.golf.v3.activity.data.PlayerShareScoringData
import com.garmin.android.apps.golf.v3.activity.data.toGolfScoringType
import com.garmin.android.apps.golf.v3.activity.viewmodels.MultiplayerShareCardData
import com.garmin.android.apps.golf.v3.activity.viewmodels.MultiplayerShareCardViewModel
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import java.util.Locale

class MultiplayerShareCardFragment :
    BaseGolfFragment(){

    /**
     * Set only in onCreate from the "SHARE_SCORECARD_DTO" argument. If the fragment has no
     * arguments at all, it stays unset and the first read in the Compose content throws.
     */
    private lateinit var shareScorecardDTO: ShareScorecardDTO
    /**
     * Obtained through the activity's ViewModelProvider, so the fragment shares this instance with
     * its host activity.
     */
    lateinit var multiplayerShareCardViewModel: MultiplayerShareCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle that lacks the DTO fails immediately here, not later during composition.
        arguments?.let { bundle ->
            shareScorecardDTO =
                bundle.getParcelable<ShareScorecardDTO>("SHARE_SCORECARD_DTO")
                    ?: throw IllegalArgumentException("ShareScorecardDTO is not provided!")
        }
        activity?.run {
            // Only assigned when the fragment is attached to an activity at this point.
            multiplayerShareCardViewModel = ViewModelProvider(requireActivity()).get(MultiplayerShareCardViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_multiplayer, container, false)

        val multiplayerView = view.findViewById<ComposeView>(R.id.multiplayer_view)
        // The card data is built inside the composable lambda without being remembered, so it is
        // rebuilt on every composition of this content.
        multiplayerView?.setContent {

            val shareCardData = multiplayerShareCardViewModel.buildShareCardData(
                GarminGolfApplication.appContext,
                shareScorecardDTO
            )

            GolfTheme {
                // Passing the function reference lets the card call back into the fragment.
                MultiplayerRoundShareCard(
                    shareCardData.oneGuest,
                    shareCardData.primaryText,
                    shareCardData.secondaryTexts,
                    shareCardData.roundWinners,
                    shareCardData.roundOtherPlayers,
                    ::fetchCaptureViewBitmap
                )
            }
        }

        return view
    }

    /**
     * Marks the card as shown, so the activity captures it again for its template.
     */
    private fun fetchCaptureViewBitmap() {
        multiplayerShareCardViewModel.visibleLiveData.value = true
    }

    /**
     * Builds the card data: course name and location, scoring type, the players with the top score
     * and the other players sorted by score.
     */
    private fun MultiplayerShareCardViewModel.buildShareCardData(
        context: Context,
        shareScorecardDTO: ShareScorecardDTO
    ): MultiplayerShareCardData {
        // Secondary lines are added in this order: the rest of the course name, the city and state
        // line, then the scoring type label. Each line is skipped when its data is missing.
        val secondaryTexts = ArrayList<String>()
        var roundWinners: List<PlayerShareScoringData> = emptyList()
        var primaryText = ""
        val courseSnapshotItemDTO = shareScorecardDTO.courseSnapshotItemDTO
        if (courseSnapshotItemDTO != null) {
            // The first part of the course name is the main text, the rest goes below it
            val nameParts = Regex("~").split(courseSnapshotItemDTO.name).toTypedArray()
            nameParts.getOrNull(0)?.let { primaryText = it }
            if (nameParts.size > 1) {
                // The remaining parts are joined back with "~". For example, "Pine
                // Hills~North~Front" gives the primary text "Pine Hills" and one secondary line
                // "North~Front".
                secondaryTexts.add(nameParts.drop(1).joinToString("~"))
            }
            val city = courseSnapshotItemDTO.city
            val state = courseSnapshotItemDTO.state
            // Both city and state must be present. The state is upper-cased with Locale.ROOT, so
            // the result does not depend on the device locale.
            if (city != null && state != null) {
                secondaryTexts.add(
                    context.getString(
                        R.string.golf_downloaded_course_city_state,
                        city,
                        state.uppercase(Locale.ROOT)
                    )
                )
            }
        }

        val oneGuest: Boolean
        val roundOtherPlayers: List<PlayerShareScoringData>
        val scorecard = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard
        if (scorecard != null) {
            // True only when there is exactly one guest round. A null guest list gives false.
            oneGuest = scorecard.guestRounds?.size == 1
            val scoringType = toGolfScoringType(scorecard.scoreType)
            if (scoringType != null) {
                // Scoring types are told apart by their position in GolfScoringType
                when (scoringType.ordinal) {
                    1 -> secondaryTexts.add(context.getString(R.string.golf_scorecards_stableford))
                    2 -> secondaryTexts.add(context.getString(R.string.golf_scorecards_match_play))
                    3 -> secondaryTexts.add(context.getString(R.string.golf_lbl_skins))
                    // Ordinals 0, 4 and 5 add no label. Any other ordinal throws.
                    0, 4, 5 -> a_2.w("Do nothing for type: ", scoringType.name, "MultiplayerShareCardViewModel")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            val players = ArrayList<PlayerShareScoringData>()
            // The signed-in player is listed only when both the profile id and the type score are
            // present. Their image is taken from the cached signed-in profile.
            val playerProfileId = scorecard.playerProfileId?.toLong()
            val typeScore = scorecard.typeScore
            if (playerProfileId != null && typeScore != null) {
                players.add(
                    PlayerShareScoringData(
                        playerProfileId,
                        UserBizMgr.getSignedInUserProfileImageLargeFromCache(),
                        scorecard.roundPlayerName ?: "-",
                        typeScore.toInt()
                    )
                )
            }
            scorecard.guestRounds?.forEachIndexed { index, guestRound ->
                // A guest's score is the sum of the hole scores
                val guestScore = guestRound.holes?.sumOf { hole -> hole.typeScore?.toInt() ?: 0 } ?: 0
                // Guests get no image and use their list index as id. A guest with no holes, or
                // holes without scores, scores 0.
                players.add(PlayerShareScoringData(index.toLong(), null, guestRound.name ?: "-", guestScore))
            }

            // topScore is null when no player was added, and both lists then stay empty.
            val topScore = players.maxOfOrNull { it.typeScore }
            // Every player tied on the top score becomes a winner. For example, scores 38, 41 and
            // 41 give two winners (the 41s) and others [38].
            val (winners, others) = players.partition { it.typeScore == topScore }
            roundWinners = winners
            // The remaining players are ordered from highest score to lowest.
            roundOtherPlayers = others.sortedByDescending { it.typeScore }
        } else {
            // Without a scorecard, oneGuest is true and both player lists are empty.
            oneGuest = true
            roundOtherPlayers = emptyList()
        }

        return MultiplayerShareCardData(oneGuest, primaryText, secondaryTexts, roundWinners, roundOtherPlayers)
    }
}
