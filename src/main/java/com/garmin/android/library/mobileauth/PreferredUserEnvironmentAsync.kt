/*
 * Runs getPreferredUserEnvironment through AuthenticationHelper's controlledRunner and returns its
 * result, which may be null.
 */
package com.garmin.android.library.mobileauth

private suspend fun preferredUserEnvironmentAsync(): UserEnvironment? {
    val executorService = AuthenticationHelper.controlledRunner.value
    return executorService.execute {
        AuthenticationHelper.getPreferredUserEnvironment()
    }
}
