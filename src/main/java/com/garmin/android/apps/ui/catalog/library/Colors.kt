/*
 * Builds the colour catalog's swatch lists for three colour sets: numbered data-visualisation
 * colours, the raw palette scales and the semantic interaction tokens. Each of the three
 * composables takes no parameters, shares no state with the others, and emits rows in the order it
 * calls colorRow. Each call passes a colour, a Boolean flag, a display label and a token-name
 * string. The palette and interaction lists open their sections with headerInfo, and every row
 * after a header belongs to that header until the next one. Adding a swatch means adding one
 * colorRow call at the spot where it should appear.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.runtime.Composable
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.catalog.colorRow
import com.garmin.android.apps.ui.catalog.headerInfo
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers

/**
 * Emits sixteen rows, a primary and secondary pair for Neutral and for each of seven hues, and
 * adds no heading of its own, so any title above this list has to come from the caller. Each
 * dataViz entry is unwrapped with .value before it is passed. The palette and Gds entries
 * elsewhere in this file are passed as they are.
 */
@Composable
fun DataWizColors() {
    // Every data-viz row passes false as the second argument, while every palette row passes true.
    // Keep the flag consistent within a group when adding colors.
    // DataViz holds numbered colours: each hue row reads the numbered colour that Palette gives that
    // hue in lightDataViz (primary the stronger step, secondary the lighter one).
    colorRow(GdsColors.dataViz.color13.value, false, "Neutral Primary", "GdsColors.dataViz.NeutralPrimary")
    // The Neutral pair comes first, and the hue pairs follow it in alphabetical order (Blue,
    // Green, Orange, Purple, Red, Teal, Yellow). Insert a new hue's pair at its alphabetical place
    // to keep that order.
    colorRow(GdsColors.dataViz.color14.value, false, "Neutral Secondary", "GdsColors.dataViz.NeutralSecondary")

    // The dataViz index in a call does not follow the row position. Five hues use neighbouring
    // indices: Blue 1/2, Green 4/5, Orange 6/7, Red 9/10 and Purple 11/12. Teal and Yellow do not,
    // so copy a pair's indices from the call itself rather than counting on from the row above.
    colorRow(GdsColors.dataViz.color1.value, false, "Blue Primary", "GdsColors.dataViz.BluePrimary")
    colorRow(GdsColors.dataViz.color2.value, false, "Blue Secondary", "GdsColors.dataViz.BlueSecondary")

    colorRow(GdsColors.dataViz.color4.value, false, "Green Primary", "GdsColors.dataViz.GreenPrimary")
    colorRow(GdsColors.dataViz.color5.value, false, "Green Secondary", "GdsColors.dataViz.GreenSecondary")

    colorRow(GdsColors.dataViz.color6.value, false, "Orange Primary", "GdsColors.dataViz.OrangePrimary")
    colorRow(GdsColors.dataViz.color7.value, false, "Orange Secondary", "GdsColors.dataViz.OrangeSecondary")

    colorRow(GdsColors.dataViz.color11.value, false, "Purple Primary", "GdsColors.dataViz.PurplePrimary")
    colorRow(GdsColors.dataViz.color12.value, false, "Purple Secondary", "GdsColors.dataViz.PurpleSecondary")

    colorRow(GdsColors.dataViz.color9.value, false, "Red Primary", "GdsColors.dataViz.RedPrimary")
    colorRow(GdsColors.dataViz.color10.value, false, "Red Secondary", "GdsColors.dataViz.RedSecondary")

    colorRow(GdsColors.dataViz.color3.value, false, "Teal Primary", "GdsColors.dataViz.TealPrimary")
    // Teal pairs color3 with color17, and Yellow pairs color16 with color18. These are the only
    // two pairs whose indices are not adjacent.
    colorRow(GdsColors.dataViz.color17.value, false, "Teal Secondary", "GdsColors.dataViz.TealSecondary")

    colorRow(GdsColors.dataViz.color16.value, false, "Yellow Primary", "GdsColors.dataViz.YellowPrimary")
    colorRow(GdsColors.dataViz.color18.value, false, "Yellow Secondary", "GdsColors.dataViz.YellowSecondary")
}

/**
 * Emits one heading and then eighty swatches: white, black, thirteen grays, seven steps for each
 * of the eight hues from Blue through Violet, and nine yellows. The label string capitalises the
 * property read, so palette.gray10 is listed as GdsColors.palette.Gray10. A new entry should
 * follow that casing to stay consistent with its neighbours.
 */
@Composable
fun GlobalPalette() {
    headerInfo("Color Palette")
    // GdsColors.palette is read once into a local, and every row in this function takes its colour
    // from a property of that one object.
    val palette = GdsColors.palette
    colorRow(palette.white, true, "White", "GdsColors.palette.White")
    colorRow(palette.black, true, "Black", "GdsColors.palette.Black")
    // The gray scale steps by five from 10 to 70, giving thirteen rows (10, 15, 20 … 70). Every
    // coloured hue below steps by ten.
    colorRow(palette.gray10, true, "Gray10", "GdsColors.palette.Gray10")
    colorRow(palette.gray15, true, "Gray15", "GdsColors.palette.Gray15")
    colorRow(palette.gray20, true, "Gray20", "GdsColors.palette.Gray20")
    colorRow(palette.gray25, true, "Gray25", "GdsColors.palette.Gray25")
    colorRow(palette.gray30, true, "Gray30", "GdsColors.palette.Gray30")
    colorRow(palette.gray35, true, "Gray35", "GdsColors.palette.Gray35")
    colorRow(palette.gray40, true, "Gray40", "GdsColors.palette.Gray40")
    colorRow(palette.gray45, true, "Gray45", "GdsColors.palette.Gray45")
    colorRow(palette.gray50, true, "Gray50", "GdsColors.palette.Gray50")
    colorRow(palette.gray55, true, "Gray55", "GdsColors.palette.Gray55")
    colorRow(palette.gray60, true, "Gray60", "GdsColors.palette.Gray60")
    colorRow(palette.gray65, true, "Gray65", "GdsColors.palette.Gray65")
    colorRow(palette.gray70, true, "Gray70", "GdsColors.palette.Gray70")

    // Each hue from Blue through Violet has exactly seven steps, 10 to 70, and the hues appear
    // alphabetically: Blue, Green, Lime, Orange, Purple, Red, Teal, Violet, then Yellow.
    colorRow(palette.blue10, true, "Blue10", "GdsColors.palette.Blue10")
    colorRow(palette.blue20, true, "Blue20", "GdsColors.palette.Blue20")
    colorRow(palette.blue30, true, "Blue30", "GdsColors.palette.Blue30")
    colorRow(palette.blue40, true, "Blue40", "GdsColors.palette.Blue40")
    colorRow(palette.blue50, true, "Blue50", "GdsColors.palette.Blue50")
    colorRow(palette.blue60, true, "Blue60", "GdsColors.palette.Blue60")
    colorRow(palette.blue70, true, "Blue70", "GdsColors.palette.Blue70")

    colorRow(palette.green10, true, "Green10", "GdsColors.palette.Green10")
    colorRow(palette.green20, true, "Green20", "GdsColors.palette.Green20")
    colorRow(palette.green30, true, "Green30", "GdsColors.palette.Green30")
    colorRow(palette.green40, true, "Green40", "GdsColors.palette.Green40")
    colorRow(palette.green50, true, "Green50", "GdsColors.palette.Green50")
    colorRow(palette.green60, true, "Green60", "GdsColors.palette.Green60")
    colorRow(palette.green70, true, "Green70", "GdsColors.palette.Green70")

    colorRow(palette.lime10, true, "Lime10", "GdsColors.palette.Lime10")
    colorRow(palette.lime20, true, "Lime20", "GdsColors.palette.Lime20")
    colorRow(palette.lime30, true, "Lime30", "GdsColors.palette.Lime30")
    colorRow(palette.lime40, true, "Lime40", "GdsColors.palette.Lime40")
    colorRow(palette.lime50, true, "Lime50", "GdsColors.palette.Lime50")
    colorRow(palette.lime60, true, "Lime60", "GdsColors.palette.Lime60")
    colorRow(palette.lime70, true, "Lime70", "GdsColors.palette.Lime70")

    colorRow(palette.orange10, true, "Orange10", "GdsColors.palette.Orange10")
    colorRow(palette.orange20, true, "Orange20", "GdsColors.palette.Orange20")
    colorRow(palette.orange30, true, "Orange30", "GdsColors.palette.Orange30")
    colorRow(palette.orange40, true, "Orange40", "GdsColors.palette.Orange40")
    colorRow(palette.orange50, true, "Orange50", "GdsColors.palette.Orange50")
    colorRow(palette.orange60, true, "Orange60", "GdsColors.palette.Orange60")
    colorRow(palette.orange70, true, "Orange70", "GdsColors.palette.Orange70")

    colorRow(palette.purple10, true, "Purple10", "GdsColors.palette.Purple10")
    colorRow(palette.purple20, true, "Purple20", "GdsColors.palette.Purple20")
    colorRow(palette.purple30, true, "Purple30", "GdsColors.palette.Purple30")
    colorRow(palette.purple40, true, "Purple40", "GdsColors.palette.Purple40")
    colorRow(palette.purple50, true, "Purple50", "GdsColors.palette.Purple50")
    colorRow(palette.purple60, true, "Purple60", "GdsColors.palette.Purple60")
    colorRow(palette.purple70, true, "Purple70", "GdsColors.palette.Purple70")

    colorRow(palette.red10, true, "Red10", "GdsColors.palette.Red10")
    colorRow(palette.red20, true, "Red20", "GdsColors.palette.Red20")
    colorRow(palette.red30, true, "Red30", "GdsColors.palette.Red30")
    colorRow(palette.red40, true, "Red40", "GdsColors.palette.Red40")
    colorRow(palette.red50, true, "Red50", "GdsColors.palette.Red50")
    colorRow(palette.red60, true, "Red60", "GdsColors.palette.Red60")
    colorRow(palette.red70, true, "Red70", "GdsColors.palette.Red70")

    colorRow(palette.teal10, true, "Teal10", "GdsColors.palette.Teal10")
    colorRow(palette.teal20, true, "Teal20", "GdsColors.palette.Teal20")
    colorRow(palette.teal30, true, "Teal30", "GdsColors.palette.Teal30")
    colorRow(palette.teal40, true, "Teal40", "GdsColors.palette.Teal40")
    colorRow(palette.teal50, true, "Teal50", "GdsColors.palette.Teal50")
    colorRow(palette.teal60, true, "Teal60", "GdsColors.palette.Teal60")
    colorRow(palette.teal70, true, "Teal70", "GdsColors.palette.Teal70")

    colorRow(palette.violet10, true, "Violet10", "GdsColors.palette.Violet10")
    colorRow(palette.violet20, true, "Violet20", "GdsColors.palette.Violet20")
    colorRow(palette.violet30, true, "Violet30", "GdsColors.palette.Violet30")
    colorRow(palette.violet40, true, "Violet40", "GdsColors.palette.Violet40")
    colorRow(palette.violet50, true, "Violet50", "GdsColors.palette.Violet50")
    colorRow(palette.violet60, true, "Violet60", "GdsColors.palette.Violet60")
    colorRow(palette.violet70, true, "Violet70", "GdsColors.palette.Violet70")

    colorRow(palette.yellow10, true, "Yellow10", "GdsColors.palette.Yellow10")
    colorRow(palette.yellow20, true, "Yellow20", "GdsColors.palette.Yellow20")
    colorRow(palette.yellow30, true, "Yellow30", "GdsColors.palette.Yellow30")
    colorRow(palette.yellow40, true, "Yellow40", "GdsColors.palette.Yellow40")
    colorRow(palette.yellow50, true, "Yellow50", "GdsColors.palette.Yellow50")
    colorRow(palette.yellow60, true, "Yellow60", "GdsColors.palette.Yellow60")
    colorRow(palette.yellow70, true, "Yellow70", "GdsColors.palette.Yellow70")
    // Yellow is the only scale that continues past 70. Yellow80 and Yellow90 make it nine rows
    // instead of seven.
    colorRow(palette.yellow80, true, "Yellow80", "GdsColors.palette.Yellow80")
    colorRow(palette.yellow90, true, "Yellow90", "GdsColors.palette.Yellow90")
}

/**
 * Emits nine headed sections: Type, Background, Button Fill, Button Stroke, Icons, Stroke, Fill,
 * Inverse and Switch/Toggle. Most rows read a property of Gds.colors directly. Six rows call a
 * helper instead: four ComposeUtils colour getters in Type, Background and Stroke, the
 * ComposeUtils secondary colour in Icons, and MiscHelpers.getThemeColor in Icons.
 */
@Composable
fun InteractionTokens() {
    //Typ
    headerInfo("Type")
    // The color comes from this helper, while the fourth argument is only a literal label naming a
    // Gds token. Nothing ties the two together, so changing the helper or renaming the token
    // leaves the label as it is. The same applies to every row below that takes its color from
    // ComposeUtils or MiscHelpers. The groups hold their shades under other names than these
    // tokens: each row reads the slot that holds the token's colour in DefaultColorsKt (by its
    // value, and by the slots' order where values repeat).
    colorRow(ComposeUtils.getTextColor(), false, "Default", "Gds.colors.text.default")
    colorRow(ComposeUtils.labelTextColor(), false, "Secondary", "Gds.colors.text.secondary")
    colorRow(Gds.colors.text.pressed, false, "Action", "Gds.colors.text.action")
    // In Type, only the rows reading text.white and text.active pass true, and the other six pass
    // false. Icons repeats this exactly with icon.white and icon.active.
    colorRow(Gds.colors.text.white, true, "Always White", "Gds.colors.text.alwaysWhite")
    colorRow(Gds.colors.text.black, false, "Always Black", "Gds.colors.text.alwaysBlack")
    colorRow(Gds.colors.text.active, true, "On Primary", "Gds.colors.text.onPrimary")
    colorRow(Gds.colors.text.accent, false, "Text Warning", "Gds.colors.text.warning")
    colorRow(Gds.colors.text.disabled, false, "Text Success", "Gds.colors.text.success")

    // Backgrounds
    headerInfo("Background")
    // Every background row passes true, unlike most other semantic groups in this function.
    // By the slots' order, hero is raised and surface2 the slot named scrim; the Surface1 row's
    // helper also reads raised, and the Scrim row reads pressed, where the translucent scrim
    // colour itself sits.
    colorRow(Gds.colors.backgrounds.base, true, "Background Default", "Gds.colors.backgrounds.default")
    colorRow(Gds.colors.backgrounds.raised, true, "Background Hero", "Gds.colors.backgrounds.hero")
    colorRow(Gds.colors.backgrounds.sunken, true, "Background Card", "Gds.colors.backgrounds.card")
    colorRow(ComposeUtils.surfaceColor(), true, "Surface1", " Gds.colors.backgrounds.surface1")
    colorRow(Gds.colors.backgrounds.scrim, true, "Surface2", "Gds.colors.backgrounds.surface2")
    colorRow(Gds.colors.backgrounds.disabled, true, "Surface3", "Gds.colors.backgrounds.surface3")
    colorRow(Gds.colors.backgrounds.hover, true, "Void", "Gds.colors.backgrounds.void")
    colorRow(Gds.colors.backgrounds.pressed, true, "Scrim", "Gds.colors.backgrounds.scrim")

    // Buttons
    headerInfo("Button Fill")
    // Fill rows come in role groups, each with a base, hover and press row. Primary, Secondary and
    // Warning have all three. Tertiary and Warning Tertiary have no hover row, and Success stands
    // alone as the last row.
    colorRow(Gds.colors.button.fill.color1, false, "Primary", "Gds.colors.button.fill.primary")
    colorRow(Gds.colors.button.fill.color2, false, "Primary Hover", "Gds.colors.button.fill.primaryHover")
    colorRow(Gds.colors.button.fill.color3, false, "Primary Press", "Gds.colors.button.fill.primaryPress")
    colorRow(Gds.colors.button.fill.color4, false, "Secondary", "Gds.colors.button.fill.secondary")
    colorRow(Gds.colors.button.fill.color5, false, "Secondary Hover", "Gds.colors.button.fill.secondaryHover")
    colorRow(Gds.colors.button.fill.color6, false, "Secondary Press", "Gds.colors.button.fill.secondaryPress")
    colorRow(Gds.colors.button.fill.color10, false, "Tertiary", "Gds.colors.button.fill.tertiary")
    colorRow(Gds.colors.button.fill.color11, false, "Tertiary Press", "Gds.colors.button.fill.tertiaryPress")
    colorRow(Gds.colors.button.fill.color12, false, "Warning", "Gds.colors.button.fill.warning")
    colorRow(Gds.colors.button.fill.color13, false, "Warning Hover", "Gds.colors.button.fill.warningHover")
    colorRow(Gds.colors.button.fill.color14, false, "Warning Press", "Gds.colors.button.fill.warningPress")
    colorRow(Gds.colors.button.fill.color15, false, "Warning Tertiary", "Gds.colors.button.fill.warningTertiary")
    colorRow(Gds.colors.button.fill.color16, false, "Warning Tertiary Press", "Gds.colors.button.fill.warningTertiaryPress")
    colorRow(Gds.colors.button.fill.color17, false, "Success", "Gds.colors.button.fill.success")

    headerInfo("Button Stroke")
    // Button Stroke reads color1, color2 and color3 in order, one row each for Primary, Secondary
    // and Focus.
    colorRow(Gds.colors.button.stroke.color1, false, "Primary", "Gds.colors.button.stroke.primary")
    colorRow(Gds.colors.button.stroke.color2, false, "Secondary", "Gds.colors.button.stroke.secondary")
    colorRow(Gds.colors.button.stroke.color3, false, "Focus", "Gds.colors.button.stroke.focus")

    // Icons
    headerInfo("Icons")
    colorRow(Gds.colors.icon.base, false, "Default", "Gds.colors.icon.default")
    colorRow(ComposeUtils.secondaryColor(), false, "Secondary", "Gds.colors.icon.secondary")
    colorRow(Gds.colors.icon.white, true, "Always-White", "Gds.colors.icon.alwaysWhite")
    colorRow(Gds.colors.icon.black, false, "Always-Black", "Gds.colors.icon.alwaysBlack")
    colorRow(Gds.colors.icon.active, true, "On Primary", "Gds.colors.icon.onPrimary")
    // This Action row is the only one in the function that takes its colour from MiscHelpers.
    // Every other helper row calls ComposeUtils.
    colorRow(MiscHelpers.getThemeColor(), false, "Action", "Gds.colors.icon.action")
    colorRow(Gds.colors.icon.selected, false, "Success", "Gds.colors.icon.success")
    colorRow(Gds.colors.icon.accent, false, "Warning", "Gds.colors.icon.warning")

    // Stroke
    headerInfo("Stroke")
    colorRow(Gds.colors.stroke.selected, false, "Selected", "Gds.colors.stroke.selected")
    colorRow(Gds.colors.stroke.hover, false, "Secondary", "Gds.colors.stroke.secondary")
    // Divider is the only Stroke row whose colour comes from a helper call. Every other row in
    // this section reads a Gds.colors.stroke property.
    colorRow(ComposeUtils.getPrimaryAccentColor(), false, "Divider", "Gds.colors.stroke.divider")
    colorRow(Gds.colors.stroke.selected, false, "Container", "Gds.colors.stroke.container")
    colorRow(Gds.colors.stroke.disabled, false, "Action", "Gds.colors.stroke.action")
    colorRow(Gds.colors.stroke.focused, false, "Success", "Gds.colors.stroke.success")
    colorRow(Gds.colors.stroke.accent, false, "Warning", "Gds.colors.stroke.warning")

    // Fills
    headerInfo("Fill")
    colorRow(Gds.colors.fill.base, false, "Fill Primary", "Gds.colors.fill.primary")
    colorRow(Gds.colors.fill.hover, false, "Fill Secondary", "Gds.colors.fill.secondary")
    colorRow(Gds.colors.fill.pressed, false, "Fill Subtle", "Gds.colors.fill.subtle")
    colorRow(Gds.colors.fill.white, false, "Always White", "Gds.colors.fill.alwaysWhite")
    colorRow(Gds.colors.fill.black, false, "Always Black", "Gds.colors.fill.alwaysBlack")
    colorRow(Gds.colors.fill.selected, false, "Fill Success", "Gds.colors.fill.success")
    colorRow(Gds.colors.fill.focused, false, "Fill Warning", "Gds.colors.fill.warning")
    colorRow(Gds.colors.fill.active, false, "Fill Info", "Gds.colors.fill.info")
    colorRow(Gds.colors.fill.disabled, false, "Fill Caution", "Gds.colors.fill.caution")
    // Overlay is the only Fill row that passes true. The Always White row in this section passes
    // false, unlike the always-white rows in Type and Icons.
    colorRow(Gds.colors.fill.accent, true, "Fill Overlay", "Gds.colors.fill.overlay")

    headerInfo("Inverse")
    // Inverse has three rows, read from base, hover and pressed in that order.
    colorRow(Gds.colors.inverse.base, false, "Inverse Default", "Gds.colors.inverse.inverse.default")
    colorRow(Gds.colors.inverse.hover, false, "Inverse Action", "Gds.colors.inverse.inverse.action")
    colorRow(Gds.colors.inverse.pressed, false, "Inverse Surface2", "Gds.colors.inverse.inverse.surface2")

    headerInfo("Switch/Toggle")
    // Each toggle state has a track row and a thumb row. The on state reads active for the track
    // and focused for the thumb, and the off state reads accent for the track and selected for the
    // thumb. All four rows pass false.
    colorRow(Gds.colors.toggle.active, false, "Switch/Toggle on background", "Gds.colors.toggle.toggleTrackOn")
    colorRow(Gds.colors.toggle.focused, false, "Switch/Toggle on circle", "Gds.colors.toggle.toggleThumbOn")
    colorRow(Gds.colors.toggle.accent, false, "Switch/Toggle off background", "Gds.colors.toggle.toggleTrackOff")
    colorRow(Gds.colors.toggle.selected, false, "Switch/Toggle off circle", "Gds.colors.toggle.toggleThumbOff")
}
