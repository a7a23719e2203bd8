package com.garmin.realtimesettings.app.baseviews.menu

import androidx.lifecycle.Observer
import com.garmin.proto.generated.ProtoAdapter
import com.garmin.realtimesettings.app.baseviews.menu.MenuClickHelper.Companion.logger
import com.garmin.realtimesettings.app.baseviews.menu.MenuClickHelper.Companion.updateDeviceOnMenuAction
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Clears the focus of the fragment's edit text, if there is one, before the menu action is applied.
 */
class ClearFocusThenUpdateAction(
    private val menuAction: Int,
    private val menuClickHelper: MenuClickHelper,
    private val fragment: SettingsDeviceFragment,
    private val settingsViewModel: SettingsViewModel,
    private val options: Map<String, Any>,
) : () -> Unit {
    /**
     * Runs as a plain function. The update either happens at once or waits for isLoaded.
     */
    override fun invoke() {
        val spots = fragment.editText

        // No text field to update, update now.
        if (spots == null) {
            logger.warning("currentFocusEditText is null, continue with normal flow")

            val optionalMenuIdFromEvent = ProtoAdapter.getConvertedMapValue("menuId", options)

            // Negative values are treated as no menu id.
            val menuId: Int? = optionalMenuIdFromEvent.takeIf { it >= 0 }

            // A missing or negative menu id skips the update without any other feedback.
            if (null != menuId) {
                updateDeviceOnMenuAction(
                    fragment, settingsViewModel, menuAction, menuId,
                )
            }
        } else {
            logger.debugEntry("currentFocusEditText is not null, we will clear focus and listens from watch response")

            // postValue delivers later on the main thread, so observers may see it after
            // clearFocus has run.
            settingsViewModel.updateInProgress.postValue(true)
            spots.clearFocus()

            // Continue with the update once the view model posts to this LiveData.
            // A value that is already held is delivered during observe() and is skipped.
            var registered = false
            settingsViewModel.isLoaded.observe(
                fragment,
                object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        if (!registered) return
                        settingsViewModel.isLoaded.removeObserver(this)
                        menuClickHelper.updateFromEvent(menuAction, fragment, settingsViewModel, options)
                    }
                },
            )
            registered = true

        }
    }
}
