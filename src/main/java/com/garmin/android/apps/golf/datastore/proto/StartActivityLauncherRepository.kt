/*
 * Stores the launcher's activity order through a DataStore and passes the skip-beginner-warning
 * flag through to the settings store. Reads come out as flows, and writes are suspend calls.
 */
package com.garmin.android.apps.golf.datastore.proto

import android.util.Log
import androidx.datastore.core.DataStore
import com.garmin.android.apps.golf.datastore.StartActivityLauncherData
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class StartActivityLauncherRepository(
    private val dataStore: DataStore<StartActivityLauncherData>,
    private val settingsDataStore: SettingsDataStore
) {
    companion object {
        const val TAG = "StartActivityLauncherRepository"
    }

    val dataFlow: Flow<StartActivityLauncherData> = dataStore.data
        .catch {
            Log.e(TAG, "Error reading start activity launcher data", it)
            emit(StartActivityLauncherData.getDefaultInstance())
        }

    val skipBeginnerFeatureWarning: Flow<Boolean> = settingsDataStore.skipBeginnerFeatureWarning

    suspend fun orderListSet(newList: List<StartActivityType>) {
        // Replaces the whole stored order with the enum names in the order given, keeping any
        // duplicates.
        dataStore.updateData { data ->
            data.toBuilder()
                .clearOrder()
                .addAllOrder(newList.map { it.name })
                .build()
        }
    }

    suspend fun setSkipBeginnerFeatureWarning(skip: Boolean) {
        settingsDataStore.setSkipBeginnerFeatureWarning(skip)
    }
}
