/*
 * Composables for the add-shot overlay on the shot map: a screen-filling box with a close button
 * at top start, a location button at top end and, after a timed wait, a reminder card at bottom
 * center. AddShotScreen lays out the three helpers and passes its callbacks straight through to
 * them. On entry it starts two one-time effects: one hands a preference key, an editor for the
 * "user" preferences and true to a_2.r, and the other waits for the reminder time. The reminder
 * card is drawn only while its saved flag is set and the caller reports no popup showing.
 */
@file:JvmName("AddShotScreenKt")

package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.ui.widget.GolfInfoCard
import com.garmin.android.apps.golf.v3.ui.widget.withShadow
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.navigation
import com.garmin.android.apps.icon.gdsicons.app.navigationOutline
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlinx.coroutines.delay
import kotlin.math.min

@Composable
fun LocationButton(modifier: Modifier, isEditMode: Boolean?, isReadOnly: Boolean?, onLocationClick: () -> Unit) {
    // One shape is used for the shadow and the clip, and clip comes before background, so the
    // surface color fills only the rounded outline.
    val shape = RoundedCornerShape(DefaultDimensions.radius.medium)
    IconButton(
        onClick = onLocationClick,
        modifier = modifier
            .withShadow(shape = shape)
            .clip(shape)
            .background(ComposeUtils.surfaceColor()),
        content = {
            when {
                // Checks run in order, so edit mode wins when both flags are true; null counts the
                // same as false, which falls through to the outline icon.
                isEditMode == true -> {
                    Icon(
                        imageVector = GdsIcons.navigation,
                        contentDescription = stringResource(R.string.golf_accessibility_location)
                    )
                }
                isReadOnly == true -> {
                    Icon(
                        painter = painterResource(R.drawable.navigation_route),
                        contentDescription = stringResource(R.string.golf_accessibility_location)
                    )
                }
                else -> {
                    Icon(
                        imageVector = GdsIcons.navigationOutline,
                        contentDescription = stringResource(R.string.golf_accessibility_location)
                    )
                }
            }
        }
    )
}

@Composable
fun AddShotReminderWidget(modifier: Modifier, mode: HoleViewMode, onSelected: () -> Unit) {
    // Only the Green view mode switches the title and subtitle to the putt texts; every other mode
    // shows the add-shot tutorial texts.
    val isEditingPutt = mode == HoleViewMode.Green
    // The card width is the smaller screen side, so it fits in both orientations; for example, a
    // 411 by 891 dp screen gives a 411 dp card.
    val minDp = min(LocalConfiguration.current.screenWidthDp, LocalConfiguration.current.screenHeightDp).dp
    GolfInfoCard(
        title = stringResource(
            if (isEditingPutt) R.string.golf_add_putt else R.string.golf_tip_title_add_your_shot
        ),
        subtitle = stringResource(
            if (isEditingPutt) R.string.golf_add_putt_context else R.string.golf_shot_description_add_shot_tutorial
        ),
        modifier = modifier,
        width = minDp,
        showCloseButton = true,
        onClose = onSelected
    )
}

@Composable
fun AddShotReminderCloseButton(modifier: Modifier, onClose: () -> Unit) {
    IconButton(
        onClick = { onClose() },
        modifier = modifier
            .withShadow(CircleShape)
            .clip(CircleShape)
            .background(ComposeUtils.surfaceColor()),
        content = {
            Icon(
                painter = painterResource(R.drawable.close_m),
                contentDescription = null
            )
        }
    )
}

@Composable
fun AddShotScreen(
    currentViewMode: HoleViewMode,
    isEditMode: Boolean?,
    isReadOnly: Boolean?,
    hasPopupShown: Boolean,
    reminderDelayMs: Long,
    onLocationClick: () -> Unit,
    onCloseAddShotScreen: () -> Unit,
    setIsScreenTapped: (Boolean) -> Unit
) {
    // Held with rememberSaveable, so the flag survives configuration changes; a restored true
    // value makes the timing effect below do nothing.
    val shouldShowReminder = rememberSaveable { mutableStateOf(value = false) }

    // Remember that the user has been shown this screen.
    LaunchedEffect(key1 = Unit) {
        a_2.r(
            R.string.pref_key_has_seen_add_shot_reminder,
            PreferencesCacheHelper.getPreferencesByName("user").edit(),
            true
        )
    }

    // Show the reminder once the given point in time has been reached.
    LaunchedEffect(key1 = Unit) {
        // reminderDelayMs is compared with the wall clock, so it is an absolute time in epoch
        // milliseconds, not a duration. If it is now plus 5000, the effect waits 5000 ms and then
        // sets the flag. If that time has already passed, the flag stays false and the reminder
        // does not appear.
        if (!shouldShowReminder.value && reminderDelayMs > System.currentTimeMillis()) {
            delay(reminderDelayMs - System.currentTimeMillis())
            shouldShowReminder.value = true
        }
    }

    // Safe-drawing insets are applied first and the screen-edge spacing is added inside them, so
    // the buttons keep clear of system bars and cutouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .padding(all = DefaultDimensions.spacing.screenEdge),
        contentAlignment = Alignment.TopStart
    ) {
        LocationButton(
            modifier = Modifier.align(Alignment.TopEnd),
            isEditMode = isEditMode,
            isReadOnly = isReadOnly,
            onLocationClick = onLocationClick
        )
        AddShotReminderCloseButton(modifier = Modifier.align(Alignment.TopStart), onClose = onCloseAddShotScreen)
        if (shouldShowReminder.value && !hasPopupShown) {
            // Tapping the card's close button only calls setIsScreenTapped(true). The card stays
            // visible unless the caller changes hasPopupShown or leaves this screen.
            AddShotReminderWidget(modifier = Modifier.align(Alignment.BottomCenter), mode = currentViewMode,
                onSelected = { setIsScreenTapped(true) })
        }
    }
}
