/*
 * Shows every launch metric for a single shot, using the shot and the distance, elevation and
 * speed units passed in the starting intent. onCreate reads those extras and puts the shot into
 * the current-shot view model. It moves the state view model to the full data page and copies the
 * saved list of displayed metric ids from preferences into that state. The metrics are drawn by a
 * fragment loaded into the swing metric container, and this activity answers its gateway calls by
 * opening explain or customize bottom sheets. A back press collapses the customize sheet and
 * closes the screen.
 */
package com.garmin.android.apps.golf.ui.activities.golfsim

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoGateway
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.adapters.golfSim.SolriNoStatAdapter
import com.garmin.android.apps.golf.ui.fragments.solrino.FullDataSolriNoFragment
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoCustomizeStatsBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.SolriNoExplainStatsBottomSheet
import com.garmin.android.apps.golf.util.Units
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Also receives taps from the customize stats list, because onCreate registers this activity as
 * that adapter's click listener.
 */
@StabilityInferred(parameters = 0)
class FullStatsViewActivity : BaseGolfActivity(), ISolriNoGateway, SolriNoStatAdapter.onMetricItemClick {

    lateinit var toolbar: View
    lateinit var explainStatsCloseButton: View
    lateinit var customizeDataCloseButton: View
    lateinit var customizeStatsRecyclerView: RecyclerView
    lateinit var explainStatsBottomSheet: RelativeLayout
    lateinit var customizeDataBottomSheet: RelativeLayout
    /**
     * Replaced by the state observer registered in onCreate each time a non-null state is emitted.
     */
    private var solriNoState: SolriNoStateDTO = SolriNoStateDTO()
    /**
     * Stays null if the intent carries no shot extra, and that null is still written into the view
     * model's launch data.
     */
    var shotToShow: FullLaunchDataDTO? = null
    lateinit var explainStatsBottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * The back callback reads this lateinit behavior, so onCreate must assign it before any back
     * press is handled.
     */
    lateinit var changeMetricItemBottomSheetBehavior: BottomSheetBehavior<View>

    private val currentShotViewModel: CurrentShotViewModel by viewModels<CurrentShotViewModel>()

    private val solriNoStateViewModel: SolriNoStateViewModel by viewModels<SolriNoStateViewModel>()


    private lateinit var changeMetricAdapter: SolriNoStatAdapter

    private var explainStatsSheet: SolriNoExplainStatsBottomSheet? = null
    private var customizeStatsSheet: SolriNoCustomizeStatsBottomSheet? = null

    /**
     * Created enabled, so from onCreate onward it handles every back press instead of the default
     * behavior.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            changeMetricItemBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            finish()
        }
    }


    /**
     * These defaults hold only until onCreate overwrites them from the intent; elevationUnit
     * starts as METER because it copies distanceUnit at construction.
     */
    override var distanceUnit: Units.LengthUnit = Units.LengthUnit.METER
    private var elevationUnit: Units.LengthUnit = distanceUnit
    override var speedUnit: Units.SpeedUnit = Units.SpeedUnit.KMPH

    /**
     * This screen holds no player clubs, so every id reports -1.
     */
    override fun getClubTypeId(clubId: Long?): Int = -1
    /**
     * Builds a new explain sheet on every call and passes the metric's string form under
     * EXTRA_METRIC_TO_EXPLAIN. The isDestroyed check avoids committing the show transaction on a
     * destroyed fragment manager.
     */
    override fun setSelectedStat(metric: SolriNoStat) {
        val extras = Bundle()
        extras.putString("EXTRA_METRIC_TO_EXPLAIN", metric.toString())
        explainStatsSheet = SolriNoExplainStatsBottomSheet()
        explainStatsSheet?.arguments = extras

        explainStatsSheet?.let {
            if (!supportFragmentManager.isDestroyed)  it.show(
                supportFragmentManager,
                "DRExplainStatsBTSheet"
            )
        }
    }

    /**
     * Opens a new customize sheet for the given metric, passed as its string form under
     * EXTRA_METRIC, with the same destroyed-manager guard as the explain sheet.
     */
    override fun removeStat(metric: SolriNoStat) {
        val bundle = Bundle()
        bundle.putString("EXTRA_METRIC", metric.toString())

        customizeStatsSheet = SolriNoCustomizeStatsBottomSheet()
        customizeStatsSheet?.arguments = bundle

        customizeStatsSheet?.let {
            if (!supportFragmentManager.isDestroyed)
                it.show(supportFragmentManager, "DRCustomStatsBTSheet")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentFrame(R.layout.activity_full_stats_view)
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)


        // All three unit extras must be present: a missing one yields null, and the cast to a
        // non-null unit type then throws.
        intent?.let {
            distanceUnit = it.getSerializableExtra("extra.golf.unit.preference") as Units.LengthUnit
            elevationUnit =  it.getSerializableExtra("extra.golf.elevation.unit.preference") as Units.LengthUnit
            speedUnit = it.getSerializableExtra("extra.golf.speed.unit.preference") as Units.SpeedUnit
            shotToShow =  it.getParcelableExtra("extra.shot.to.show")
        }
        toolbar = findViewById<View>(R.id.toolbar)
        explainStatsCloseButton = findViewById(R.id.explain_stats_close_button)
        customizeDataCloseButton = findViewById(R.id.customize_data_close_button)
        customizeStatsRecyclerView = findViewById(R.id.customize_stats_recycler_view)
        explainStatsBottomSheet = findViewById(R.id.explainStatsBottomSheet)
        customizeDataBottomSheet = findViewById(R.id.customizeDataBottomSheet)

        with(currentShotViewModel) {
            // no-op observer keeps the shot data active
            launchData.observe(this@FullStatsViewActivity, { })
            // Because the view model is scoped to the activity, any fragment that gets the same
            // activity-scoped model reads this shot.
            launchData.value = shotToShow
        }

        with(solriNoStateViewModel) {
            // keep the latest driving range state
            state.observe(this@FullStatsViewActivity, { it?.let { newState -> solriNoState = newState } })
            // Switches the shared state to the full data page before the metric fragment is loaded
            // below.
            updatePage(SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW)
        }

        toolbar.visibility = View.GONE

        val explainStatsHeader: TextView = findViewById(R.id.explain_stats_bottom_sheet_header)
        val explainStatsDescriptor: TextView = findViewById(R.id.explain_stats_description)
        val explainStatsImage: ImageView = findViewById(R.id.explain_stats_image)
        val customizeStatsScrollView: NestedScrollView = findViewById(R.id.customize_stats_scroll_view)


        explainStatsBottomSheetBehavior = BottomSheetBehavior.from(explainStatsBottomSheet)
        changeMetricItemBottomSheetBehavior = BottomSheetBehavior.from(customizeDataBottomSheet)


        // With this flag set, neither sheet adds the system gesture inset to its collapsed height.
        explainStatsBottomSheetBehavior.setGestureInsetBottomIgnored(true)
        changeMetricItemBottomSheetBehavior.setGestureInsetBottomIgnored(true)

        explainStatsCloseButton.setOnClickListener {
            explainStatsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        customizeDataCloseButton.setOnClickListener {
            changeMetricItemBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        changeMetricAdapter =
            SolriNoStatAdapter(this)
        // Taps on list rows arrive in onItemClick below.
        changeMetricAdapter.mMetricItemClickListener = this
        customizeStatsRecyclerView.layoutManager = LinearLayoutManager(this)
        customizeStatsRecyclerView.adapter = changeMetricAdapter

        val prefsCache: SharedPreferences = PreferencesCacheHelper.getPreferencesByName(
            "training_"
        )

        val metricIdListText = prefsCache.getString(
            PreferencesCacheHelper.getStringResource(R.string.pref_key_training_mode_full_stats),
            null
        )
        // Example: a stored " 3, 7,12" becomes "3,7,12" after trim and space removal, then splits
        // into the ids 3, 7 and 12. An empty piece, such as one left by a trailing comma, makes
        // toInt throw a NumberFormatException. No stored value skips this block.
        metricIdListText?.let {
            val metricIdList = it.trim()
                .replace(" ", "")
                .split(",")
                .map { it.toInt() }
                .toIntArray()

            // If the state has no value yet, currentState is null, the ids are not stored, and
            // null is written back. The state observer above ignores that null.
            val currentState = solriNoStateViewModel.state.value
            currentState?.displayedDataIds = metricIdList
            // Reassigning the value notifies the state observers, including the one that refreshes
            // solriNoState.
            solriNoStateViewModel.state.value = currentState
        }

        Bundle().let {
            // Asks the metric fragment to show its close button.
            it.putBoolean("extra.with.close.button", true)
            val launchDataFragment = FullDataSolriNoFragment()
            launchDataFragment.arguments = it
            loadFragment(
                launchDataFragment,
                R.id.swing_metric_base, false, null
            )
        }
    }

    /**
     * Ignores both positions and only collapses the customize sheet.
     */
    override fun onItemClick(groupPos: Int, childPos: Int) {
        val fragments = supportFragmentManager.fragments
        changeMetricItemBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Reports the elevation unit read from the intent as the preferred length unit, while
     * distanceUnit is exposed separately.
     */
    override fun getPreferredLengthUnit(): Units.LengthUnit {
        return elevationUnit
    }

    companion object {
        const val defaultValue:Int = 0
    }

}
