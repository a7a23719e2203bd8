/*
 * Draws the overlay controls for a golf hole map: a pill-shaped distance-to-pin label, a location
 * button with an optional layers button, a view-mode switch, zoom buttons and a pan pad. The
 * location-and-layers pair and the zoom pair both use TwoButtonStack, which puts two icon buttons
 * in one rounded, shadowed surface column with a divider between them. The composables keep no
 * state of their own except a remembered formatter. Callers supply click lambdas and State values,
 * and the location icon follows those values as they change.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.Minus
import com.garmin.android.apps.icon.gdsicons.app.Plus
import com.garmin.android.apps.icon.gdsicons.app.navigation
import com.garmin.android.apps.icon.gdsicons.app.navigationOutline
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.golf.GolfPin
import com.garmin.android.apps.icon.gdsicons.features.golf.getGolferView
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import java.util.Locale

@Composable
fun DistanceToPinLabel(
    modifier: Modifier,
    toGreenMeters: Double,
    lengthUnit: LengthUnit,
) {
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill. The same shape is
    // passed to both the shadow and the clip so their outlines match.
    val shape = RoundedCornerShape(50)
    val context = LocalContext.current
    // The formatter is built once, when this composable enters composition, and is reused on every
    // recomposition after that.
    val formatter = remember {
        MeasureFormat.getInstance(
            Locale.getDefault(),
            MeasureFormat.FormatWidth.WIDE,
            UnitConversion.icuWholeNumberFormat,
        )
    }

    // The spoken text converts the meters to the chosen unit and formats it with ICU's WIDE width,
    // which spells out the unit name. The visible text below comes from a different call, so what
    // is heard and what is shown can differ in form.
    val a11yString = stringResource(
        R.string.golf_accessibility_talkback_distance_to_pin,
        formatter.format(
            Measure(
                UnitConversion.convertFromMeters(toGreenMeters, lengthUnit),
                lengthUnit.measureUnit,
            )
        )
    )

    // Order matters in this chain. The shadow comes before the clip so the clip does not cut it
    // off, the background after the clip fills only the pill, and the padding goes inside the
    // filled area. clearAndSetSemantics hides both Text children from accessibility and puts the
    // single a11yString in their place.
    Column(
        modifier = modifier
            .clearAndSetSemantics { contentDescription = a11yString }
            .withShadow(shape)
            .clip(shape)
            .background(ComposeUtils.labelTextColor())
            .padding(
                horizontal = Gds.defaultDimensions.spacing.large,
                vertical = Gds.defaultDimensions.spacing.small,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val formattedDistance = UnitConversion.formatLength(
            context,
            toGreenMeters,
            lengthUnit,
            UnitConversion.integerFormat,
            true,
            stringResource(R.string.no_value),
        )
        Text(
            text = formattedDistance,
            style = DefaultType.titleMedium.withPrimaryColor(),
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.golf_lbl_to_pin),
            style = DefaultType.labelSmall.withSecondaryColor(),
        )
    }
}

@Composable
fun MapControls(
    modifier: Modifier,
    onLayersClick: (() -> Unit)?,
    onLocationClick: () -> Unit,
    isLocationButtonFilled: State<Boolean?>,
    showUserOrientation: State<Boolean>,
) {
    // The icon is a composable lambda so it can be handed as content to either IconButton or
    // TwoButtonStack. It reads both State values inside itself, so only the icon recomposes when
    // they change.
    val locationButtonIcon = @Composable {
        // How the icon is chosen: filled is true and orientation is off gives the solid navigation
        // icon; filled is false or null and orientation is off gives the outline icon; orientation
        // on gives the route drawable, whatever filled holds. A null filled value counts as not
        // filled.
        if (isLocationButtonFilled.value == true && !showUserOrientation.value) {
            Icon(
                imageVector = GdsIcons.navigation,
                contentDescription = stringResource(R.string.golf_accessibility_location),
            )
        } else if (!showUserOrientation.value) {
            Icon(
                imageVector = GdsIcons.navigationOutline,
                contentDescription = stringResource(R.string.golf_accessibility_location),
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.navigation_route),
                contentDescription = stringResource(R.string.golf_accessibility_location),
            )
        }
    }
    // A null onLayersClick drops the layers button. The location button then sits alone in a
    // surface with the same corners, but this Column adds no shadow.
    if (onLayersClick != null) {
        TwoButtonStack(
            modifier = modifier,
            topContent = { Icon(imageVector = GolfGroup.GolfPin, contentDescription = null) },
            onTopClick = onLayersClick,
            bottomContent = locationButtonIcon,
            onBottomClick = onLocationClick,
        )
    } else {
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(Gds.defaultDimensions.radius.medium))
                .background(ComposeUtils.surfaceColor())
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IconButton(onClick = onLocationClick, content = locationButtonIcon)
        }
    }
}

@Composable
fun MapSwitchButton(
    modifier: Modifier,
    currentViewMode: HoleViewMode,
    onSwitch: (HoleViewMode) -> Unit,
) {
    // onSwitch gets the current mode, not a next mode, so the caller decides which mode to switch
    // to.
    IconButton(
        onClick = { onSwitch(currentViewMode) },
        modifier = modifier
            .withShadow(CircleShape)
            .clip(RoundedCornerShape(Gds.defaultDimensions.radius.extraLarge))
            .background(ComposeUtils.surfaceColor())
    ) {
        // The when covers every HoleViewMode with no else branch. Green shows the pin icon, while
        // Hole and Map both show the golfer view. The content description is the same for every
        // mode.
        val imageVector = when(currentViewMode) {
            HoleViewMode.Green -> GolfGroup.GolfPin
            HoleViewMode.Hole, HoleViewMode.Map -> GolfGroup.getGolferView()
        }

        Icon(
            imageVector = imageVector,
            contentDescription = stringResource(R.string.golf_accessibility_green_view_button),
        )
    }
}

@Composable
fun ZoomControls(
    modifier: Modifier,
    onZoomIn: () -> Unit,
    onZoomOut: () -> Unit,
) {
    // Plus is on top and zooms in, minus is below and zooms out. Neither icon has a content
    // description.
    TwoButtonStack(
        modifier = modifier,
        topContent = { Icon(imageVector = AppGroup.Plus, contentDescription = null) },
        onTopClick = onZoomIn,
        bottomContent = { Icon(imageVector = AppGroup.Minus, contentDescription = null) },
        onBottomClick = onZoomOut
    )
}

@Composable
fun PanControls(
    modifier: Modifier,
    onPanUp: () -> Unit,
    onPanDown: () -> Unit,
    onPanLeft: () -> Unit,
    onPanRight: () -> Unit,
) {
    // The circular shadow is added to the caller's modifier before it reaches
    // RadialDirectionalPad. Each of the four directions gets its own spoken label.
    RadialDirectionalPad(
        modifier = modifier.withShadow(CircleShape),
        upButtonContentDescription = stringResource(R.string.golf_lbl_accessibility_pan_up),
        downButtonContentDescription = stringResource(R.string.golf_lbl_accessibility_pan_down),
        leftButtonContentDescription = stringResource(R.string.golf_lbl_accessibility_pan_left),
        rightButtonContentDescription = stringResource(R.string.golf_lbl_accessibility_pan_right),
        onUp = onPanUp,
        onDown = onPanDown,
        onLeft = onPanLeft,
        onRight = onPanRight,
    )
}

/**
 * Lays out two tappable slots in a column: the top slot, a 1 dp divider, then the bottom slot. It
 * is used by MapControls and ZoomControls.
 */
@Composable
fun TwoButtonStack(
    modifier: Modifier,
    topContent: @Composable () -> Unit,
    onTopClick: () -> Unit,
    bottomContent: @Composable () -> Unit,
    onBottomClick: () -> Unit,
) {
    val radius = Gds.defaultDimensions.radius
    // IntrinsicSize.Min makes the column as narrow as its widest button. The fillMaxWidth divider
    // then spans exactly the width of the buttons rather than the space the parent offers.
    Column(
        modifier = modifier
            .withShadow(RoundedCornerShape(radius.medium))
            .clip(RoundedCornerShape(radius.medium))
            .background(ComposeUtils.surfaceColor())
            .width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(
            onClick = onTopClick,
            content = { topContent() }
        )

        // The divider color comes from ScorecardShotsMapCallbacks.getPrimaryAccentColor, not from
        // the theme used for the surface.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = ScorecardShotsMapCallbacks.getPrimaryAccentColor(),
        )

        IconButton(
            onClick = onBottomClick,
            content = { bottomContent() }
        )
    }
}

/**
 * Every caller gets the same 4 dp elevation. CircleShape also fits here because it is a
 * RoundedCornerShape.
 */
fun Modifier.withShadow(shape: RoundedCornerShape): Modifier =
    this.shadow(elevation = 4.dp, shape = shape)
