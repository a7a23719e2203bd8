package com.garmin.androiddynamicsettings.app.transformdelegates

/**
 * Implemented by transforms that provide placeholder text for their value.
 */
interface TextPlaceholderTransformable {
    /**
     * Returns the placeholder text
     */
    fun getPlaceholderText(): String
}
