/*
 * Overwrites one Colors palette with the values of another, walking each color group and, for the
 * nested groups, their fill and stroke sub-groups. Only property setters on the receiver's
 * existing group objects are called; no group reference is replaced. The source is only read, so
 * passing the same instance as both receiver and source leaves every value unchanged.
 */
package com.garmin.android.apps.ui.theme

/**
 * Copies every listed color from other by assigning each group's colors in place, so this instance's group
 * objects keep their identity and anyone already holding them reads the new colors. Fields are
 * named one by one, so a field added to a group is not copied until it is listed here.
 */
internal fun Colors.copyColors(
    other: Colors
) {
    // The text group copies eight state slots, and icon and fill below copy the same eight.
    text.apply {
        base = other.text.base
        hover = other.text.hover
        pressed = other.text.pressed
        selected = other.text.selected
        accent = other.text.accent
        disabled = other.text.disabled
        focused = other.text.focused
        active = other.text.active
    }
    icon.apply {
        base = other.icon.base
        hover = other.icon.hover
        pressed = other.icon.pressed
        selected = other.icon.selected
        disabled = other.icon.disabled
        accent = other.icon.accent
        focused = other.icon.focused
        active = other.icon.active
    }
    // This group copies seven slots; active is not among the assignments.
    stroke.apply {
        base = other.stroke.base
        hover = other.stroke.hover
        pressed = other.stroke.pressed
        selected = other.stroke.selected
        disabled = other.stroke.disabled
        focused = other.stroke.focused
        accent = other.stroke.accent
    }
    fill.apply {
        base = other.fill.base
        hover = other.fill.hover
        pressed = other.fill.pressed
        selected = other.fill.selected
        focused = other.fill.focused
        active = other.fill.active
        disabled = other.fill.disabled
        accent = other.fill.accent
    }
    // Backgrounds use their own slots (raised, sunken, overlay, scrim) in place of accent, focused
    // or active.
    backgrounds.apply {
        base = other.backgrounds.base
        raised = other.backgrounds.raised
        sunken = other.backgrounds.sunken
        overlay = other.backgrounds.overlay
        scrim = other.backgrounds.scrim
        disabled = other.backgrounds.disabled
        hover = other.backgrounds.hover
        pressed = other.backgrounds.pressed
    }
    // Inside button.apply, the names fill and stroke resolve to button.fill and button.stroke,
    // because the innermost receiver wins over the outer Colors.
    button.apply {
        // Numbered slots are matched by index: for example, color7 of the source's button fill
        // goes to color7 here, for all eighteen.
        fill.apply {
            color1 = other.button.fill.color1
            color2 = other.button.fill.color2
            color3 = other.button.fill.color3
            color4 = other.button.fill.color4
            color5 = other.button.fill.color5
            color6 = other.button.fill.color6
            color7 = other.button.fill.color7
            color8 = other.button.fill.color8
            color9 = other.button.fill.color9
            color10 = other.button.fill.color10
            color11 = other.button.fill.color11
            color12 = other.button.fill.color12
            color13 = other.button.fill.color13
            color14 = other.button.fill.color14
            color15 = other.button.fill.color15
            color16 = other.button.fill.color16
            color17 = other.button.fill.color17
            color18 = other.button.fill.color18
        }
        stroke.apply {
            color1 = other.button.stroke.color1
            color2 = other.button.stroke.color2
            color3 = other.button.stroke.color3
        }
    }
    // The active group's fill uses named primary and secondary colors instead of numbered slots.
    active.apply {
        fill.apply {
            primaryColor = other.active.fill.primaryColor
            secondaryColor = other.active.fill.secondaryColor
        }
        // Only the object currently held in stroke is updated; stroke itself is not
        // reassigned here, so it keeps pointing to this instance's object rather than other's.
        stroke.apply {
            color = other.active.stroke.color
        }
    }
    // Selection copies seven fill slots and two stroke slots, each by matching number.
    selection.apply {
        fill.apply {
            color1 = other.selection.fill.color1
            color2 = other.selection.fill.color2
            color3 = other.selection.fill.color3
            color4 = other.selection.fill.color4
            color5 = other.selection.fill.color5
            color6 = other.selection.fill.color6
            color7 = other.selection.fill.color7
        }
        stroke.apply {
            color1 = other.selection.stroke.color1
            color2 = other.selection.stroke.color2
        }
    }
    // Input copies three fill slots and three stroke slots.
    input.apply {
        fill.apply {
            color1 = other.input.fill.color1
            color2 = other.input.fill.color2
            color3 = other.input.fill.color3
        }
        stroke.apply {
            color1 = other.input.stroke.color1
            color2 = other.input.stroke.color2
            color3 = other.input.stroke.color3
        }
    }
    // Toggle copies ten slots, including checked and unchecked, which no other group has.
    toggle.apply {
        base = other.toggle.base
        hover = other.toggle.hover
        pressed = other.toggle.pressed
        checked = other.toggle.checked
        unchecked = other.toggle.unchecked
        disabled = other.toggle.disabled
        focused = other.toggle.focused
        selected = other.toggle.selected
        active = other.toggle.active
        accent = other.toggle.accent
    }
    // Inverse copies only the base, hover and pressed slots.
    inverse.apply {
        base = other.inverse.base
        hover = other.inverse.hover
        pressed = other.inverse.pressed
    }
}
