package com.garmin.android.apps.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.color.AccentColor
import com.garmin.android.apps.ui.theme.color.AvatarPaletteColor
import com.garmin.android.apps.ui.theme.color.BackgroundColor
import com.garmin.android.apps.ui.theme.color.BorderColor
import com.garmin.android.apps.ui.theme.color.ContainerBackgroundColor
import com.garmin.android.apps.ui.theme.color.ContentColor
import com.garmin.android.apps.ui.theme.color.GraphColor
import com.garmin.android.apps.ui.theme.color.IconRoleColor
import com.garmin.android.apps.ui.theme.color.PaletteColor
import com.garmin.android.apps.ui.theme.color.StatusColor
import com.garmin.android.apps.ui.theme.color.FillColor
import com.garmin.android.apps.ui.theme.color.IconColor
import com.garmin.android.apps.ui.theme.color.InverseColor
import com.garmin.android.apps.ui.theme.color.StrokeColor
import com.garmin.android.apps.ui.theme.color.SurfaceColor
import com.garmin.android.apps.ui.theme.color.TextColor
import com.garmin.android.apps.ui.theme.color.ToggleColor
import com.garmin.android.apps.ui.theme.color.active.ActiveColor
import com.garmin.android.apps.ui.theme.color.button.ButtonColor
import com.garmin.android.apps.ui.theme.color.input.InputColor
import com.garmin.android.apps.ui.theme.color.selection.SelectionColor

/**
 * Holds one color group per theme area, each backed by Compose snapshot state, so composables that
 * read a group are tracked as readers of it.
 */
class Colors(
    text: TextColor,
    icon: IconColor,
    stroke: StrokeColor,
    fill: FillColor,
    backgrounds: BackgroundColor,
    button: ButtonColor,
    active: ActiveColor,
    selection: SelectionColor,
    input: InputColor,
    toggle: ToggleColor,
    inverse: InverseColor,
) {

    /**
     * Structural equality means an equal replacement value does not count as a change. The
     * properties are read-only, so values are fixed once constructed.
     */
    val text by mutableStateOf(text, structuralEqualityPolicy())
    val icon by mutableStateOf(icon, structuralEqualityPolicy())
    val stroke by mutableStateOf(stroke, structuralEqualityPolicy())
    val fill by mutableStateOf(fill, structuralEqualityPolicy())
    val backgrounds by mutableStateOf(backgrounds, structuralEqualityPolicy())
    val button by mutableStateOf(button, structuralEqualityPolicy())
    val active by mutableStateOf(active, structuralEqualityPolicy())
    val selection by mutableStateOf(selection, structuralEqualityPolicy())
    val input by mutableStateOf(input, structuralEqualityPolicy())
    val toggle by mutableStateOf(toggle, structuralEqualityPolicy())
    val inverse by mutableStateOf(inverse, structuralEqualityPolicy())

    /** The surfaces, as the background group holds them. */
    val surface: SurfaceColor
        get() = SurfaceColor(backgrounds.base, backgrounds.sunken, backgrounds.raised)

    /*
     * Role groups read by screens, built from this instance's groups so they follow the theme.
     * placeholder: no file states its value; each reuses the existing token of the nearest meaning.
     */

    /** labelBackground: Surface3; receded: secondary icon; red: warning text; accent: primary button fill. */
    val palette: PaletteColor
        get() = PaletteColor(
            labelBackground = backgrounds.disabled,
            receded = icon.hover,
            red = text.accent,
            accent = button.fill.color1,
        )

    /** Avatar fill of the dark and light palettes: Surface3, which primary text reads on. */
    val darkPalette: AvatarPaletteColor
        get() = AvatarPaletteColor(avatarBackground = backgrounds.disabled, avatarFill = backgrounds.disabled)
    val lightPalette: AvatarPaletteColor
        get() = AvatarPaletteColor(avatarBackground = backgrounds.disabled, avatarFill = backgrounds.disabled)

    /** secondary: Surface3, as the palette's labelBackground (the same club-type circle). */
    val accent: AccentColor
        get() = AccentColor(secondary = backgrounds.disabled)

    /** primary: the default text colour. */
    val content: ContentColor
        get() = ContentColor(primary = text.base)

    /** onBackground: the default icon colour. */
    val iconColors: IconRoleColor
        get() = IconRoleColor(onBackground = icon.base)

    /** info: the action (blue) stroke; chartBorder: the container stroke. */
    val border: BorderColor
        get() = BorderColor(info = stroke.disabled, chartBorder = stroke.selected)

    /** content: the default background; emptyContent and chartBackground: the card background. */
    val background: ContainerBackgroundColor
        get() = ContainerBackgroundColor(
            content = backgrounds.base,
            emptyContent = backgrounds.sunken,
            chartBackground = backgrounds.sunken,
        )

    /** error: Fill Warning (red); warning: Fill Caution (yellow); info: Fill Info. */
    val status: StatusColor
        get() = StatusColor(error = fill.focused, warning = fill.disabled, info = fill.active)

    /** remainderBackground: Fill Subtle; borderMark: the secondary stroke. */
    val graph: GraphColor
        get() = GraphColor(remainderBackground = fill.pressed, borderMark = stroke.hover)

    /** The primary fill at 20% opacity (a highlighted header's background). */
    val opacity20Primary: Color
        get() = fill.base.copy(alpha = 0.2f)

    /**
     * Only text, icon, stroke, fill and button can be overridden here. Backgrounds, active,
     * selection, input, toggle and inverse are always carried over from this instance.
     */
    fun copy(
        text: TextColor = this.text,
        icon: IconColor = this.icon,
        stroke: StrokeColor = this.stroke,
        fill: FillColor = this.fill,
        button: ButtonColor = this.button
    ) = Colors(text, icon, stroke, fill, backgrounds, button, active, selection, input, toggle, inverse)
}
