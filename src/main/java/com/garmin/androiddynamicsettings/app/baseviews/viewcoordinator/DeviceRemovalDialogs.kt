/*
 * Holds four private click callbacks shaped like dialog button listeners, which take the dialog
 * and the index of the clicked button. Two of them cancel the dialog they receive, and the other
 * two throw.
 */
package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.content.DialogInterface

private val deviceRemovalNotImplemented: (DialogInterface, Int) -> Unit = { _, _ ->
    ViewCoordinatorUtility::class.java
    throw NullPointerException()
}

private val deviceRemovalCancel: (DialogInterface, Int) -> Unit = { dialog, _ ->
    dialog.cancel()
}

private val preferredActivityTrackerNotImplemented: (DialogInterface, Int) -> Unit = { _, _ ->
    throw NullPointerException()
}

private val preferredActivityTrackerCancel: (DialogInterface, Int) -> Unit = { dialog, _ ->
    dialog.cancel()
}
