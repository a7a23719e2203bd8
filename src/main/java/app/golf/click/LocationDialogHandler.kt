package app.golf.click

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.activities.consent.location.LocationVerificationActivity

/**
 * Dialog button handler where kind selects the action. Every branch dismisses the dialog after
 * acting.
 */
class LocationDialogHandler(
    val activity: LocationVerificationActivity,
    val kind: Int
) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, which: Int) {
        val flags = LocationVerificationActivity.defaultFlags
        when (kind) {
            0 -> {
                activity.routeAfterLocationCheck(activity.getUserLocation().countryCode)
                dialog.dismiss()
            }
            1 -> {
                val countryCode = activity.getUserLocation().countryCode
                // A missing or blank country code cannot be verified, so the user is sent to pick
                // a country instead.
                if (countryCode.isNullOrBlank()) {
                    activity.showCountrySelection()
                } else {
                    // The flag is set on the same location object passed to the update below, so
                    // the update carries it.
                    activity.getUserLocation().countryCodeVerified = true
                    activity.pendingOperationId = activity.consentLocationMgr.updateUserLocation(
                        activity,
                        activity.getUserLocation(),
                        activity.updateLocationListener
                    )
                    activity.showLoadingIndicator(2)
                }
                dialog.dismiss()
            }
            else -> {
                activity.showCountrySelection()
                dialog.dismiss()
            }
        }
    }
}
