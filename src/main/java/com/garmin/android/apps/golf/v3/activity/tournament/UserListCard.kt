package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * A winner's row: the avatar and name, then the rank status as WinnerRow shows it. A selected row
 * is drawn on the selected fill; the whole row takes the click.
 */
@Composable
internal fun UserListCard(
    player: MultiPlayerViewData,
    rank: Int,
    onClick: () -> Unit,
    selected: Boolean,
) {
    ListRow.OneLineWithLabel(
        headlineText = player.name ?: "",
        modifier = if (selected) Modifier.background(Gds.colors.fill.selected) else Modifier,
        leadingContent = { UserAvatarCircle(player = player, onClick = onClick) },
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) { WinnerStatus(rank) }
        },
        onClick = onClick,
    )
}
