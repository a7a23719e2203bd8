package com.garmin.android.apps.ui.theme

/**
 * Copies every listed color from other by assigning each holder's value, so this instance's holder
 * objects keep their identity and anyone already holding them reads the new colors. Fields are
 * named one by one, so a field added to a group is not copied until it is listed here.
 */
internal fun Colors.copyColors(
    other: Colors
) {
    text.apply {
        base.value = other.text.base.value
        hover.value = other.text.hover.value
        pressed.value = other.text.pressed.value
        selected.value = other.text.selected.value
        accent.value = other.text.accent.value
        disabled.value = other.text.disabled.value
        focused.value = other.text.focused.value
        active.value = other.text.active.value
    }
    icon.apply {
        base.value = other.icon.base.value
        hover.value = other.icon.hover.value
        pressed.value = other.icon.pressed.value
        selected.value = other.icon.selected.value
        disabled.value = other.icon.disabled.value
        accent.value = other.icon.accent.value
        focused.value = other.icon.focused.value
        active.value = other.icon.active.value
    }
    stroke.apply {
        base.value = other.stroke.base.value
        hover.value = other.stroke.hover.value
        pressed.value = other.stroke.pressed.value
        selected.value = other.stroke.selected.value
        disabled.value = other.stroke.disabled.value
        focused.value = other.stroke.focused.value
        accent.value = other.stroke.accent.value
    }
    fill.apply {
        base.value = other.fill.base.value
        hover.value = other.fill.hover.value
        pressed.value = other.fill.pressed.value
        selected.value = other.fill.selected.value
        focused.value = other.fill.focused.value
        active.value = other.fill.active.value
        disabled.value = other.fill.disabled.value
        accent.value = other.fill.accent.value
    }
    backgrounds.apply {
        base.value = other.backgrounds.base.value
        raised.value = other.backgrounds.raised.value
        sunken.value = other.backgrounds.sunken.value
        overlay.value = other.backgrounds.overlay.value
        scrim.value = other.backgrounds.scrim.value
        disabled.value = other.backgrounds.disabled.value
        hover.value = other.backgrounds.hover.value
        pressed.value = other.backgrounds.pressed.value
    }
    // Inside button.apply, fill and stroke resolve to button's own groups, not the top-level fill
    // and stroke copied above; the same receiver rule applies to active, selection and input.
    button.apply {
        fill.apply {
            color1.value = other.button.fill.color1.value
            color2.value = other.button.fill.color2.value
            color3.value = other.button.fill.color3.value
            color4.value = other.button.fill.color4.value
            color5.value = other.button.fill.color5.value
            color6.value = other.button.fill.color6.value
            color7.value = other.button.fill.color7.value
            color8.value = other.button.fill.color8.value
            color9.value = other.button.fill.color9.value
            color10.value = other.button.fill.color10.value
            color11.value = other.button.fill.color11.value
            color12.value = other.button.fill.color12.value
            color13.value = other.button.fill.color13.value
            color14.value = other.button.fill.color14.value
            color15.value = other.button.fill.color15.value
            color16.value = other.button.fill.color16.value
            color17.value = other.button.fill.color17.value
            color18.value = other.button.fill.color18.value
        }
        stroke.apply {
            color1.value = other.button.stroke.color1.value
            color2.value = other.button.stroke.color2.value
            color3.value = other.button.stroke.color3.value
        }
    }
    active.apply {
        fill.apply {
            primaryColor.value = other.active.fill.primaryColor.value
            secondaryColor.value = other.active.fill.secondaryColor.value
        }
        // Only the object currently held in stroke is updated; stroke.value itself is not
        // reassigned here, so it keeps pointing to this instance's object rather than other's.
        stroke.value.apply {
            color.value = other.active.stroke.value.color.value
        }
    }
    selection.apply {
        fill.apply {
            color1.value = other.selection.fill.color1.value
            color2.value = other.selection.fill.color2.value
            color3.value = other.selection.fill.color3.value
            color4.value = other.selection.fill.color4.value
            color5.value = other.selection.fill.color5.value
            color6.value = other.selection.fill.color6.value
            color7.value = other.selection.fill.color7.value
        }
        // As with active.stroke, the current selection stroke object is updated in place and is
        // not swapped for other's.
        stroke.value.apply {
            color1.value = other.selection.stroke.value.color1.value
            color2.value = other.selection.stroke.value.color2.value
        }
    }
    input.apply {
        fill.apply {
            color1.value = other.input.fill.color1.value
            color2.value = other.input.fill.color2.value
            color3.value = other.input.fill.color3.value
        }
        stroke.apply {
            color1.value = other.input.stroke.color1.value
            color2.value = other.input.stroke.color2.value
            color3.value = other.input.stroke.color3.value
        }
    }
    toggle.apply {
        base.value = other.toggle.base.value
        hover.value = other.toggle.hover.value
        pressed.value = other.toggle.pressed.value
        checked.value = other.toggle.checked.value
        unchecked.value = other.toggle.unchecked.value
        disabled.value = other.toggle.disabled.value
        focused.value = other.toggle.focused.value
        selected.value = other.toggle.selected.value
        active.value = other.toggle.active.value
        accent.value = other.toggle.accent.value
    }
    inverse.apply {
        base.value = other.inverse.base.value
        hover.value = other.inverse.hover.value
        pressed.value = other.inverse.pressed.value
    }
}
