/*
 * Keeps SummaryDataDTO items sorted, with ordering and change notices handled by a
 * SortedSummaryDataDTOListAdapterCallback wrapping the given adapter.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.garmin.android.apps.golf.dto.device.golfsimulator.SummaryDataDTO

class SortedSummaryDataDTOList(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) :
    SortedList<SummaryDataDTO>(
        SummaryDataDTO::class.java,
        SortedSummaryDataDTOListAdapterCallback(adapter)
    )
