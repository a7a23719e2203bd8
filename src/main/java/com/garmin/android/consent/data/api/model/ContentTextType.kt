package com.garmin.android.consent.data.api.model

/**
 * Whose consent text is shown: the user's own, a parent's for a child, or a child's.
 */
enum class ContentTextType {
    INDIVIDUAL,
    PARENT,
    CHILD
}
