package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView
import kotlinx.coroutines.launch

/**
 * Help for the club track screens: the shot overview or the performance stats, with the beginner
 * banner (rounds left out of the stats while beginner features are on), the beginner golfer block
 * and the link to the strokes-gained article.
 */
class ClubTrackHelpActivity : BaseGolfActivity() {

    companion object {
        private const val EXTRA_HELP_TYPE = "extra.help.type"
        private const val EXTRA_LAST_JR_SCORECARD_DATE = "extra.last.jr.scorecard.date"

        /**
         * helpType is "SHOT_OVERVIEW" or "PERFORMANCE_STATS"; juniorFeaturesEnabled is the date of
         * the last beginner scorecard as the stats service gives it, or null.
         */
        @JvmStatic
        fun start(context: Context, helpType: String, juniorFeaturesEnabled: String?) {
            val intent = Intent(context, ClubTrackHelpActivity::class.java)
            intent.putExtra(EXTRA_HELP_TYPE, helpType)
            intent.putExtra(EXTRA_LAST_JR_SCORECARD_DATE, juniorFeaturesEnabled)
            context.startActivity(intent)
        }
    }

    /** The views of the help layout that the screen updates. */
    internal class Binding(root: View) {
        val infoBanner: InfoBannerView = root.findViewById(R.id.info_banner)
        val beginnerGolferBlock: View = root.findViewById(R.id.beginner_golfer_block)
        val strokesGainedLink: TextView = root.findViewById(R.id.strokes_gained_link)
    }

    internal lateinit var binding: Binding

    internal val settingsDataStore: Lazy<SettingsDataStore> = lazy { SettingsDataStore(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(setContentFrame(R.layout.activity_clubtrack_help))
        val helpType = intent.getStringExtra(EXTRA_HELP_TYPE)
        setToolbarTitle(
            if (helpType == "PERFORMANCE_STATS") R.string.lbl_performance_stats else R.string.golf_lbl_shot_overview
        )
        binding.strokesGainedLink.setOnClickListener(ClubTrackClickListener(this, 1))
        if (helpType == "PERFORMANCE_STATS") {
            showPerformanceStatsHelp(intent.getStringExtra(EXTRA_LAST_JR_SCORECARD_DATE))
        } else {
            binding.infoBanner.visibility = View.GONE
            binding.beginnerGolferBlock.visibility = View.GONE
        }
    }

    private fun showPerformanceStatsHelp(lastJrScorecardDate: String?) {
        updateBeginnerGolferBlockVisibility()
        val bannerKey = lastJrScorecardDate
        if (bannerKey != null) {
            lifecycleScope.launch { collectBeginnerBannerWhileStarted(bannerKey) }
        } else {
            binding.infoBanner.visibility = View.GONE
        }
    }

    /** The banner's close: stores the dismissal, so the banner stays hidden for a day. */
    fun onBeginnerBannerClosed() {
        lifecycleScope.launch { setBeginnerAlertDismissalDate() }
    }
}
