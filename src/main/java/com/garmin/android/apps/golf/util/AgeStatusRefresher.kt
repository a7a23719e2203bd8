/*
 * Reads the cached digital-age-of-consent status and, when a birth date or location is still
 * needed, asks for the missing details at most once per process. It then reads the cache again to
 * report whether details are still required. refreshBlocking wraps the suspend refresh in
 * runBlocking and turns an unknown result into false.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.requestMissingAgeDetails
import com.garmin.android.library.mobileauth.biz.CustomerAgeManager
import com.garmin.android.library.mobileauth.model.customerage.AgeStatus
import kotlinx.coroutines.runBlocking

object AgeStatusRefresher {
    /**
     * Once set, this flag is never reset, so every later refresh in the same process skips the
     * prompt.
     */
    private var authPrompted = false

    fun refreshBlocking(): Boolean = runBlocking {
        refresh() ?: false
    }
    /**
     * Returns true while DOB or location is still required, false for UNDER or OVER, and null when
     * no status is cached or any Throwable is thrown.
     */
    suspend fun refresh(): Boolean? {
        try {
            var response = CustomerAgeManager().getCachedAgeStatusResponse()
            when (response.digitalAgeOfConsent?.status) {
                AgeStatus.DOB_REQUIRED,AgeStatus.LOCATION_REQUIRED->{
                    // Ask for the missing age details only once per process
                    if (!authPrompted) {
                        AuthenticationHelper.requestMissingAgeDetails()
                        authPrompted=true
                    }
                }
                null, AgeStatus.UNDER, AgeStatus.OVER->{
                }
            }
            // The cache is read again so the result reflects its state after the prompt, not
            // before it.
            response =CustomerAgeManager().getCachedAgeStatusResponse()
            return when (response.digitalAgeOfConsent?.status) {
                AgeStatus.DOB_REQUIRED -> true
                AgeStatus.LOCATION_REQUIRED -> true
                AgeStatus.UNDER -> false
                AgeStatus.OVER-> false
                null-> null
            }
        }catch (e:Throwable){
            return null
        }
    }

}
