/*
 * Builds a rounded Material 3 card for one activity: a top row with the type's icon, label and
 * date, a bottom row with a primary title, up to two subtitle lines and optional side content,
 * then an optional footer. The body is defined once in a composable lambda and placed in either a
 * clickable or a plain Card, depending on whether onClick is given. Tournament activity types also
 * log an analytics event when the card is composed. All colors come from
 * ScorecardShotsMapCallbacks getters.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.ui.common.DynamicLayout
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper.FontScaleCategory

@Composable
fun ActivityCard(
    modifier: Modifier = Modifier,
    activityType: ActivityRoundType,
    activityDate: String,
    primaryText: String,
    secondaryText: String?,
    tertiaryText: String? = null,
    onClick: (() -> Unit)?,
    context: Context = LocalContext.current,
    content: @Composable (() -> Unit)? = null,
    footerContent: @Composable (() -> Unit)?,
) {
    // The font scale is read from the passed context rather than from the composition density.
    // Further down, it decides whether the text column is given a weight.
    val fontScale = context.resources.configuration.fontScale
    val shape = RoundedCornerShape(DefaultDimensions.spacing.medium)
    // The when has only an else branch, so every activity type gets the same container color.
    val colors = when (activityType) {
        else -> CardDefaults.cardColors(
            containerColor = ScorecardShotsMapCallbacks.getOutlineColor(),
        )
    }

    // Both Card branches below invoke this one lambda, so the layout is identical whether or not
    // the card is clickable.
    val cardContent: @Composable () -> Unit = {
        LaunchedEffect(activityType) {
            // The enclosing LaunchedEffect is keyed on activityType. The check runs when the card
            // first enters composition and again only if the type changes, not on every
            // recomposition. Only the two tournament types log the event, with a null value.
            if (activityType in setOf(ActivityRoundType.GOLF_TOURNAMENT, ActivityRoundType.GOLF_SIM_TOURNAMENT)) {
                ButtonAnalytics.logEvent(
                    button = ButtonAnalytics.StartActivityTournament,
                    screenName = "ActivityCardTournament",
                    value = null)
            }
        }
        //Top Activity details row
        Column(
            modifier = Modifier.fillMaxWidth().padding(DefaultDimensions.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The icon-and-label Row and the date Text are passed as the two children of this
            // layout, along with the alignments, arrangements and context it is given.
            DynamicLayout(
                Modifier.fillMaxWidth(),
                Alignment.CenterVertically,
                Alignment.Start,
                Arrangement.Center,
                Arrangement.SpaceBetween,
                context,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        painter = painterResource(activityType.iconRes),
                        contentDescription = null,
                        modifier = ComposeUtils.fontScaledSize(
                            LocalDensity.current,
                            DefaultDimensions.icon.small,
                            Modifier
                        ).padding(end = DefaultDimensions.spacing.small),
                        tint = ScorecardShotsMapCallbacks.getBackgroundColor(),
                    )
                    Text(
                        modifier = Modifier.padding(end = DefaultDimensions.spacing.large),
                        text = stringResource(activityType.labelRes),
                        style = DefaultType.labelSmall.copy(
                            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
                        )
                    )
                }
                Text(
                    text = activityDate,
                    style = DefaultType.labelSmall.copy(
                        color = ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
                    )
                )
            }
            //Bottom Activity details row
            DynamicLayout(
                Modifier.fillMaxWidth().padding(
                    top = DefaultDimensions.spacing.small
                ),
                Alignment.Top,
                Alignment.Start,
                Arrangement.Center,
                Arrangement.SpaceBetween,
                context,
            ) {
                Column(
                    modifier = Modifier.conditional(
                        FontScaleCategory.fromFontScale(fontScale) <= FontScaleCategory.XL
                    ) {
                        Modifier.weight(1f).padding(
                            end = DefaultDimensions.spacing.large
                        )
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = primaryText,
                        style = DefaultType.titleSmall.copy(
                            color = ScorecardShotsMapCallbacks.getDividerColor()
                        )
                    )
                    // A null subtitle is skipped entirely, while an empty string still produces a
                    // Text. Secondary always renders above tertiary.
                    secondaryText?.let {
                        SubTitleText(it)
                    }
                    tertiaryText?.let {
                        SubTitleText(it)
                    }
                }
                // Optional caller content is the second child of the bottom layout, after the text
                // column.
                content?.invoke()
            }
            // The footer sits below both detail rows, inside the same padded column.
            footerContent?.invoke()
        }
    }

    when {
        // A non-null onClick selects the clickable Card overload. Otherwise the plain overload is
        // used, so the card has no click handling.
        onClick != null -> {
            Card(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                colors = colors,
                content = { cardContent() },
            )
        }

        else -> {
            Card(
                modifier = modifier,
                shape = shape,
                colors = colors,
                content = { cardContent() },
            )
        }
    }
}

/**
 * SubTitleText gives both subtitle lines the same labelLarge style and surface-variant color.
 */
@Composable
fun SubTitleText(text: String) {
    Text(
        text = text,
        style = DefaultType.labelLarge.copy(
            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
        )
    )
}
