/*
 * Previews the child-accounts screen content after a successful load holding one member, so the
 * member row can be inspected; callbacks come from remembered helper objects, as in the empty
 * preview.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.MemberRole
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.activity.tournament.MutableStateFactory
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch

/**
 * Only the user id, the names and the CHILD role are set on the sample member; every image URL,
 * invite level, accepted date, location and country code is null, so the preview shows the row
 * with those fields absent.
 */
@Preview
@Composable
fun ChildAccountsScreenPreviewWithMember() {
    ChildAccountsScreenContent(
        accountGroupFlow = UiState.Success(
            ManagedAccountGroupDTO(
                managedAccountGroupId = 0,
                managedAccountMemberList = listOf(
                    ManagedAccountMemberDTO(
                        userProfileId = 1,
                        fullName = "Alex",
                        displayName = "Alex",
                        profileImageUrlSmall = null,
                        profileImageUrlMedium = null,
                        profileImageUrlLarge = null,
                        memberRole = MemberRole.CHILD,
                        inviteeUserLevel = null,
                        acceptedDate = null,
                        location = null,
                        countryCode = null
                    )
                )
            )
        ),
        viewModel = ChildAccountsScreenViewModel(),
        openChildProfile = remember {
            // Each helper gets a different numeric argument from the matching one in the empty
            // preview, and remember keeps the instance stable so the callback does not change on
            // recomposition.
            TournamentLambdaDispatch(
                11
            )
        }::invoke,
        toCreateChildAccountFlow = remember {
            MutableStateFactory(
                6
            )
        }::invoke,
        back = remember {
            MutableStateFactory(
                7
            )
        }::invoke
    )
}
