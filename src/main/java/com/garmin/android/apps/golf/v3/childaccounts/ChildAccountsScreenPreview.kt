/*
 * Renders the child-accounts screen content for a design-time preview, inside a top-start column,
 * with a fixed successful state and a freshly constructed view model. The navigation callbacks are
 * method references to remembered helper objects, so no real navigation target is needed.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.garmin.android.apps.golf.dto.gc.ManagedAccountGroupDTO
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.v3.activity.tournament.MutableStateFactory
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentLambdaDispatch

/**
 * Shows the screen after a successful load with no members and a group id of 0.
 */
@Preview
@Composable
fun ChildAccountsScreenPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChildAccountsScreenContent(
            accountGroupFlow = UiState.Success(
                ManagedAccountGroupDTO(
                    managedAccountGroupId = 0,
                    managedAccountMemberList = listOf()
                )
            ),
            viewModel = ChildAccountsScreenViewModel(),
            openChildProfile = remember {
                // Wrapping each helper in remember keeps one instance across recompositions, so
                // the ::invoke reference passed as a callback points to the same object each time.
                TournamentLambdaDispatch(
                    10
                )
            }::invoke,
            toCreateChildAccountFlow = remember {
                MutableStateFactory(
                    4
                )
            }::invoke,
            back = remember {
                MutableStateFactory(
                    5
                )
            }::invoke
        )
    }
}
