package com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker

import android.content.Context
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

class DatePickerView(
    private val fragment: SettingsDeviceFragment,
    private val transform: DatePickerTransform,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttributes: Map<String, Any>,
) {
    /**
     * Read once at construction, so the fragment must already be attached; requireContext throws
     * otherwise.
     */
    private val context: Context = fragment.requireContext()

    companion object {
        private val log = LogUtil("DatePickerView")
    }
}
