/*
 * Renders a one-row week strip: each DayCalendarItem becomes a DayCalendar cell showing a tinted
 * rounded square with the day's accessory, a weekday-initial label and, for the current date, an
 * accent dot underneath. CalendarWeek forwards to CalendarWeekWithSelection with no click handler,
 * so one path lays out the cells. That path measures the parent width, caps each cell at a seventh
 * of the usable width, and marks a cell selected when its date equals the device's current date. A
 * clickable cell shares one interaction source between its click handling and its hover/focus
 * border. Icon, dot and indicator sizes grow with the font scale only above 1.2.
 */
package com.garmin.android.apps.ui.patterns.calendar

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn

/**
Displays the calendar week given a list of [DayCalendarItem]
 */
@Composable
fun CalendarWeek(
    modifier: Modifier,
    calendarWeekItems: List<DayCalendarItem>
) {
    // A null handler makes every cell display-only, with no click, ripple or hover/focus border.
    CalendarWeekWithSelection(modifier, calendarWeekItems, onItemClick = null)
}

/**
Displays the calendar week given a list of [DayCalendarItem] and allows for selection.
@param onItemClick Selection behavior.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun CalendarWeekWithSelection(
    modifier: Modifier,
    calendarWeekItems: List<DayCalendarItem>,
    onItemClick: ((DayCalendarItem) -> Unit)?,
) {
    // BoxWithConstraints supplies maxWidth, the parent's measured width, for the per-cell width
    // below.
    BoxWithConstraints(modifier = modifier.semantics(mergeDescendants = true) { }) {
        val parentWidthDp = maxWidth
        // An empty list leaves only the bare measuring box, with no row and no cells.
        if (calendarWeekItems.isEmpty()) return@BoxWithConstraints

        // Seven equally wide days, leaving room for the outer spacing on both sides
        val itemWidthDp =
            (parentWidthDp -
                    DefaultDimensions.spacing.large * 2 - 4.dp) / 7

        Row(
            modifier = Modifier.fillMaxWidth().clearAndSetSemantics { },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Read once per composition of the row from the system clock and zone, so a cell's
            // selected state only changes when this row recomposes.
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            calendarWeekItems.forEach { dayItem ->
                val day = dayItem.day
                // The label is the weekday's initial, not the day of the month, so two items on
                // the same weekday show the same text.
                val daySemantic = when (day.dayOfWeek) {
                    kotlinx.datetime.DayOfWeek.MONDAY ->
                        R.string.gak_day_of_week_monday_initial

                    kotlinx.datetime.DayOfWeek.TUESDAY -> R.string.gak_day_of_week_tuesday_initial
                    kotlinx.datetime.DayOfWeek.WEDNESDAY -> R.string.gak_day_of_week_wednesday_initial
                    kotlinx.datetime.DayOfWeek.THURSDAY -> R.string.lbl_day_of_week_thursday_initial
                    kotlinx.datetime.DayOfWeek.FRIDAY -> R.string.lbl_day_of_week_friday_initial
                    kotlinx.datetime.DayOfWeek.SATURDAY -> R.string.lbl_day_of_week_saturday_initial
                    kotlinx.datetime.DayOfWeek.SUNDAY -> R.string.lbl_day_of_week_sunday_initial
                    else -> -1
                }

                // Only a maximum is set, so a cell may be narrower, and SpaceBetween spreads the
                // leftover width into the gaps; for example, a 360dp parent with a 16dp large
                // spacing gives (360 - 32 - 4) / 7 ≈ 46.3dp per cell.
                val modifier = Modifier.widthIn(max = itemWidthDp)

                // "Selected" means the item's date is today, not that the user picked it; clicking
                // does not change this flag.
                val isSelected = today.isSameDay(day)

                val semanticsDateLabel = stringResource(id = daySemantic)
                if (onItemClick != null) {
                    // Keyed on the handler and the item, so the lambda keeps its identity across
                    // recompositions until either changes, which lets DayCalendar skip work when
                    // nothing changed.
                    val onClickDayItem = remember(onItemClick, dayItem) {
                        {
                            onItemClick(dayItem)
                        }
                    }
                    DayCalendar(
                        modifier,
                        isSelected,
                        dayItem.dayAccessory,
                        semanticsDateLabel,
                        onClick = onClickDayItem
                    )
                } else {
                    DayCalendar(modifier, isSelected, dayItem.dayAccessory, semanticsDateLabel)
                }
            }
        }
    }
}

/**
Displays a day of week basic calendar with accessories.
@param isSelected Controls the background color, text weight and display of the date indicator
@param accessory is the [DayAccessory] added at the top of the date
 */
@Composable
fun DayCalendar(
    modifier: Modifier,
    isSelected: Boolean,
    accessory: DayAccessory,
    semanticsDateLabel: String,
    contentDescription: String = "",
    onClick: (() -> Unit)? = null
) {
    // A selected cell uses the data-visualisation colour; every other cell uses the raised
    // background.
    val backgroundColor = if (isSelected) {
        GdsColors.dataViz.color1.value
    } else {
        Gds.colors.backgrounds.raised
    }

    val textStyle = DefaultType.labelSmall.withSecondaryColor()
    val isSelectedTextStyle = if (isSelected) {
        textStyle.withMediumWeight()
    } else textStyle

    // Hover and focus draw a border around the day
    val interactionSource = remember { MutableInteractionSource() }
    // These states can only become true once clickable is attached with this same source, so cells
    // without onClick never show a border.
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The border colour depends on the theme: the accent stroke in dark mode, the accent fill
    // otherwise.
    val borderColor = if (Gds.isDarkMode) {
        Gds.colors.stroke.accent
    } else {
        Gds.colors.fill.accent
    }
    // A 1dp border is drawn while the cell is hovered or focused; otherwise no border modifier is
    // added.
    val border = if (!isHovered && !isFocused) {
        null
    } else {
        BorderStroke(1.dp, borderColor)
    }

    val shape = RoundedCornerShape(DefaultDimensions.spacing.small)
    // Clipping first keeps the ripple and the click area inside the rounded shape, and the border
    // is added last so it draws over that clipped content along the same shape.
    val modifierClip = modifier.clip(shape).background(Color.Transparent, shape)
        .conditionalNotNull(onClick) { clickHandler ->
            clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = clickHandler
            )
        }
        .conditionalNotNull(border) { stroke ->
            border(
                border = stroke,
                shape = shape
            )
        }

    Column(
        modifier = modifierClip.semantics(mergeDescendants = true) {
            // Defaults to an empty string, and CalendarWeekWithSelection never passes a value, so
            // these cells get an empty description.
            this.contentDescription = contentDescription
        },
        verticalArrangement = Arrangement.spacedBy(DefaultDimensions.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An aspect ratio of 1.1 makes the square slightly wider than tall; a 44dp-wide cell gets
        // a height of 44 / 1.1 = 40dp.
        val modifier = Modifier.clip(shape)
            .background(backgroundColor)
            .aspectRatio(1.1f)
        Box(
            modifier
        ) {
            DayCalendarAccessory(accessory)
        }
        Text(semanticsDateLabel, style = isSelectedTextStyle)
        if (isSelected) {
            // Scaling starts only above a 1.2 font scale, so the size jumps at that point; at a
            // 1.5 scale the indicator becomes 1.5 times the base circle radius, while at 1.2 it
            // stays at the base size.
            var indicatorSize = DefaultDimensions.radius.circle
            val scale = LocalDensity.current.fontScale
            if (scale > 1.2) {
                indicatorSize = DefaultDimensions.radius.circle * scale
            }
            Box(
                Modifier
                    .background(Gds.colors.fill.accent, CircleShape)
                    .size(indicatorSize)
            )
        }
    }
}

/**
Displays the reusable day.
@param dayAccessory Shows the accessory for the specified day
 */
@Composable
fun BoxScope.DayCalendarAccessory(
    dayAccessory: DayAccessory,
) {
    // calculate icon size
    var iconSize = DefaultDimensions.icon.size
    // The same over-1.2 font-scale rule as the selection indicator enlarges the icon.
    val scale = LocalDensity.current.fontScale
    if (scale > 1.2) {
        iconSize = DefaultDimensions.icon.size * scale
    }
    val modifier = Modifier.size(iconSize).align(Alignment.Center)

    // No accessory leaves the square empty, showing only its background colour.
    if (dayAccessory is DayAccessory.NoAccessory) {
        return
    }

    // Complete, Incomplete and Icon are all drawn the same way, as a tinted icon from their icon
    // property; any other variant yields null here.
    val imageVector = when (dayAccessory) {
        is DayAccessory.Complete -> dayAccessory.icon
        is DayAccessory.Incomplete -> dayAccessory.icon
        is DayAccessory.Icon -> dayAccessory.icon
        else -> null
    }

    if (imageVector != null) {
        Icon(imageVector, contentDescription = null, modifier = modifier, tint = ComposeUtils.tintColor())
    } else if (dayAccessory is DayAccessory.Number) {
        val numberModifier = Modifier.align(Alignment.Center)
        Text(
            text = dayAccessory.value.toString(),
            modifier = numberModifier,
            style = DefaultType.bodyLarge.withPrimaryColor()
        )
    } else if (dayAccessory is DayAccessory.Dot) {
        // The dot uses the same font-scale rule as the icon, but starts from its own base dot
        // size.
        var dotSize = DefaultDimensions.icon.dotSize
        val scale = LocalDensity.current.fontScale
        if (scale > 1.2) {
            dotSize = DefaultDimensions.icon.dotSize * scale
        }
        val dotModifier = Modifier.align(Alignment.Center)
        Box(
            dotModifier
                .background(ComposeUtils.tintColor(), CircleShape)
                .size(dotSize)
        )
    }
}

/**
 * Compares the two dates by year, month and day of month, which gives the same result as checking
 * the dates for equality; a null argument always returns false.
 */
fun LocalDate.isSameDay(otherDate: LocalDate?): Boolean {
    val thisDate = toJavaLocalDate()
    if (otherDate != null) {
        val otherDateDefault = otherDate.toJavaLocalDate()
        val sameYear = (thisDate.year == otherDateDefault.year)
        val sameMonth = (thisDate.month == otherDateDefault.month)
        val sameDay = (thisDate.dayOfMonth == otherDateDefault.dayOfMonth)
        return sameYear && sameMonth && sameDay
    }
    return false
}
