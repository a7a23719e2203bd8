/*
 * Handles the location-check dialog buttons for LocationVerificationActivity. By kind it continues
 * with the stored country code, confirms that code, or opens country selection, and every branch
 * dismisses the dialog afterwards.
 */
package app.golf.click

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.activities.consent.location.LocationVerificationActivity

internal class LocationDialogHandler(
    val activity: LocationVerificationActivity,
    val kind: Int
) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                activity.routeAfterLocationCheck(activity.mUserLocationDTO.countryCode)
                dialog.dismiss()
            }
            1 -> {
                val countryCode = activity.mUserLocationDTO.countryCode
                // A null or blank code can't be confirmed, so the user goes to country selection
                // and nothing is saved.
                if (countryCode.isNullOrBlank()) {
                    activity.showCountrySelection()
                } else {
                    activity.mUserLocationDTO.countryCodeVerified = true
                    // Marks the code verified before sending the DTO and keeps the returned id as
                    // the pending operation; the outcome is delivered to updateLocationListener.
                    activity.pendingOperationId = activity.consentLocationMgr.updateUserLocation(
                        activity,
                        activity.mUserLocationDTO,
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
