/*
 * Exercises the consent cache in two ways. One is a ConsentPrefsImpl whose getPreferences returns
 * a private SharedPreferences file named consent. The other is DefaultConsentPrefsImpl, used after
 * the app's consent delegate has been built. dto varies only the user option and source, so each
 * step changes one field and reads back what getConsentStatus gives for a consent type and
 * account.
 */
package com.garmin.android.consent

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.consent.data.ConsentDeleteStatus
import com.garmin.android.consent.data.ConsentEnforcementState
import com.garmin.android.consent.data.ConsentSourceType
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.data.cache.DefaultConsentPrefsImpl
import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The manifest's application class is not in the build yet
@Config(application = Application::class)
class ConsentPrefsTest {

    /**
     * Robolectric creates a new application for each test, so this store starts empty in every
     * test.
     */
    private val prefs = object : ConsentPrefsImpl() {
        override fun getPreferences(): SharedPreferences =
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("consent", Context.MODE_PRIVATE)
    }

    /**
     * Positional fields. The source defaults to "CUSTOMER", and passing null leaves the DTO
     * without a source.
     */
    private fun dto(option: String?, source: String? = "CUSTOMER") =
        ConsentDTO(1, 2, "guid", "UPLOAD", option, source, null, "DI_CONNECT_UPLOAD", null)

    @Test
    fun giveThenWithdrawUploadConsent() {
        // Setting sync to true first means the later false can only come from the opt-out.
        prefs.setSyncDeviceData(true)
        prefs.persistConsent(ConsentTypeId.DI_CONNECT_UPLOAD, dto("OPT_IN"), null)
        // The !! throws NullPointerException if nothing was cached for this type and account.
        val given = prefs.getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD, null)!!
        assertEquals(ConsentUserOption.OPT_IN, given.userOption)
        assertEquals(ConsentSourceType.CUSTOMER, given.sourceType)
        // Missing enforcement state and delete status fall back to their defaults.
        assertEquals(ConsentEnforcementState.NONE, given.enforcementState)
        assertEquals(ConsentDeleteStatus.NOT_APPLICABLE, given.deleteStatus)
        assertEquals(true, prefs.cachedSyncDeviceData)

        prefs.persistConsent(ConsentTypeId.DI_CONNECT_UPLOAD, dto("OPT_OUT"), null)
        assertEquals(ConsentUserOption.OPT_OUT, prefs.getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD, null)!!.userOption)
        // Withdrawing the upload consent of the main account stops device data sync.
        assertEquals(false, prefs.cachedSyncDeviceData)
    }

    @Test
    fun managedAccountKeptApartAndUnknownOptionIgnored() {
        val child = ManagedAccountDTO("42")
        prefs.persistConsent(ConsentTypeId.DI_CONNECT_PRIVACY, dto("OPT_IN"), child)
        // A null account reads the main account, where the child's entry is not visible.
        assertNull(prefs.getConsentStatus(ConsentTypeId.DI_CONNECT_PRIVACY, null))
        // An unknown option is not written, so the stored one stays.
        prefs.persistConsent(ConsentTypeId.DI_CONNECT_PRIVACY, dto("MAYBE"), child)
        // Still OPT_IN, read back under the child account.
        assertEquals(ConsentUserOption.OPT_IN, prefs.getConsentStatus(ConsentTypeId.DI_CONNECT_PRIVACY, child)!!.userOption)
        // Without a source type nothing usable is cached.
        prefs.persistConsent(ConsentTypeId.DI_CONNECT_INSIGHTS, dto("OPT_IN", source = null), null)
        assertNull(prefs.getConsentStatus(ConsentTypeId.DI_CONNECT_INSIGHTS, null))
    }

    @Test
    fun appDelegateGivesTheDefaultPrefsTheirStore() {
        // The app creates its consent delegate first; the library's prefs then keep their store.
        ConsentAppDelegateImpl(ApplicationProvider.getApplicationContext())
        // Two separate instances write and read, so the read-back value has to come from the
        // shared store and not from instance memory.
        DefaultConsentPrefsImpl().persistConsent(ConsentTypeId.DI_CONNECT_GOLF_PRIVACY, dto("OPT_IN"), null)
        val readBack = DefaultConsentPrefsImpl().getConsentStatus(ConsentTypeId.DI_CONNECT_GOLF_PRIVACY, null)
        assertEquals(ConsentUserOption.OPT_IN, readBack!!.userOption)
    }
}
