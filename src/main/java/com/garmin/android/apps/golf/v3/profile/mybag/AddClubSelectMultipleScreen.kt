/*
 * Shows a checklist of every club type in one club family and lets the user pick several before
 * moving on. The screen gets the family and two callbacks from its caller. Ticks go into a
 * saveable set, which is then copied into a saveable list state; the whole screen reads that list.
 * A tap on a row and a tap on its checkbox both edit the same set, so they never disagree. The
 * title bar offers its Next item only while the list is non-empty, and it hands the list and
 * onNextPress to EditClickHandler.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import kotlinx.collections.immutable.persistentListOf
import lambdas.EditClickHandler

@Composable
fun AddClubSelectMultipleScreen(
    clubFamilyType: GolfClubFamilyType,
    onNextPress: (List<GolfClubType>) -> Unit,
    onBackPress: () -> Unit
) {
    // Filtering keeps the enum's declaration order, so rows show in that order; the filter runs
    // again only when clubFamilyType changes.
    val clubs = remember(clubFamilyType) {
        GolfClubType.values().filter { it.familyType == clubFamilyType }
    }
    // The set holds the selection; the list state mirrors it so that changes recompose the screen.
    val clubSelectionSet = rememberSaveable { mutableSetOf<GolfClubType>() }
    val clubSelectionListState = rememberSaveable {
        mutableStateOf<List<GolfClubType>>(emptyList())
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With nothing selected, the trailing slot holds a placeholder item, so Next appears only
        // after at least one club is ticked.
        val trailingItems = if (clubSelectionListState.value.isEmpty()) {
            persistentListOf(TitleBarMenuItem("", ""))
        } else {
            persistentListOf(TitleBarMenuItem("ADD_CLUB_SETS", stringResource(R.string.lbl_next)))
        }
        // Irons get their own select label; every other family uses its own label resource as the
        // title.
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.titleBarDescriptor(null),
            title = stringResource(
                if (clubFamilyType == GolfClubFamilyType.IRONS) R.string.golf_lbl_select_irons else clubFamilyType.labelRes()
            ),
            onClick = onBackPress,
            primaryItems = trailingItems,
            onMenuItemClick = remember(clubSelectionListState, onNextPress) {
                // Keyed on the state and the callback, so a new handler is made only when one of
                // them changes.
                EditClickHandler(clubSelectionListState, onNextPress)
            },
        )

        Spacer(modifier = Modifier.height(DefaultDimensions.spacing.verticalGap))

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = true,
        ) {
            // isChecked is read from the list state here, so each row recomposes when the
            // selection changes.
            items(clubs) { type ->
                val isChecked = clubSelectionListState.value.contains(type)
                val onClick = remember(clubSelectionSet, type, clubSelectionListState) {
                    {
                        // The lambda is remembered without isChecked as a key, so it reads the
                        // state again at click time; the outer value from when it was created
                        // could be stale.
                        val isChecked = clubSelectionListState.value.contains(type)
                        if (!isChecked) {
                            clubSelectionSet.add(type)
                        } else {
                            clubSelectionSet.remove(type)
                        }
                        // Changing the set alone does not trigger recomposition; giving the state
                        // a new list does. mutableSetOf keeps insertion order, so ticking A and
                        // then B gives [A, B].
                        clubSelectionListState.value = clubSelectionSet.toList()
                    }
                }

                // Tapping anywhere on the row toggles it, the same as tapping the checkbox.
                ListItem(
                    headlineContent = {
                        val accessibilityDescription = stringResource(type.contentDescriptionResId())

                        Text(
                            modifier = Modifier.semantics {
                                // Screen readers hear the club's description resource rather than
                                // the visible label text.
                                contentDescription = accessibilityDescription
                            },
                            text = stringResource(type.labelResId()),
                            style = DefaultType.titleSmall.withPrimaryColor()
                        )
                    },
                    modifier = Modifier.selectable(isChecked, onClick = onClick),
                    trailingContent = {
                        val isChecked = clubSelectionListState.value.contains(type)
                        val onCheckedChange = remember(clubSelectionSet, type, clubSelectionListState) {
                            { it: Boolean ->
                                if (it)
                                    // This path uses the checkbox's new value directly instead of
                                    // toggling. Adding a club that is already in the set, or
                                    // removing one that is absent, changes nothing.
                                    clubSelectionSet.add(type)
                                else
                                    clubSelectionSet.remove(type)
                                // This publishes the selection the same way as the row click, so
                                // the title bar and both controls stay in step.
                                clubSelectionListState.value = clubSelectionSet.toList()
                            }
                        }
                        Checkbox(
                            isChecked,
                            onCheckedChange = onCheckedChange,
                            colors = CheckboxDefaults.colors(
                                checkedColor = colorResource(R.color.rts_accent_color),
                                uncheckedColor = Gds.colors.toggle.unchecked,
                                checkmarkColor = ScorecardShotsMapCallbacks.getOutlineColor(),
                            )
                        )
                    })
            }
        }
    }
}
