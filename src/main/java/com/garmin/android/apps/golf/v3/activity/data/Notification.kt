/*
 * Models the in-app notices as a closed set of kinds, each carrying only the data its action
 * needs. A fixed rank per kind drives SortComparator, and equal-ranked device links are ordered by
 * name. Dismissal is recorded three ways: a what's-new preference for NewFeature, an in-memory set
 * of MAC addresses for DeviceLinkRequired, and a private SharedPreferences file keyed by
 * dismissKey for the rest. setDismissed and isDismissed branch the same way so that reads match
 * writes. performAction maps each kind to navigation, an activity launch, a settings screen or a
 * callback.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.edit
import androidx.navigation.NavController
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.deviceInteraction.GFDIServiceInitiator
import com.garmin.android.apps.golf.ui.activities.devicesetup.HighlightedDevicesActivity
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.device.pairing.initializer.PairingInitializer
import java.util.Comparator
import org.joda.time.DateTime

sealed class Notification {
    companion object {
        /**
         * Name of the SharedPreferences file that holds per-type dismissal booleans, not a key
         * inside it.
         */
        private val dismissedKey = "dismissed_notifications"

        /**
         * Lives in the companion object, so dismissed device links are shared by every instance
         * and last only as long as the process. Nothing here persists them.
         */
        val deviceLinkMacAddresses = mutableSetOf<String>()

        /**
         * Lower rank sorts first, and DeviceLocked and ConnectionLost both rank 0. Because this
         * when is an expression over a sealed class, adding a new subtype fails to compile until
         * it gets a rank.
         */
        fun rankOf(notification: Notification): Int =
            when (notification) {
                is DeviceLocked -> 0
                is ConnectionLost -> 0
                is IncorrectPasscode -> 1
                is Outage -> 2
                is Maintenance -> 3
                is PendingDataDeletion -> 4
                is DeviceUploadConsent -> 5
                is UpcomingMaintenance -> 6
                is ConnectAGarminDevice -> 7
                is NearbyDevicesPermission -> 8
                is DeviceLinkRequired -> 9
                is MembershipExpiring -> 10
                is PermissionAppearOnTop -> 11
                is LocationPermissionRequired -> 12
                is NewFeature -> 13
            }
    }

    class SortComparator : Comparator<Notification> {
        override fun compare(
            first: Notification,
            second: Notification
        ): Int {
            val rankA = rankOf(first)
            val rankB = rankOf(second)
            val rankCompare = rankA.compareTo(rankB)

            // First compare by rank
            if (rankCompare != 0) {
                return rankCompare
            }

            // If ranks are the same and both are device links, compare by name
            if (first is DeviceLinkRequired && second is DeviceLinkRequired) {
                return first.displayName.compareTo(second.displayName)
            }

            // Any other equal-rank pair, such as two MembershipExpiring values, compares as equal,
            // so their relative order is left to the sort algorithm.
            return 0
        }
    }

    data object ConnectAGarminDevice : Notification()

    data object PermissionAppearOnTop : Notification()

    data class MembershipExpiring(
        val days: Int
    ) : Notification()

    data object LocationPermissionRequired : Notification()

    data object NearbyDevicesPermission : Notification()

    data object DeviceUploadConsent : Notification()

    data class DeviceLinkRequired(
        val displayName: String,
        val macAddress: String,
        val productNumber: String
    ) : Notification()

    data class Outage(
        val message: String?,
        val gcStatusColor: String?
    ) : Notification()

    data object ConnectionLost : Notification()

    data object PendingDataDeletion : Notification()

    data object Maintenance : Notification()

    data class UpcomingMaintenance(
        val startDate: DateTime,
        val durationHours: Int
    ) : Notification()

    data class NewFeature(
        val data: Any? = null
    ) : Notification()

    data class DeviceLocked(
        val device: DevicePasscodeStatusManager.DeviceIncorrectPasscode
    ) : Notification()

    data class IncorrectPasscode(
        val device: DevicePasscodeStatusManager.DeviceIncorrectPasscode
    ) : Notification()

    fun setDismissed(
        context: Context,
        dismissed: Boolean
    ) {
        when (this) {
            is NewFeature -> {
                // Only marking a NewFeature as dismissed writes anything; passing false leaves the
                // stored value untouched.
                if (dismissed) {
                    PreferencesCacheHelper.getPreferencesByName("hasSeenWhatsNew")
                        .edit {
                            putInt(PreferencesCacheHelper.getStringResource(R.string.pref_key_whats_new_seen_version), 38)
                        }
                }
            }

            is DeviceLinkRequired -> {
                val macAddresses = deviceLinkMacAddresses
                if (dismissed) {
                    // Because this is a set, dismissing the same MAC address again changes
                    // nothing.
                    macAddresses.add(macAddress)
                } else {
                    macAddresses.remove(macAddress)
                }
            }
            else -> {
                // Only types with a dismissKey are stored. For other types nothing
                // is recorded.
                dismissKey()?.let { dismissKey ->
                    context
                        .getSharedPreferences(dismissedKey, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(dismissKey, dismissed)
                        .apply()
                }
            }
        }
    }

    fun performAction(
        navController: NavController,
        onRenewSubscription: () -> Unit
    ) {
        when (this) {
            is Maintenance,
            is UpcomingMaintenance,
            is PendingDataDeletion,
            is NearbyDevicesPermission,
            is DeviceLocked,
            is Outage,
            is IncorrectPasscode -> {
            }

            is NewFeature -> {
            }

            ConnectAGarminDevice -> {
                // A pending upload data deletion blocks device setup, so the deletion dialog is
                // shown instead of the device list.
                if (ConsentUtil.isFeatureDeletionPending(ConsentFeatureType.UPLOAD)) {
                    ConsentUtil.showDataDeletionDialog(navController.context).show()
                } else {
                    // Pairing is initialized only when PairingInitializer reports it is not yet
                    // initialized, and this happens before the device setup activity is launched.
                    if (!PairingInitializer.initialized) {
                        GFDIServiceInitiator.initPairing()
                    }
                    val intent = Intent(navController.context, HighlightedDevicesActivity::class.java)
                    navController.context.startActivity(intent)
                }
            }
            is MembershipExpiring -> {
                onRenewSubscription()
            }
            PermissionAppearOnTop -> {
                // Opens the system overlay-permission screen for this app by passing its package
                // name as a package: URI.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${navController.context.packageName}")
                )
                navController.context.startActivity(intent)
            }
            DeviceUploadConsent -> {
                navController.navigate("privacy_route/false")
            }
            ConnectionLost -> { // TODO: implement this
                return
            }
            LocationPermissionRequired -> { // TODO: implement this
                return
            }
            is DeviceLinkRequired -> {
                // Both values are URI-encoded so characters such as the colons in a MAC address
                // cannot split the route's path segments.
                navController.navigate(
                    "link_device_route/${Uri.encode(macAddress)}/${Uri.encode(productNumber)}"
                )
            }
        }
    }

    /**
     * Returns null, not false, for every kind with no dismissKey apart from NewFeature and
     * DeviceLinkRequired, so callers see null as a distinct answer. A key that was never written
     * reads as false.
     */
    fun isDismissed(context: Context): Boolean? =
        when (this) {
            is NewFeature -> {
                PreferencesCacheHelper.hasSeenWhatsNew()
            }

            is DeviceLinkRequired -> {
                deviceLinkMacAddresses.contains(macAddress)
            }

            else -> {
                val sharedPreferences =
                    context.getSharedPreferences(dismissedKey, Context.MODE_PRIVATE)
                dismissKey()?.let { dismissKey ->
                    sharedPreferences.getBoolean(dismissKey, false)
                }
            }
        }

    /**
     * MembershipExpiring uses one key whatever its days value, so dismissing it at 30 days also
     * hides it at 7.
     */
    fun dismissKey(): String? =
        when (this) {
            // Add notifications that need to persist dismissals here.
            ConnectAGarminDevice -> "HasDismissedConnectAGarminDevice"
            is PermissionAppearOnTop -> "HasDismissedPermissionAppearOnTop"
            is MembershipExpiring -> "HasDismissedMembershipExpiring"
            else -> null
        }
}
