/*
 * Decides whether the phone counts as blacklisted: first by a fixed manufacturer check, then by
 * SetupHelper's own check run on SetupHelper.coroutineContext.
 */
package com.garmin.pairing.setup.connection.util

import com.garmin.pairing.setup.delegate.SetupHelper
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal object SetupBondUtil {

    private val LOGGER: Logger by lazy { LoggerFactory.getLogger(SetupHelper.formatTag("SetupBondUtil", null)) }

    suspend fun isPhoneBlacklisted() : Boolean {
        // The manufacturer is upper-cased so that any casing matches; a null manufacturer skips
        // straight to SetupHelper's check.
        val phoneManufacturer = android.os.Build.MANUFACTURER?.uppercase(Locale.getDefault())
        if (phoneManufacturer == "VIVO" || phoneManufacturer == "HUAWEI") { //vivo, huawei
            return true
        }

        return try {
            withContext(SetupHelper.coroutineContext) {
                SetupHelper.isPhoneBlacklisted()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            true
        }
    }

}
