package com.garmin.android.library.mobileauth.model

/**
 * Represents the user's Connect (GC) data.
 *
 * @property userProfileID The user's profile ID in GC.
 * @property userDisplayNameID The user's display name in GC.
 * @property userHasMBTesterRole Whether the user has the MB tester role.
 * @property userRoles The user's roles in GC.
 */
data class ConnectData(
    val userProfileID: Long,
    val userDisplayNameID: String,
    val userHasMBTesterRole: Boolean,
    val userRoles: Set<String>
) {

    /**
     * Returns the user's GC roles as a concatenated string delimited by "^" (caret).
     */
    fun joinRoles() = if (userRoles.isNullOrEmpty()) "" else userRoles.joinToString("^")
}
