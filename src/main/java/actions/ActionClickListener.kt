package actions

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardCommentsActivity
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity
import com.garmin.android.apps.golf.ui.fragments.dialog.DeclineTournamentDialogFragment
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LeaderboardFragment

/**
 * The leaderboard screen's button clicks, told apart by [kind]: 0 the decline button, 1 the
 * comments badge, 2 the owner's edit button, any other the highlighted (current player's) row.
 * Written from LeaderboardFragment's calls and the request codes its onActivityResult handles:
 *
 * - decline opens DeclineTournamentDialogFragment for this tournament, its target this fragment
 *   under 1100 (the dialog answers 1101 with the decline's request code), as the upcoming events
 *   list does;
 * - comments opens LeaderboardCommentsActivity on this leaderboard ("extra.leaderboard");
 * - edit opens TournamentSettingsActivity in edit mode ("isModeCreate" false, the tournament under
 *   "extra.tournament.dto"), for a result under 2000 ("update.tournament.data");
 * - the highlighted row opens the clicked row's scorecard, as a touch on the pinned row does.
 *
 * The tournament is the fragment's leaderboard with its invitees.
 */
class ActionClickListener(
    private val fragment: LeaderboardFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = DeclineTournamentDialogFragment()
                dialog.setTargetFragment(fragment, 1100)
                val args = Bundle(1)
                args.putParcelable("extra.tournament", tournament())
                dialog.arguments = args
                dialog.show(fragment.requireActivity().supportFragmentManager, "DeclineTournamentDialog")
            }
            1 -> {
                val intent = Intent(fragment.requireActivity(), LeaderboardCommentsActivity::class.java)
                intent.putExtra("extra.leaderboard", fragment.leaderboard)
                fragment.startActivity(intent)
            }
            2 -> {
                val intent = Intent(fragment.requireActivity(), TournamentSettingsActivity::class.java)
                intent.putExtra("isModeCreate", false)
                intent.putExtra("extra.tournament.dto", tournament())
                fragment.startActivityForResult(intent, 2000)
            }
            else -> {
                val adapter = fragment.adapter ?: return
                val position = adapter.clickedIndex
                val standing = adapter.getItem(position)
                fragment.onScorecardClicked(position, standing?.scorecardId ?: -1L)
            }
        }
    }

    private fun tournament(): TournamentDTO = TournamentDTO().apply {
        leaderboard = fragment.leaderboard
        invitees = fragment.invitees
    }
}
