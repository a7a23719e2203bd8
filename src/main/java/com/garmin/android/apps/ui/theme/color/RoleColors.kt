package com.garmin.android.apps.ui.theme.color

import androidx.compose.ui.graphics.Color

/*
 * Colour groups that screens read by role and that no file states values for. Colors builds each
 * from its own groups (see Colors), so they follow the light and dark themes.
 * placeholder: no file states its value
 */

/**
 * Role colours of the theme palette: the circle behind a club-type label, receded (dimmed) and
 * red icon tints, and the accent of a banner button.
 * placeholder: no file states its value
 */
class PaletteColor(
    val labelBackground: Color,
    val receded: Color,
    val red: Color,
    val accent: Color,
)

/**
 * The fill behind a profile avatar's initials, as the dark and the light palette name it.
 * placeholder: no file states its value
 */
class AvatarPaletteColor(
    val avatarBackground: Color,
    val avatarFill: Color,
)

/**
 * Accent colours: secondary is the fill of a small accent circle (a club-type label's).
 * placeholder: no file states its value
 */
class AccentColor(
    val secondary: Color,
)

/**
 * Content (foreground) colours: primary is the main content colour.
 * placeholder: no file states its value
 */
class ContentColor(
    val primary: Color,
)

/**
 * Icon tints by the surface they sit on.
 * placeholder: no file states its value
 */
class IconRoleColor(
    val onBackground: Color,
)

/**
 * Border colours by meaning: info is the informational (action blue) border, chartBorder a chart's
 * frame.
 * placeholder: no file states its value
 */
class BorderColor(
    val info: Color,
    val chartBorder: Color,
)

/**
 * Container backgrounds: content behind a filled list, emptyContent behind an empty one,
 * chartBackground behind a chart.
 * placeholder: no file states its value
 */
class ContainerBackgroundColor(
    val content: Color,
    val emptyContent: Color,
    val chartBackground: Color,
)

/**
 * Chart colours: the unfilled remainder of a progress arc and the marks at a target zone's borders.
 * placeholder: no file states its value
 */
class GraphColor(
    val remainderBackground: Color,
    val borderMark: Color,
)

/**
 * Status backgrounds of a banner: error (the warning red fill, under inverse text), warning (the
 * caution yellow fill, under a black icon) and info (the info fill).
 * placeholder: no file states its value. Known clash: a maintenance or non-red outage banner takes
 * Banner's default text colour, which is light in the dark theme and so reads poorly on this yellow.
 */
class StatusColor(
    val error: Color,
    val warning: Color,
    val info: Color,
)
