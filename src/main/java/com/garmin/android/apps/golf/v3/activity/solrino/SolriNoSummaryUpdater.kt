/*
 * Computes summary statistics for each group of shot rows and writes them into a Compose snapshot
 * map. For each group, run keeps only the rows whose shot number is in selectedShotNumbers. For
 * each header type it then collects that column's non-null values and stores their mean and
 * population standard deviation as AVERAGE and CONSISTENCY.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData

import java.util.ArrayList

import kotlin.math.pow
import kotlin.math.sqrt

internal class SolriNoSummaryUpdater(
    val groups: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
    val headerTypes: List<HeaderType>,
    val summaries: SnapshotStateMap<Any?, Map<HeaderType, Map<SummaryRowType, Double?>>>,
    val selectedShotNumbers: Set<Int>
) {
    /**
     * An empty list gives null, so a column with no selected values shows no average. For example,
     * 2, 4, 6 give 4.0.
     */
    private fun average(values: ArrayList<Number>): Double? {
        return if (values.isEmpty()) {
            null
        } else {
            values.sumOf { it.toDouble() } / values.size
        }
    }
    /**
     * The sum of squares is divided by n, not n-1. For example, 2, 4, 6 have variance 8/3, which
     * gives about 1.63. A single value gives 0.0.
     */
    private fun standardDeviation(values: ArrayList<Number>): Double? {
        if (values.isEmpty()) return null
        val avg = average(values) ?: 0.0
        val variance = average(ArrayList(values.map { (it.toDouble() - avg).pow(2) })) ?: 0.0
        return sqrt(variance)
    }

    suspend fun run() {
        for ((groupHeader, rows) in groups) {
            val groupSummary =
                mutableMapOf<HeaderType, Map<SummaryRowType, Double?>>()

            // If no shots are selected, every column gets null for both statistics.
            val selectedRows = rows.filter { it.shotNumber in selectedShotNumbers }

            headerTypes.forEach { headerType ->
                val (average, deviation) =
                    if (headerType == HeaderType.DISTANCE_TARGET) {
                        // Target distance comes from its own row field, not from
                        // headerToRawMetricValues.
                        val distances =
                            selectedRows
                                .map { it.distanceTarget }
                                .filterNotNull()
                                .map { it.toDouble() }
                        average(ArrayList(distances)) to
                            standardDeviation(ArrayList(distances))
                    } else if (headerType.key != null) {
                        val metricValues =
                            selectedRows
                                .map { it.headerToRawMetricValues[headerType] }
                                .filterNotNull()
                                .toList()
                                .map { it.toDouble() }
                        average(ArrayList(metricValues)) to
                            standardDeviation(ArrayList(metricValues))
                    } else {
                        // Metrics not shown in summary for this column
                        null to null
                    }
                groupSummary[headerType] = mapOf(
                    SummaryRowType.AVERAGE to average,
                    SummaryRowType.CONSISTENCY to deviation
                )
            }

            // The whole map for the group is replaced in one write; if two groups share a key, the
            // last one wins.
            summaries[groupHeader.key] = groupSummary
        }
    }
}
