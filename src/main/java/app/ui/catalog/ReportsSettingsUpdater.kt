/*
 * Applies one edited value to a ReportsSettings kept in a shared Ref, choosing the field by a
 * fixed index, and passes the new copy to the callback. Instances that share the same Ref always
 * copy its latest element, so edits to different fields build on each other instead of overwriting
 * earlier ones.
 */
package app.ui.catalog

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.DataBrickLayout
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings
import kotlin.jvm.internal.Ref

class ReportsSettingsUpdater(
    val ref: Ref.ObjectRef<ReportsSettings>,
    val callback: (ReportsSettings) -> Unit,
    val index: Int
) : Function1<Any, Unit> {

    // Each index updates one setting, stores it back in the ref and notifies the callback.
    override fun invoke(value: Any) {
        when (index) {
            0 -> {
                val updated = (ref.element as ReportsSettings).copy(pageCount = value as Int)
                ref.element = updated
                callback(updated)
            }
            1 -> {
                val updated = (ref.element as ReportsSettings).copy(showBanner = value as Boolean)
                ref.element = updated
                callback(updated)
            }
            2 -> {
                val updated = (ref.element as ReportsSettings).copy(showEmpty = value as Boolean)
                ref.element = updated
                callback(updated)
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here, so the value must be a
                // DataBrickLayout or the cast throws ClassCastException.
                val updated = (ref.element as ReportsSettings).copy(dataBrickLayout = value as DataBrickLayout)
                ref.element = updated
                callback(updated)
            }
        }
    }
}
