/*
 * Handles dialog buttons for two unrelated jobs chosen by kind: kinds 0 and 1 retry a settings
 * save through the coordinator, and any other kind applies a course layout version picked from a
 * list. The untyped constructor arguments are cast differently per kind, so callers must pass them
 * in the positions each branch expects.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCourseStatsDetailsActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ResultClickListener(
    private val kind: Int,
    private val first: Serializable,
    private val owner: Any,
    private val second: Any,
    private val third: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val coordinator = owner as SettingsCoordinator
                val originalDto = first as String
                val updatedDto = second as String
                val changes = third as HashMap<String, Any?>
                // Raising the counter before retrying moves toward the limit of 2 checked in
                // performSaveOperation: from 2 it becomes 3, so a further offline attempt shows
                // the final dialog instead of another retry.
                coordinator.settingsActivity.internetRetryCount =
                    coordinator.settingsActivity.internetRetryCount + 1
                coordinator.performSaveOperation(originalDto, updatedDto, changes)
            }
            1 -> {
                val coordinator = owner as SettingsCoordinator
                val originalDto = first as String
                val updatedDto = second as String
                val changes = third as HashMap<String, Any?>
                // Same as kind 0 but counts failed saves, which onFailure compares against 2.
                coordinator.settingsActivity.saveRetryCount =
                    coordinator.settingsActivity.saveRetryCount + 1
                coordinator.performSaveOperation(originalDto, updatedDto, changes)
            }
            else -> {
                val keepOldVersion = owner as Ref.BooleanRef
                val labels = first as MutableList<String>
                val activity = second as PlayedCourseStatsDetailsActivity
                val versionsList = third as MutableList<Int>?
                keepOldVersion.element = false
                // The last label clears the selection; any other position maps through
                // versionsList, e.g. which 0 with versionsList [3] selects
                // availableCourseLayoutVersions[3].
                if (which == labels.size - 1) {
                    activity.selectedCourseLayoutVersion = null
                } else {
                    try {
                        activity.selectedCourseLayoutVersion =
                            activity.availableCourseLayoutVersions[versionsList!![which]]
                    } catch (ex: IndexOutOfBoundsException) {
                        keepOldVersion.element = true
                    }
                }
            }
        }
    }
}
