/*
 * Compose pieces that float over a map screen: a stacked card of one or two tappable icons, an
 * elevated icon FAB, a white tooltip card with a title and a label/value table, and a weather pill
 * showing temperature, condition icon and a rotated wind arrow. MapControls builds its rows from
 * MapControllerIcon, and WeatherWidget draws its arrow through WindDirectionCanvas. The
 * composables take their data as parameters; colors come from ScorecardShotsMapCallbacks,
 * ComposeUtils and the fixed colors written here. The only remembered objects are an interaction
 * source per icon and WeatherWidget's formatter holder.
 */
package com.garmin.android.apps.ui.patterns.map

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle
import com.garmin.android.apps.ui.outerShadow
import com.garmin.android.apps.ui.catalog.library.examples.WeatherUnitConversionImpl
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.withPrimaryColor
import kotlin.math.roundToInt

@Composable
fun MapControllerIcon(
    vector: ImageVector,
    onClick: () -> Unit,
    contentDescription: String?,
) {
    val iconColor = ScorecardShotsMapCallbacks.getOnSurfaceColor()

    // Remembered so the ripple keeps its press state across recompositions instead of getting a
    // new source each time.
    val interactionSource = remember { MutableInteractionSource() }

    val iconSize = DefaultDimensions.icon.large

    // Padding comes before size and clickable, so the tap target and ripple cover only the icon
    // square while the padding just spaces it out. The unbounded ripple with radius iconSize / 2
    // draws a circle that just encloses the icon.
    Icon(
        modifier = Modifier
            .padding(DefaultDimensions.spacing.large)
            .size(iconSize)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = iconSize / 2),
                enabled = true,
                role = Role.Button,
                onClick = onClick,
            ),
        imageVector = vector,
        contentDescription = contentDescription,
        tint = iconColor,
    )
}

@Composable
fun MapControls(
    modifier: Modifier = Modifier,
    firstButton: ImageVector,
    firstButtonAction: () -> Unit,
    secondButton: ImageVector? = null,
    secondButtonAction: () -> Unit = { },
) {
    // IntrinsicSize.Min makes the column as wide as its widest icon, so the divider's fillMaxWidth
    // matches the icons instead of stretching to the parent's width. The shadow is applied before
    // the rounded background.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .outerShadow(
                color = Color.Black,
                alpha = 0.25f,
                blurRadius = 8.dp,
                offsetX = 4.dp,
                offsetY = 4.dp,
                spread = 0.dp,
            )
            .background(
                color = ComposeUtils.surfaceColor(),
                shape = RoundedCornerShape(8.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MapControllerIcon(
            vector = firstButton,
            contentDescription = null,
            onClick = firstButtonAction,
        )

        // The divider and second icon appear only when secondButton is non-null; otherwise
        // secondButtonAction is never wired to anything.
        secondButton?.let { image ->
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        color = ScorecardShotsMapCallbacks.getOutlineColor(),
                    ),
            )

            MapControllerIcon(
                vector = image,
                contentDescription = null,
                onClick = secondButtonAction,
            )
        }
    }
}

@Composable
fun MapFAB(modifier: Modifier, icon: ImageVector, enabled: Boolean, fabAction: () -> Unit) {
    // Passes the elevated, large icon-button style and forwards enabled, so a disabled FAB ignores
    // fabAction.
    Button.Icon(
        modifier,
        icon,
        IconButtonStyle.ELEVATED,
        IconButtonSize.LARGE,
        enabled = enabled,
        contentDescription = null,
        onClick = fabAction,
    )
}

@Composable
fun MapTooltip(modifier: Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first through then(), so its placement and size apply outside
    // this card's padding, shadow and white rounded background.
    Column(
        modifier = modifier.then(
            Modifier
                .padding(DefaultDimensions.spacing.medium)
                .outerShadow(
                    color = Color.Black,
                    alpha = 0.25f,
                    blurRadius = 16.dp,
                    offsetX = 4.dp,
                    offsetY = 4.dp,
                    spread = 0.dp,
                )
                .drawBehind {
                    drawRect(Color.White)
                }
                .clip(RoundedCornerShape(DefaultDimensions.radius.medium))
                .background(color = Color.White),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
    }
}

/**
 * Title text wins over titleContent; with both null no title row is drawn, and with an empty
 * content list only the title is shown.
 */
@Composable
fun TooltipBody(
    title: String? = null,
    titleContent: (@Composable () -> Unit)? = null,
    content: List<Pair<String, String>>,
) {
    // Both styles copy titleSmall and differ only in color, so labels and values share a line
    // height.
    val bodyStyle = Gds.defaultType.titleSmall.copy(
        color = Color(0xFF6C6C6C),
    )
    val titleStyle = Gds.defaultType.titleSmall.copy(
        color = Color(0xFF101010),
    )

    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = titleStyle,
            )
        } else {
            titleContent?.invoke()
        }

        // Labels and values sit in two separate columns, paired only by list index. Each entry
        // adds the same 8dp top padding in both columns, which keeps the pairs on the same line
        // while no entry wraps.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(end = 24.dp),
            ) {
                content.forEach { (title, value) ->
                    Text(
                        text = title,
                        modifier = Modifier.padding(top = 8.dp),
                        style = titleStyle,
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content.forEach { (title, value) ->
                    Text(
                        text = value,
                        modifier = Modifier.padding(top = 8.dp),
                        style = bodyStyle,
                    )
                }
            }
        }
    }
}

@Composable
fun WeatherWidget(
    modifier: Modifier,
    type: WeatherType?,
    celsius: Boolean,
    temperature: Double?,
    windDirection: Double?,
    windUnitSymbol: String?,
    windSpeed: Double?,
    formatter: WeatherUnitConversionImpl,
) {
    val context = LocalContext.current
    // The formatter holder is created on first composition with that context and formatter and is
    // not rebuilt when a different formatter is passed later.
    val dataFormatter = remember {
        mutableStateOf(WeatherDataFormatter(context, formatter))
    }
    val spacing = DefaultDimensions.spacing

    Row(
        modifier = modifier
            .outerShadow(alpha = 0.2f, blurRadius = 20.dp, offsetX = 4.dp, offsetY = 4.dp, spread = 0.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(ComposeUtils.surfaceColor())
            .padding(start = spacing.extraLarge, top = spacing.small, end = spacing.small, bottom = spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
    ) {
        // Temperature
        if (temperature != null) {
            // The incoming temperature is treated as Fahrenheit: it goes through
            // fahrenheitToCelsius when celsius is true and is used as-is otherwise.
            val valueDegrees = temperature.let {
                if (celsius) {
                    dataFormatter.value.unitConversion.fahrenheitToCelsius(it)
                } else it
            }
            val tempValue = (WeatherDataFormatter.groupingFormat.format(valueDegrees) + dataFormatter.value.context.getString(R.string.lbl_degree_sign))
            val style = withPrimaryColor(Gds.defaultType.titleSmall)
            // Accessibility gets the raw temperature plus a Fahrenheit flag (!celsius) instead of
            // the formatted on-screen string.
            Text(
                modifier = Modifier.semantics(properties = TemperatureContentDescription(temperature, !celsius, dataFormatter)),
                text = tempValue,
                style = style,
            )
        }

        // Weather
        if (type != null) {
            Image(
                imageVector = type.icon,
                contentDescription = stringResource(type.descriptionRes),
                modifier = Modifier.size(32.dp),
            )
        }

        // Wind
        if (windSpeed != null) {
            // knots to mph
            val windSpeedMph = windSpeed * 1.15078
            // The celsius flag also picks metric wind. For example, 10 knots gives 11.5078 mph,
            // shown as 12; with celsius true it becomes about 18.52 km/h, shown as 19.
            val windSpeedResult =
                if (celsius) {
                    windSpeedMph * 1.60934 // convert to km/h
                } else {
                    windSpeedMph
                }
            // Rounded to a whole number; the visible text shows no unit.
            val value = windSpeedResult.roundToInt().toString()
            Box(
                modifier = Modifier.semantics {
                    // windUnitSymbol appears only in the spoken description; when it is null the
                    // description ends with a bare trailing space.
                    contentDescription = value + " " + (windUnitSymbol ?: "")
                },
                contentAlignment = Alignment.Center,
            ) {
                // A missing direction falls back to 0.0, so the arrow stays unrotated. The Box
                // centers the speed text on top of the arrow.
                WindDirectionCanvas(windDirection ?: 0.0)
                Text(
                    text = value,
                    style = withPrimaryColor(Gds.defaultType.labelSmall),
                )
            }
        }
    }
}

@Composable
fun WindDirectionCanvas(windDirection: Double) {
    // Read once per composition outside onDraw and captured by the draw lambda.
    val iconColor = ScorecardShotsMapCallbacks.getOnSurfaceColor()
    // rotate takes degrees and turns clockwise, so windDirection is used directly as the arrow
    // angle around the center of the 32dp square.
    Canvas(
        modifier = Modifier
            .rotate(windDirection.toFloat())
            .size(32.dp),

        onDraw = { WindDirectionDraw(iconColor) },

    )
}
