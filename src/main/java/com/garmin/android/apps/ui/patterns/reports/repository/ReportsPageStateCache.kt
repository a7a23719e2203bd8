package com.garmin.android.apps.ui.patterns.reports.repository

import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Class to track and update status of a key type with doing specific data fetching requests and
 * processing actions
 */
internal class ReportsPageStateCache<KeyType, ValueType> {
    internal val flows = mutableMapOf<KeyType, MutableStateFlow<ReportsPageStatus<ValueType>>>()

    /**
     * An existing flow is updated in place so its collectors keep receiving; an unseen key gets a
     * new flow.
     */
    internal fun putStatus(key: KeyType, status: ReportsPageStatus<ValueType>) {
        val flow = flows[key]

        when {
            flow != null -> {
                var pending: Boolean
                // Each attempt rereads the current value, so a concurrent change only causes
                // another pass.
                do {
                    val oldValue = flow.value
                    pending = !flow.compareAndSet(oldValue, status)
                } while (pending)
            }
            else -> flows[key] = MutableStateFlow(status)
        }
    }
}
