/*
 * Turns three kinds of social DTO into the same SelectableInvitee UI state, so invitee lists can
 * be built from any of them. Each mapper stops and returns null when the DTO has no userId, and
 * otherwise copies the names and image URLs across unchanged. The caller passes the starting
 * selection, which defaults to unselected. Only the social profile summary mapper works out
 * isFriend; the other two always set it to false.
 */
@file:JvmName("SelectableInviteeKt")

package com.garmin.android.apps.golf.ui.adapters.tournament

import com.garmin.android.apps.golf.dto.gc.UserConnectionDTO
import com.garmin.android.apps.golf.dto.gc.follower.FollowDTO
import com.garmin.android.apps.golf.dto.gc.follower.RelationshipStatus
import com.garmin.android.apps.golf.dto.gc.user.profile.SocialProfileSummaryV3DTO

/** Maps [FollowDTO] to [SelectableInvitee]. Returns null only if userId is null. */
fun FollowDTO.toTournamentInviteeUiState(selected: Boolean = false): SelectableInvitee? {
    val id = userId ?: return null
    // Read once so that both image fields come from the same object; when it is null, both URLs
    // end up null.
    val imageUrls = profileImageUrls
    return SelectableInvitee(
        userId = id.toLong(),
        displayName = displayName,
        fullName = fullName,
        profileImageMediumUrl = imageUrls?.profileImageUrlMedium,
        profileImageSmallUrl = imageUrls?.profileImageUrlSmall,
        isFriend = false,
        isSelected = selected
    )
}

/** Maps [UserConnectionDTO] to [SelectableInvitee]. */
fun UserConnectionDTO.toTournamentInviteeUiState(selected: Boolean = false): SelectableInvitee? {
    val id = userId ?: return null
    return SelectableInvitee(
        userId = id.toLong(),
        displayName = displayName,
        fullName = fullName,
        profileImageMediumUrl = profileImageUrlMedium,
        profileImageSmallUrl = profileImageUrlSmall,
        isFriend = false,
        isSelected = selected
    )
}

/** Maps [SocialProfileSummaryV3DTO] to [SelectableInvitee]. */
fun SocialProfileSummaryV3DTO.toTournamentInviteeUiState(selected: Boolean = false): SelectableInvitee? {
    val id = userId ?: return null
    val imageUrls = profileImageUrls
    // A missing followStatus, or any relationship status other than MUTUAL, gives false.
    val isFriend = followStatus?.relationshipStatus == RelationshipStatus.MUTUAL
    return SelectableInvitee(
        userId = id.toLong(),
        displayName = displayName,
        fullName = fullName,
        profileImageMediumUrl = imageUrls?.profileImageUrlMedium,
        profileImageSmallUrl = imageUrls?.profileImageUrlSmall,
        isFriend = isFriend,
        isSelected = selected
    )
}
