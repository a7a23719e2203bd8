package com.garmin.android.library.mobileauth

/**
 * @return The preferred user environment.
 */
internal suspend fun AuthenticationHelper.getPreferredUserEnvironmentBlock(): PreferredUserEnvironment?
{
    // Delegates directly; the result may be null.
    return getPreferredUserEnvironment()
}
