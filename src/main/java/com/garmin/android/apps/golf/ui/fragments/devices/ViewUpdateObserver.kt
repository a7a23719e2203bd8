/*
 * Passes Observer change events to one of several targets, choosing the handler by the integer
 * kind set at construction. Owner, model and attributes are stored untyped and cast only in
 * onChanged, so a kind that doesn't match the objects passed in throws a ClassCastException when
 * the first change arrives. Kind 0 reports a device removal result to DeviceListFragment. Every
 * other kind applies the transform state of a SettingsViewModel to a settings view, with null as
 * the third argument.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import android.view.View
import androidx.lifecycle.Observer
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.androiddynamicsettings.app.baseviews.views.BadgeView
import com.garmin.androiddynamicsettings.app.baseviews.views.HeaderView
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelView
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelViewWithAccessory
import com.garmin.androiddynamicsettings.app.baseviews.views.SpacerView
import com.garmin.androiddynamicsettings.app.transforms.base.BadgeTransform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class ViewUpdateObserver(
    val owner: Any,
    val model: Any,
    val attributes: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Convenience constructor for badges: it sets kind to 1 and does not store the transform
     * argument.
     */
    constructor(owner: BadgeView, model: SettingsViewModel, attributes: Map<String, Any?>, transform: BadgeTransform) : this(owner, model, attributes, 1)

    override fun onChanged(value: Any?) {
        when (kind) {
            // The observed value is cast to Boolean?, so a null value reaches the fragment as
            // null.
            0 -> DeviceListFragment.onDeviceRemoveResult(
                owner as DeviceListFragment,
                model as DeviceDatabaseRecord,
                attributes as DeviceDatabaseRecord,
                value as Boolean?
            )

            1 -> {
                val view = owner as BadgeView
                view.applyTransformState(
                    model as SettingsViewModel,
                    attributes as MutableMap<String, *>,
                    null
                )
                // The number text is hidden after the transform is applied, so it stays hidden
                // whatever the transform set.
                view.numberTextView.visibility = View.GONE
            }

            2 -> {
                (owner as HeaderView).applyTransformState(
                    model as SettingsViewModel,
                    attributes as MutableMap<String, *>,
                    null
                )
            }

            3 -> {
                (owner as SingleLabelView).applyTransformState(
                    model as SettingsViewModel,
                    attributes as MutableMap<String, *>,
                    null
                )
            }

            4 -> {
                (owner as SingleLabelViewWithAccessory).applyTransformState(
                    model as SettingsViewModel,
                    attributes as MutableMap<String, *>,
                    null
                )
            }

            else -> {
                (owner as SpacerView).applyTransformState(
                    model as SettingsViewModel,
                    attributes as MutableMap<String, *>,
                    null
                )
            }
        }
    }
}
