/*
 * Applies observed values to the shot playback sheet's options view, with type chosen at
 * construction deciding between launch data, which sets the video button, and range state, which
 * the options view takes as a whole. No state is kept between calls.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO

// type 0 observes launch data, any other value the range state
class ShotPlaybackMenuBottomSheetObserver(
    val sheet: SolriNoShotPlaybackMenuBottomSheet,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val data = value as FullLaunchDataDTO?
                val optionsView = sheet.optionsView
                val videoPath = data?.videoClipPath
                // Null data or an empty clip path disables the video button and dims it to half
                // opacity.
                val isVideoDisabled = videoPath.isNullOrEmpty()
                val isVideoEnabled = !isVideoDisabled
                optionsView.videoButton?.also { button ->
                    button.isEnabled = isVideoEnabled
                    if (isVideoDisabled) {
                        button.alpha = 0.5f
                    } else {
                        button.alpha = 1f
                    }
                }
            }

            else -> {
                val state = value as SolriNoStateDTO?
                val optionsView = sheet.optionsView
                // A null state throws here.
                optionsView.setState(state!!)
            }
        }
    }
}
