/*
 * Shows three launch statistics in top, middle and bottom slots, each a header and value pair.
 * onViewCreated binds the nine views, observes the activity-scoped shot and state view models, and
 * attaches click and long-click listeners tagged with slot indices 0 to 2. configureStats sends
 * stats entry i to slot i. There configureStat resolves a unit label from the gateway's unit
 * settings and posts a StatTextUpdater to fill in the views. The slot index is the key shared by
 * the stats array, configureStats and the listeners.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.debug

class BigDataSolriNoFragment : SolriNoBaseFragment() {

    lateinit var launchData: FullLaunchDataDTO

    // "BIG DATA" SCREEN ELEMENTS
    private lateinit var topStat: LinearLayout
    private lateinit var topHeader: TextView
    private lateinit var topValue: TextView
    private lateinit var middleStat: LinearLayout
    private lateinit var middleHeader: TextView
    private lateinit var middleValue: TextView
    private lateinit var bottomStat: LinearLayout
    private lateinit var bottomHeader: TextView
    private lateinit var bottomValue: TextView


    // The first three stats, shown top to bottom
    @JvmField
    var stats: Array<SolriNoStat> =
        Array<SolriNoStat>(3) { SolriNoStat.values()[it] }

    companion object {
        private const val TAG = "BigDataDRFragment"
    }


    /**
     * Reads the label from stat.labelRes, which is null if the fragment has no context, and reads
     * the current value text only to log it. The unit label is built only when the distance,
     * preferred length and speed units are all non-null; otherwise units stays null and is passed
     * on as null. Example: if speedUnit is null, getUnitLabel is never called.
     */
    fun configureStat(
        layout: LinearLayout,
        header: TextView,
        value: TextView,
        stat: SolriNoStat,
        launchData: FullLaunchDataDTO
    ) {
        val statHeader = context?.getString(stat.labelRes)
        val unitText = stat.unitType
        val statValue = value.text
        debug(TAG, "configureBigStatsLabels : stat.displayText=$statHeader stat.unit=$unitText, value=$statValue")
        val lengthUnits = mIDRGateway.distanceUnit
        val secondaryLengthUnits = mIDRGateway.getPreferredLengthUnit()
        val speedUnits = mIDRGateway.speedUnit
        val units: String? = if (lengthUnits != null && secondaryLengthUnits != null && speedUnits != null) {
            SolriNoStatMetricFormattingUtil.getUnitLabel(lengthUnits, secondaryLengthUnits, speedUnits, stat.unitType)
        } else {
            null
        }
        // Posting defers the update to the UI thread's queue, so the views are written after this
        // method returns rather than inside it; the raw unit values travel along with the label.
        header.post (
            StatTextUpdater(
                 this,
                 stat,
                 units,
                 launchData,
                 lengthUnits,
                 secondaryLengthUnits,
                 speedUnits,
                 header,
                 value,
                 layout
                )
        )
    }

    /**
     * Needs onViewCreated to have bound the views first; called earlier, the lateinit fields
     * throw. Entries beyond index 2 match no branch and are skipped.
     */
    fun configureStats(launchData: FullLaunchDataDTO) {
        stats.forEachIndexed { index, stat ->
            when (index) {
                0 -> {
                    configureStat(topStat, topHeader, topValue, stat, launchData)
                }
                1 -> {
                    configureStat(middleStat, middleHeader, middleValue, stat, launchData)
                }
                2 -> {
                    configureStat(bottomStat, bottomHeader, bottomValue, stat, launchData)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_big_data_view_tm,
            container, false) ?: super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topStat = view.findViewById(R.id.top_stat)
        topHeader = view.findViewById(R.id.top_header)
        topValue = view.findViewById(R.id.top_value)

        middleStat = view.findViewById(R.id.middle_stat)
        middleHeader = view.findViewById(R.id.middle_header)
        middleValue = view.findViewById(R.id.middle_value)

        bottomStat = view.findViewById(R.id.bottom_stat)
        bottomHeader = view.findViewById(R.id.bottom_header)
        bottomValue = view.findViewById(R.id.bottom_value)

        // Both observers are tied to the fragment's view lifecycle, so they stop when the view is
        // destroyed; the integer argument separates the launch-data handler (0) from the state
        // handler (1).
        val launchDataCallback = BigDataSolriNoCallback(this, 0)
        mCurrentShotViewModel.launchData.observe(viewLifecycleOwner) { launchDataCallback(it) }
        val bigDataStateCallback = BigDataSolriNoCallback(this, 1)
        mSolriNoStateViewModel.state.observe(viewLifecycleOwner) { bigDataStateCallback(it) }


        // Indices 0, 1 and 2 match the stats positions that configureStats uses for the top,
        // middle and bottom slots.
        topStat.setOnClickListener(BigDataStatClickListener(
            this,
            0))
        topStat.setOnLongClickListener(BigDataStatLongClickListener(this,
            0
        ))

        middleStat.setOnClickListener(BigDataStatClickListener(this,
            1))
        middleStat.setOnLongClickListener(BigDataStatLongClickListener(this,
             1
         ))

        bottomStat.setOnClickListener(BigDataStatClickListener(this,
            2))
        bottomStat.setOnLongClickListener(BigDataStatLongClickListener(this,
            2
        ))

    }
    

}
