/*
 * Maps a fixed integer index, set at construction, to a value computed again on every call, so an
 * instance can stand in wherever a no-argument function returning Any? is expected. Branches that
 * construct objects (the state holder and the view model factories) hand out a new instance on
 * each invoke, while the Unit branches return the same singleton.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.apps.ui.catalog.CustomComponents
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.ui.ConsentViewModelFactory
import com.garmin.android.lib.base.AppMetaData
import com.garmin.android.lib.base.test.JavaTestHelper
import org.koin.java.KoinJavaComponent

class IndexedProvider(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> mutableStateOf(false)

            // If the Koin lookup throws, components becomes null and the branch returns an empty
            // list instead of letting the exception escape.
            11 -> {
                val components = try {
                    KoinJavaComponent.get<CustomComponents>(CustomComponents::class.java)
                } catch (e: Exception) {
                    null
                }
                components?.examples ?: emptyList<Any>()
            }

            12 -> Unit
            13 -> Unit
            14 -> Unit
            // The cast throws ClassCastException when the consent delegate is any other type; mode
            // 0 is Context.MODE_PRIVATE.
            15 -> (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).context
                .getSharedPreferences("consent_preferences", 0)
            16 -> ConsentViewModelFactory()
            17 -> ConsentViewModelFactory()
            18 -> ConsentViewModelFactory()
            19 -> ConsentViewModelFactory()
            20 -> ConsentViewModelFactory()
            21 -> AppMetaData.readProductName()
            22 -> AppMetaData.readSanitizedProductName()
            23 -> AppMetaData.readVersion()
            24 -> AppMetaData.readPartNumber()
            25 -> AppMetaData.readBuildTimestamp()
            26 -> AppMetaData.readBuildUserId()
            27 -> AppMetaData.readBuildType()
            // Every index outside 0..28, negatives included, falls through to recordEvent.
            28 -> JavaTestHelper.stringEvent()
            else -> JavaTestHelper.recordEvent()
        }
    }
}
