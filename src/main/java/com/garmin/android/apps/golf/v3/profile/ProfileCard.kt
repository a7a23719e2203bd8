/*
 * Renders a clickable profile card from a social profile. It shows a cropped background drawable,
 * an optional membership badge in the top-end corner, and a column anchored to the start edge with
 * an avatar, the full name and, when set, the location. All layers share one Box, so each later
 * child draws over the background image. The caller supplies the data, the badge flag and the
 * click handler, and the card keeps no state of its own.
 */
package com.garmin.android.apps.golf.v3.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.dimension.FontSize
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.golf.R

/**
 * Stateless composable: it recomposes from its parameters alone. The modifier goes only to the
 * outer Card, so callers size and place the whole card without touching the inner layout.
 */
@Composable
fun ProfileCard(
    socialProfile: SocialProfileDTO,
    showMembership: Boolean,
    onCardClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Takes the spacing scale once so the Box and the badge Row use the same large inset.
    val dimens = Gds.defaultDimensions.spacing

    // Passing onClick makes the whole card surface the click target. The container colour matches
    // the Box background, so the padded ring around the Box shows no seam.
    Card(
        onClick = onCardClicked,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Gds.colors.surface.primary
        )
    ) {
        // Padding comes before sizeIn, so the minimum 200 by 160 dp applies to the area inside the
        // inset. fillMaxWidth then stretches it to the card's width. Children stack in declaration
        // order, so the image drawn first sits behind the badge and the column.
        Box(
            Modifier
                .padding(dimens.large)
                .sizeIn(minWidth = 200.dp, minHeight = 160.dp)
                .background(Gds.colors.surface.primary)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Card background image
            Image(
                painter = painterResource(id = R.drawable.topography_map_background),
                modifier = Modifier.matchParentSize(),
                colorFilter = null,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // Membership badge
            if (showMembership) {
                // Aligned to the Box's top-end corner and inset by another large step beyond the
                // Box's own padding, so the badge sits further in from the card edge than the
                // column does.
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimens.large),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon carries the membership content description, and the small icon size
                    // keeps it in line with the label's text height.
                    Image(
                        painter = painterResource(id = R.drawable.icon_membership_black),
                        contentDescription = stringResource(R.string.golf_lbl_garmin_golf_membership),
                        modifier = Modifier
                            .size(Gds.defaultDimensions.icon.small)
                            .align(Alignment.CenterVertically),
                        contentScale = ContentScale.Fit,
                    )
                    // The 6 dp start padding is the only gap between icon and label, because
                    // Arrangement.Start adds no spacing of its own.
                    Text(
                        text = stringResource(R.string.golf_lbl_member),
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .align(Alignment.CenterVertically),
                        style = DefaultType.bodyLarge.withMediumWeight()
                    )
                }
            }

            // Avatar + user info
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // avatar
                ProfileAvatar(
                    size = 80.dp,
                    imageUrl = socialProfile.profileImageUrlLarge,
                    name = socialProfile.fullName,
                    textStyle = TextStyle(
                        color = Gds.colors.text.base,
                        fontSize = FontSize.displaySmall,
                        textAlign = TextAlign.Center
                    ),
                    backgroundColor = Color(0xFFC14906),
                    showBorder = false,
                    modifier = Modifier
                        .size(80.dp, 80.dp)
                        .border(
                            1.dp,
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFA04514),
                                    Color(0xFFC94B19),
                                    Color(0xFFEB6736)
                                )
                            ),
                            RoundedCornerShape(50)
                        )
                )

                // Fixed 48 dp gap separating the avatar from the name block below it.
                Spacer(Modifier.height(48.dp))

                // fullname
                Text(
                    text = socialProfile.fullName,
                    style = DefaultType.titleMedium
                        .withMediumWeight()
                        .copy(color = Gds.colors.text.base)
                )

                // location
                socialProfile.location?.let {
                    // Runs only when location is non-null. With no location the column ends at the
                    // name and adds no empty line.
                    Text(
                        text = it,
                        style = DefaultType.labelLarge
                            .copy(
                                color = Gds.colors.text.base
                            )
                    )
                }
            }
        }
    }
}
