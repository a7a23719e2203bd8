package com.garmin.androiddynamicsettings.app.util

internal class PasswordValidator{
    companion object {
        /**
         * Matches non-empty strings made only of hexadecimal digits, in either letter case.
         */
        val hexPattern = Regex("^[a-fA-F0-9]+$")
    }
}
