/*
 * Renders one list row for a player in a tournament invitation list, with an avatar and display
 * name on the left and, on the right, a control chosen by the row state. The caller owns the
 * invitation data and the state. The row never changes the state itself and only reports taps back
 * through onClick or onSelect. Its only local state is whether the leader menu is open, kept with
 * rememberSaveable so it survives recreation of the screen.
 */
package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.ui.common.CustomDropdownMenu
import com.garmin.android.apps.golf.v3.ui.common.SecondaryReversed
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * onClick receives the tapped invitation and a flag that is true from the invite button and false
 * from the Invited button. onSelect is optional and is called only by the leader menu item.
 */
@Composable
fun PlayerInvitationRow(
    playerInvitationData: PlayerInvitationData,
    state: PlayerInvitationRowState,
    onClick: (PlayerInvitationData, isAccept: Boolean) -> Unit,
    onSelect: ((PlayerInvitationData) -> Unit)? = null,
) {
    val userName = playerInvitationData.getDisplayedName()
    // Because the flag is saveable, a menu that was open stays open after a configuration change.
    // Only the Leader branch reads or writes it.
    var menuExpanded by rememberSaveable { mutableStateOf(false) }

    // The avatar uses the medium image URL and falls back to the small one only when the medium
    // one is null.
    ListRow.OneLineWithLabel(
        headlineText = userName,
        leadingContent = {
            val profileImageUrl = playerInvitationData.imageUrlMedium ?: playerInvitationData.imageUrlSmall
            ProfileAvatar(
                size = DefaultDimensions.icon.extraLarge,
                imageUrl = profileImageUrl,
                name = userName,
                textStyle = DefaultType.titleMedium.withPrimaryColor()
            )
        },
        trailingContent = {
            when (state) {
                PlayerInvitationRowState.AddFriend -> {
                    // Passing true marks this tap as coming from the invite button.
                    Button.Primary(
                        onClick = { onClick(playerInvitationData, true) },
                        text = stringResource(id = R.string.golf_btn_invite)
                    )
                }

                PlayerInvitationRowState.Invited -> {
                    // Passing false lets the caller tell this tap apart from an invite tap on the
                    // same callback.
                    SecondaryReversed(
                        stringResource(id = R.string.golf_btn_invited),
                        onClick = { onClick(playerInvitationData, false) }
                    )
                }

                PlayerInvitationRowState.Leader -> {
                    // The Box anchors the dropdown to the icon button, so the menu opens next to
                    // it.
                    Box {
                        IconButton(onClick = { menuExpanded = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                        CustomDropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            modifier = Modifier
                                .width(200.dp)
                                .background(
                                    ComposeUtils.surfaceColor(),
                                    RoundedCornerShape(DefaultDimensions.radius.medium)
                                ),
                        ) {
                            // The menu closes before onSelect runs. When onSelect is null, the
                            // item only closes the menu.
                            DropdownMenuItem(
                                text = { Text("Leader") },
                                onClick = {
                                    menuExpanded = false
                                    onSelect?.invoke(playerInvitationData)
                                },
                                leadingIcon = {
                                    Icon(Icons.Default.Star, contentDescription = null)
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}
