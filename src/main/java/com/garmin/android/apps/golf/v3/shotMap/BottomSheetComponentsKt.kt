/*
 * Builds two Compose pieces for the shot-map bottom sheet: a menu bar with a close button, a
 * centred title and an optional action button, and a list for editing a shot's lie type, club and
 * end result. In the editing list, each row's tap goes through
 * launchingWithNetworkConnectivityCheck before it opens a choice dialog or runs the caller's club
 * callback. The two dialogs' visibility lives in remembered state inside the editing composable,
 * and the picked values go back only through callbacks.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType
import com.garmin.android.apps.golf.v3.shotMap.rows.EndResultRow
import com.garmin.android.apps.golf.v3.shotMap.rows.LieTypeRow
import com.garmin.android.apps.golf.v3.shotMap.rows.ShotClubRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun MenuBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    diveAppSyncCapable: Boolean,
    onCancelClicked: () -> Unit,
    onActionClicked: () -> Unit,
) {
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full-width layout
    // rather than replacing it.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment= Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weights 1, 2 and 1 give each side box a quarter of the row and the title half, so a
        // 400dp row splits into 100dp, 200dp and 100dp and the title stays centred.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            IconButton(
                onClick = onCancelClicked,
                content = { Icon(
                    painter = painterResource(id = R.drawable.close_icon),
                    contentDescription = "close"
                )
                }
            )
        }
        Column(
            modifier = Modifier.weight(2f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = title,
                color = Gds.colors.text.base,
                style = DefaultType.titleMedium,
                textAlign = TextAlign.Center,)
        }

        // The action is kept in place but hidden while the [subtitle] is null or empty.
        val subtitleAlpha = if (subtitle.isNullOrEmpty().not()) {
            1f
        } else {
            0f
        }
        // Alpha 0 keeps the box in the layout, so the title does not shift off centre when there
        // is no action.
        Box(
            modifier = Modifier
                .weight(1f)
                .alpha(subtitleAlpha),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Disabling the button as well matters, since an alpha-0 button could otherwise still
            // be tapped.
            TextButton(
                onClick = onActionClicked,
                enabled = subtitle.isNullOrEmpty().not()
            ) {
                // A null subtitle falls back to empty text, though the button is then invisible
                // and disabled anyway.
                Text(
                    text = subtitle ?: "",
                    color = Gds.colors.text.base,
                    style = DefaultType.titleSmall,
                    textAlign = TextAlign.Center,)
            }
        }

    }
}

@Composable
fun ShotPropertiesEditingView(
    lieType: LieType,
    endResult:EndResult,
    clubName: String,
    onClickSelectClub: () -> Unit,
    onLieTypeSelected: (LieType) -> Unit,
    onEndResultSelected: (EndResult) -> Unit,
    setNoInternetDialog: (Boolean) -> Unit
) {
    // The dialog flags are remembered across recompositions and stay local to this composable, so
    // the dialogs close if it leaves the composition.
    var showLieTypeDialog = remember {
        mutableStateOf(false)
    }
    if (showLieTypeDialog.value) {
        // A selection calls the caller's callback and then closes the dialog, while a dismissal
        // only closes it and reports nothing.
        LieTypeChoiceDialog(
            lieType,
            { onLieTypeSelected(it); showLieTypeDialog.value = false },
            {showLieTypeDialog.value = false}
        )
    }
    var showEndResultDialog = remember {
        mutableStateOf(false)
    }
    if (showEndResultDialog.value) {
        EndResultChoiceDialog(
            endResult,
            { onEndResultSelected(it); showEndResultDialog.value = false },
            { showEndResultDialog.value = false })
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The progress-bar callback is a no-op here; the no-internet setter is passed straight
        // through, and the dialog flag is set only from within the launching lambda.
        LieTypeRow(Modifier, stringResource(lieType.textResId), {
            launchingWithNetworkConnectivityCheck(
                setIsShowingProgressBar = { },
                setIsShowingNoInternetDialog = setNoInternetDialog,
                launching = { showLieTypeDialog.value = true }
            )
        })
        // Choosing a club is left to the caller's onClickSelectClub, with no dialog of its own
        // here, but it still goes through the same connectivity check.
        ShotClubRow(club = clubName) {
            launchingWithNetworkConnectivityCheck(
                setIsShowingProgressBar = { },
                setIsShowingNoInternetDialog = setNoInternetDialog,
                launching = onClickSelectClub
            )
        }
        // Works like the lie-type row, using the end-result dialog flag and the end result's text
        // resource.
        EndResultRow(Modifier, stringResource(endResult.textResId), {
            launchingWithNetworkConnectivityCheck(
                setIsShowingProgressBar = { },
                setIsShowingNoInternetDialog = setNoInternetDialog,
                launching = { showEndResultDialog.value = true }
            )
        })
    }
}
