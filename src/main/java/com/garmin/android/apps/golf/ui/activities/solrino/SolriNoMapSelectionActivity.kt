/*
 * Lists every SolriNoDataSource as a row in a vertical RecyclerView. When a row is picked, it
 * opens SolriNoSettingsActivity with the stored launch monitor id and that row's range id. The
 * view and adapter come lazily from SolriNoSupplier. onCreate wires the adapter, registers the
 * activity as its callback and fills it with one model per entry. Picks are ignored when no launch
 * monitor id is stored.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.solrino.model.SolriNoDataSourceModel
import com.garmin.android.apps.golf.ui.adapters.solrino.Callback
import com.garmin.android.apps.golf.ui.adapters.solrino.MapSelectionAdapter
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel

class SolriNoMapSelectionActivity : BaseGolfActivity(), Callback {
    /** The stored launch monitor, null when there is none (the subscription screen opens this one without a device). */
    private val deviceId: Long? by lazy { DeviceDashboardViewModel.getLaunchMonitorDeviceIfConnected().takeIf { it != -1L } }
    /**
     * The SolriNoSupplier built with 1 is the lazy initializer for the list, so it first runs when
     * onCreate touches recyclerView.
     */
    @Suppress("UNCHECKED_CAST")
    private val recyclerView: RecyclerView by lazy(SolriNoSupplier(this,1) as () -> RecyclerView)
    /**
     * The supplier built with 0 yields the adapter, likewise created on first access.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: MapSelectionAdapter by lazy(SolriNoSupplier(this, 0) as () -> MapSelectionAdapter)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentFrame(R.layout.activity_tm_map_selection)
        setToolbarTitle(R.string.golf_title_practice)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        // Registering the activity here routes row picks to onDataSourceClick.
        adapter.callback = this
        recyclerView.setAdapter(adapter)
        // Builds one model per SolriNoDataSource entry, in declaration order, each time
        // onCreate runs.
        val values = SolriNoDataSource.values()
        val arrayList = ArrayList<SolriNoDataSourceModel>()
        for (i in values) {
            // The enum's mapFileNameRes becomes the model's range image id.
            val rangeImageId = i.mapFileNameRes
            arrayList.add(SolriNoDataSourceModel(rangeImageId, i.titleResId, i.descriptionResId, i.rangeId))
        }
        adapter.dataSource = arrayList
    }

    override fun onDataSourceClick(rangeId: Long) {
        // A lookup result of -1 leaves deviceId null, and then the pick does nothing.
        val deviceId = deviceId ?: return
        val intent = Intent(this, SolriNoSettingsActivity::class.java)
        intent.putExtra("GOLF_DEVICE_ID", deviceId)
        intent.putExtra("EXTRA_RANGE_ID", rangeId)
        intent.putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup")
        startActivity(intent)
    }
}
