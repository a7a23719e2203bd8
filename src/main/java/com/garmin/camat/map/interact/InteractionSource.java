package com.garmin.camat.map.interact;

import androidx.annotation.Keep;

/**
 * Identifies the source of a map interaction.
 *
 */
@Keep
public enum InteractionSource {

    /**
     * Interaction caused by the user.
     */
    USER_INTERACTION,

    /**
     * Interaction was caused by a change in a property, method, etc of a
     * map or view control.
     */
    PROGRAMMATIC
}
