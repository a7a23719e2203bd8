package com.garmin.android.apps.golf.ui.adapters.tournament

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UI state for a selectable tournament invitee.
 */
@Parcelize
data class SelectableInvitee(
    val userId: Long,
    val displayName: String? = null,
    val fullName: String? = null,
    val profileImageMediumUrl: String? = null,
    val profileImageSmallUrl: String? = null,
    val isFriend: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable
