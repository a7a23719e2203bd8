/*
 * Builds a Compose landing screen that walks the user through two numbered steps for playing a
 * simulator on a PC. PlayOnPCLandingScreen fills an E6ScreenData with localized strings formatted
 * with the simulator name, wires the back and primary-button callbacks, and supplies two
 * NumberedRow composables as its content. Each NumberedRow draws a round number badge beside a
 * title and subtitle, and appends a LinkRow only when it is given a url. LinkRow opens that url
 * through the composition's LocalUriHandler when its text-and-icon area is tapped. No state is
 * kept here; every value comes from parameters or theme lookups.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * One step of the instructions. url defaults to null so a step can be plain text, but partnerName
 * is still required because it is only consumed when building the link text.
 */
@Composable
private fun NumberedRow(
    number: String,
    title: String,
    subtitle: String,
    url: String? = null,
    partnerName: String,
) {
    Row(
        modifier = Modifier.padding(top = Gds.defaultDimensions.spacing.large),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The badge's size comes from the huge spacing token passed through
        // ComposeUtils.fontScaledSize with the current density. The clip and the 50 percent
        // rounded background both give it a round shape, and the number is centred inside.
        Box(
            contentAlignment = Alignment.Center,
            modifier = ComposeUtils.fontScaledSize(
                density = LocalDensity.current,
                size = Gds.defaultDimensions.spacing.huge,
                modifier = Modifier,
            )
                .clip(CircleShape)
                .background(
                    color = ComposeUtils.accentColor(),
                    shape = RoundedCornerShape(50),
                ),
        ) {
            Text(
                text = number,
                style = Gds.defaultType.titleMedium
                    .copy(color = ComposeUtils.getContentColor()),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = Gds.defaultType.titleMedium
                    .withPrimaryColor()
                    .withMediumWeight(),
            )
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.medium))

            Text(
                text = subtitle,
                style = Gds.defaultType.titleSmall
                    .withPrimaryColor(),
            )

            // A null url skips the link entirely. The second step on the landing screen passes no
            // url, so it renders only its title and subtitle.
            if (url != null) {
                LinkRow(
                    url = url,
                    partnerName = partnerName,
                )
            }
        }
    }
}

@Composable
internal fun LinkRow(
    url: String,
    partnerName: String,
) {
    // The handler is read during composition, and the click lambda below captures it, so it is the
    // handler in scope for this composable that opens the link.
    val uriHandler = LocalUriHandler.current

    val spacing = Gds.defaultDimensions.spacing

    Row(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 12.dp,
            end = 0.dp,
            bottom = 12.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(spacing.large, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click target is the whole Box, so tapping either the text or the icon opens the url.
        // wrapContentWidth keeps the tappable area to the content's width rather than the full
        // row.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .wrapContentWidth()
                .clickable { uriHandler.openUri(uri = url) },
        ) {

            // Clickable text
            Text(
                text = stringResource(
                    id = R.string.golf_lbl_install_partner_clickable_text,
                    partnerName,
                ),
                style = Gds.defaultType.titleSmall
                    .copy(color = ComposeUtils.accentColor()),
                modifier = Modifier.padding(end = Gds.defaultDimensions.spacing.huge),
            )

            // Box stacks its children, so the text's end padding leaves room where this icon,
            // aligned CenterEnd, is drawn. Its contentDescription is null, so accessibility
            // services describe the link only through the text.
            Icon(
                modifier = ComposeUtils.fontScaledSize(
                    density = LocalDensity.current,
                    size = Gds.defaultDimensions.icon.large,
                    modifier = Modifier,
                )
                    .align(Alignment.CenterEnd),
                imageVector = GdsIcons.exteriorLink,
                contentDescription = null,
                tint = ComposeUtils.linkColor(),
            )
        }
    }
}

@Composable
internal fun PlayOnPCLandingScreen(
    back: () -> Unit,
    onNavigateToManageConnection: () -> Unit,
    simulator: String,
) {
    // The simulator name is used as the title and is also formatted into the paragraph and step
    // strings. Back goes to back, and the primary button goes to onNavigateToManageConnection.
    // Only step 1 carries a url, so only it shows a link row, while step 2 is text only.
    E6Screen(
        E6ScreenData(
            title = simulator,
            header = stringResource(R.string.golf_lbl_play_on_a_pc_header_text),
            paragraph = stringResource(
                R.string.golf_lbl_partner_play_on_pc_subheader,
                simulator,
            ),
            onBack = back,
            primaryButton = stringResource(R.string.golf_lbl_enter_host_port_info_btn_title),
            onPrimaryButtonClick = onNavigateToManageConnection,
            content = {
                NumberedRow(
                    number = "1",
                    title = stringResource(R.string.golf_lbl_install_partner_title, simulator),
                    subtitle = stringResource(R.string.golf_lbl_install_partner_subheader, simulator),
                    url = "https://e6golf.com/update/e6-connect/",
                    partnerName = simulator,
                )

                Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))

                NumberedRow(
                    number = "2",
                    title = stringResource(R.string.golf_lbl_connect_device_to_e6_title),
                    subtitle = stringResource(R.string.golf_lbl_connect_device_to_e6_subtitle, simulator),
                    partnerName = simulator,
                )
            },
        ),
    )
}
