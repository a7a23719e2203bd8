/*
 * Carries a user's push and email notification flags, mapped by Gson from the annotated JSON keys;
 * each flag is nullable, so a missing key reads as null rather than false.
 */
package com.garmin.android.apps.golf.dto.gc

import com.google.gson.annotations.SerializedName

data class NotificationPreferencesDTO(
    @SerializedName("allowPushNotificationGolfApp") val allowPushNotificationGolfApp: Boolean?,
    @SerializedName("allowPushGolfTournamentInvitation") val allowPushGolfTournamentInvitation: Boolean?,
    @SerializedName("allowPushGolfTournamentResults") val allowPushGolfTournamentResults: Boolean?,
    @SerializedName("allowPushGolfGSPSubscriptionAlerts") val allowPushGolfGSPSubscriptionAlerts: Boolean?,
    @SerializedName("allowPushGolfBadgeEarned") val allowPushGolfBadgeEarned: Boolean?,
    @SerializedName("allowEmailNotification") val allowEmailNotification: Boolean?,
    @SerializedName("allowEmialGolfTournamentInviteNotification") val allowEmailGolfTournamentInviteNotification: Boolean?,
    @SerializedName("allowEmailGolfLeaderboardResults") val allowEmailGolfTournamentResults: Boolean?
) {
    /**
     * True only when both the app-wide push flag and the subscription-alert push flag are exactly
     * true; a null counts as off, so true with null gives false.
     */
    val allowMembershipPushNotifications
        get() = allowPushNotificationGolfApp == true && allowPushGolfGSPSubscriptionAlerts == true
}
