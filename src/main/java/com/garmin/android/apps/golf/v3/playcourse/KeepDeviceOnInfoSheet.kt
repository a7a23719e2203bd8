/*
 * Shows a bottom sheet that reminds the user to keep their phone on them, naming their paired golf
 * device. keepDeviceOnInfoSheet stacks topBar, a scrollable middle made of keepPhoneOnYouImage and
 * keepPhoneOnYouText, and dismissTextButton. Visibility belongs to the caller. Swiping away,
 * tapping the scrim or pressing the close button calls only onCloseInfoSheet. The "don't remind me
 * again" text also reports false through onSetShouldShowKeepDeviceOnSheet.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The caller's modifier is applied to both the Column and the Text, so anything it carries takes
 * effect twice; the sheet passes a bare Modifier.
 */
@Composable
fun dismissTextButton(modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .padding(Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.golf_lbl_dont_remind_me_again),
            modifier = modifier
                .clickable { onClick() },
            color = ComposeUtils.getTextColor(),
            style = Gds.defaultType.titleSmall
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun keepDeviceOnInfoSheet(
    modifier: Modifier = Modifier,
    // Name of the first paired golf device, or a generic name when none is found
    deviceName: String = try {
        // retrieveAllPaired may return null or an empty list, and then the safe calls fall through
        // to the elvis default; otherwise the first paired device whose product number counts as
        // golf supplies its display name.
        DeviceDAO.getInstance().selectQuery.retrieveAllPaired()?.firstOrNull {
            GolfDeviceType.isGolfDevice(it.productNumber)
        }?.displayName
            ?: GarminGolfApplication.getAppContext()
                .getString(R.string.incomplete_device_default_device_name)
    } catch (e: Exception) {
        // Any exception from the database lookup yields the same default name as finding no golf
        // device. The default expression runs on each call that passes no name.
        GarminGolfApplication.getAppContext()
            .getString(R.string.incomplete_device_default_device_name)
    },
    onCloseInfoSheet: () -> Unit,
    onSetShouldShowKeepDeviceOnSheet: (Boolean) -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val keepDeviceOnSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Dismissal here only closes the sheet and never calls onSetShouldShowKeepDeviceOnSheet, so
    // the stored preference is unchanged.
    ModalBottomSheet(
        onDismissRequest = onCloseInfoSheet,
        sheetState = keepDeviceOnSheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Gds.colors.backgrounds.raised,
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            topBar(onCloseInfoSheet = onCloseInfoSheet)
            // weight(1f, fill = false) lets this middle column shrink and scroll when the image
            // and text are taller than the sheet, keeping the top bar and dismiss text on screen.
            // When the content fits, it takes only its own height.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                keepPhoneOnYouImage()
                keepPhoneOnYouText(deviceName = deviceName)
            }
            // The sheet is closed first, then false is passed to record that the reminder should
            // not show again.
            dismissTextButton(
                modifier = Modifier,
                onClick = { onCloseInfoSheet(); onSetShouldShowKeepDeviceOnSheet(false) }
            )
        }
    }
}

@Composable
fun keepPhoneOnYouImage(modifier: Modifier = Modifier) {
    // Padding comes before size, so the spacing sits outside the 180 dp box. The 90 dp corner
    // radius is half of 180, which makes both the fill and the clip a circle.
    val imageModifier = modifier
        .padding(Gds.defaultDimensions.spacing.large)
        .size(180.dp)
        .let {
            // This colour fills the circle behind the image, because the background is drawn
            // before the clip.
            val color = ScorecardShotsMapCallbacks.getSecondaryTextColor()
            it.background(
                color = color,
                shape = RoundedCornerShape(90.dp)
            ).clip(RoundedCornerShape(90.dp))
        }
    // The null content description marks the image as decorative, so accessibility services skip
    // it.
    Image(
        painter = painterResource(R.drawable.keep_phone_on_you_img),
        contentDescription = null,
        modifier = imageModifier
    )
}

@Composable
fun keepPhoneOnYouText(modifier: Modifier = Modifier, deviceName: String) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.golf_lbl_keep_phone_on_you_reminder_title),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.titleMedium
        )
        // The device name is filled into the message resource as its format argument.
        Text(
            text = stringResource(
                R.string.golf_lbl_keep_phone_on_you_reminder_message,
                deviceName
            ),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.titleSmall
        )
    }
}

@Composable
fun topBar(modifier: Modifier = Modifier, onCloseInfoSheet: () -> Unit) {
    // Although the Box aligns content to TopStart, the button overrides this with CenterEnd and
    // sits at the end edge. The same modifier is also passed on to the button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Gds.defaultDimensions.spacing.medium),
        contentAlignment = Alignment.TopStart
    ) {
        CloseIconButton(
            modifier = modifier.align(Alignment.CenterEnd),
            size = CloseIconButtonSize.MEDIUM,
            onClick = onCloseInfoSheet
        )
    }
}
