package com.garmin.androiddynamicsettings.networklayer.util

/**
 * Keeps the original, updated and difference DTOs exactly as given.
 */
class SettingsChange(section: String, originalDTO: String, updatedDTO: String, differenceDTO: String) {
    val originalDto: String
    val updatedDto: String
    val differenceDto: String

    init {
        this.originalDto = originalDTO
        this.updatedDto = updatedDTO
        this.differenceDto = differenceDTO
    }
}
