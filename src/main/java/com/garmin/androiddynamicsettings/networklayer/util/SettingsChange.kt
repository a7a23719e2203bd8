package com.garmin.androiddynamicsettings.networklayer.util

/**
 * Keeps the original, updated and difference DTOs as given; the difference is cleared once saved.
 */
class SettingsChange(section: String, originalDTO: String, updatedDTO: String, differenceDTO: String) {
    val originalDto: String
    val updatedDto: String
    var differenceDto: String
        private set

    init {
        this.originalDto = originalDTO
        this.updatedDto = updatedDTO
        this.differenceDto = differenceDTO
    }

    /**
     * Clears the difference once it is saved, so the same change is not sent again.
     */
    fun discardChanges() {
        differenceDto = "{}"
    }
}
