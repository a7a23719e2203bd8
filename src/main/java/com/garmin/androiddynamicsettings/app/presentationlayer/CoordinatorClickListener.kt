/*
 * Handles the single button of the coordinator's error dialogs, with kind choosing the cleanup;
 * every kind ends by closing the section with no saved change.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.DialogInterface
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer

class CoordinatorClickListener(private val coordinator: SettingsCoordinator, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Kinds 0 and 1 do identical work: hide the progress overlay and drop the section's
            // stored original values before closing.
            0 -> {
                coordinator.settingsActivity.hideProgressOverlay()
                DynamicSettingsInitializer.originalDataStore.sectionValues.remove(coordinator.section)
                coordinator.closeSection(false, null)
            }
            1 -> {
                coordinator.settingsActivity.hideProgressOverlay()
                DynamicSettingsInitializer.originalDataStore.sectionValues.remove(coordinator.section)
                coordinator.closeSection(false, null)
            }
            else -> {
                // Any other kind only dismisses the dialog, leaving the overlay and the stored
                // originals as they are.
                dialog.dismiss()
                coordinator.closeSection(false, null)
            }
        }
    }
}
