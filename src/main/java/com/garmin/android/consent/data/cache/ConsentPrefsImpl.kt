package com.garmin.android.consent.data.cache

import android.content.SharedPreferences

import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.ConsentDeleteStatus
import com.garmin.android.consent.data.ConsentEnforcementState
import com.garmin.android.consent.data.ConsentSourceType
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO

import java.util.Date

/**
 * "Impl" type object that persists [ConsentStatus] data
 * in SharedPreferences as well as a flag to synchronize device
 * data.
 */
internal abstract class ConsentPrefsImpl : ConsentPrefDelegate {
    /**
     * Gets the Shared Preferences for this implementation of ConsentPrefsImpl
     * that is intended to be used to be persist/retrieve [ConsentStatus] data and
     * "sync_device_data" flag.
     */
    abstract fun getPreferences(): SharedPreferences

    /**
     * Persists a [ConsentDTO] into SharedPreferences
     * for the given consentTypeId.
     */
    fun persistConsent(consentTypeId: ConsentTypeId, consentDTO: ConsentDTO, managedAccount: ManagedAccountDTO?) {
        Glog.debug("ConsentPrefsImpl", "Persist Consent -> $consentTypeId = $consentDTO")
        val userOption = ConsentUserOption.fromValue(consentDTO.userOption)
        val sourceType = ConsentSourceType.fromValue(consentDTO.sourceType)
        val enforcement = ConsentEnforcementState.fromValue(consentDTO.consentEnforcementState)
        val deleteStatus = ConsentDeleteStatus.fromValue(consentDTO.deleteStatus)


        // All consent keys share one editor and one apply(). For type value T and profile id P the
        // user option key is "T_consent_user_option_P"; the main account drops "_P".
        with(getPreferences().edit()) {
            // When a fromValue call yields null, that key is not written, so any value stored
            // earlier for it stays in place.
            userOption?.let {
                putString("${consentTypeId.value}_$KEY_USER_OPTION${managedAccountSuffix(managedAccount)}", userOption.value)

                // For the main account, an OPT OUT of the DATA STORAGE (old name UPLOAD) consent
                // also sets the "sync_device_data" flag to false.
                if (managedAccount == null && consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD && userOption == ConsentUserOption.OPT_OUT) {
                    Glog.debug("ConsentPrefsImpl", "Update the \"syncDeviceData\" cached flag to false since DATA STORAGE (old name UPLOAD) consent is OPT OUT")
                    // This opens its own editor and applies on its own, not as part of the batch
                    // above.
                    setSyncDeviceData(false)
                }
            }
            sourceType?.let {
                putString("${consentTypeId.value}_$KEY_SOURCE_TYPE${managedAccountSuffix(managedAccount)}", sourceType.value)
            }
            enforcement?.let {
                putString("${consentTypeId.value}_$KEY_ENFORCEMENT_STATE${managedAccountSuffix(managedAccount)}", enforcement.value)
            }
            deleteStatus?.let {
                putString("${consentTypeId.value}_$KEY_DELETE_STATUS${managedAccountSuffix(managedAccount)}", deleteStatus.value)
            }
            // The retrieval date is stamped on every persist, even when every other field was null
            // and skipped.
            putLong("${consentTypeId.value}_$KEY_RETRIEVAL_DATE${managedAccountSuffix(managedAccount)}", System.currentTimeMillis())
            apply()
        }
    }

    /**
     * Returns the ConsentStatus from Shared Preferences for the given ConsentTypeId. If there is any
     * issue retrieving any of the ConsentStatus values from memory, those values
     * will be nulled/assigned default values. However, if the there was issue retrieving the
     * User Option or Source Type, then this will return null as it represents
     * an incomplete state.
     */
    fun getConsentStatus(consentTypeId: ConsentTypeId, managedAccount: ManagedAccountDTO?): ConsentStatus? {
        val userOption = ConsentUserOption.fromValue(
            getPreferences().getString("${consentTypeId.value}_$KEY_USER_OPTION${managedAccountSuffix(managedAccount)}", null)
        )
        val sourceType = ConsentSourceType.fromValue(
            getPreferences().getString("${consentTypeId.value}_$KEY_SOURCE_TYPE${managedAccountSuffix(managedAccount)}", null)
        )
        // Missing or unreadable enforcement state and delete status fall back to NONE and
        // NOT_APPLICABLE instead of voiding the status.
        val enforcementState = ConsentEnforcementState.fromValue(
            getPreferences().getString("${consentTypeId.value}_$KEY_ENFORCEMENT_STATE${managedAccountSuffix(managedAccount)}", null)
        ) ?: ConsentEnforcementState.NONE
        val deleteStatus = ConsentDeleteStatus.fromValue(
            getPreferences().getString("${consentTypeId.value}_$KEY_DELETE_STATUS${managedAccountSuffix(managedAccount)}", null)
        ) ?: ConsentDeleteStatus.NOT_APPLICABLE
        // -1 marks a missing date; only values of zero or more become a Date.
        val retrievalTimeStamp = getPreferences().getLong("${consentTypeId.value}_$KEY_RETRIEVAL_DATE${managedAccountSuffix(managedAccount)}", -1)
            .takeIf { it > -1 }

        // A status needs both user option and source type; either one missing means nothing usable
        // was cached.
        if (userOption == null || sourceType == null) return null
        return ConsentStatus(
            consentTypeId,
            userOption,
            sourceType,
            enforcementState,
            deleteStatus,
            retrievalTimeStamp?.let { Date(it) }
        )
    }


    /**
     * Stores consentDeleteStatus, [ConsentDeleteStatus],  for the given
     * consentTypeId to SharedPreferences.
     */
    fun setConsentDeleteStatus(consentTypeId: ConsentTypeId, consentDeleteStatus: ConsentDeleteStatus, managedAccount: ManagedAccountDTO?) {
        val value: String = consentDeleteStatus.value
        Glog.debug("ConsentPrefsImpl", "setConsentDeleteStatus($consentTypeId , $value)")
        // Only the delete status key is written; the other fields stored for this consent are left
        // as they are.
        getPreferences().edit()
            .putString("${consentTypeId.value}_$KEY_DELETE_STATUS${managedAccountSuffix(managedAccount)}", value)
            .apply()
    }

    /**
     * Stores consentUserOption, [ConsentUserOption], for
     * the given consentTypeId to SharedPreferences.
     */
    fun setUserOption(consentTypeId: ConsentTypeId, consentUserOption: ConsentUserOption, managedAccount: ManagedAccountDTO?) {
        Glog.debug("ConsentPrefsImpl", "setUserOption($consentTypeId , $consentUserOption)")
        getPreferences().edit()
            .putString("${consentTypeId.value}_$KEY_USER_OPTION${managedAccountSuffix(managedAccount)}", consentUserOption.value)
            .apply()
    }

    /**
     * Stores a [ConsentSourceType.CUSTOMER] for
     * the given consentTypeId to SharedPreferences.
     */
    fun setCustomerSourceType(consentTypeId: ConsentTypeId, managedAccount: ManagedAccountDTO?) {
        val sourceType: ConsentSourceType = ConsentSourceType.CUSTOMER
        Glog.debug("ConsentPrefsImpl", "setSourceType($consentTypeId , $sourceType)")
        getPreferences().edit()
            .putString("${consentTypeId.value}_$KEY_SOURCE_TYPE${managedAccountSuffix(managedAccount)}", sourceType.name)
            .apply()
    }

    /**
     * Stores syncDeviceDataFlag as the "sync device data" indicator.
     */
    fun setSyncDeviceData(syncDeviceDataFlag: Boolean) {
        Glog.debug("ConsentPrefsImpl", "setSyncDeviceData($syncDeviceDataFlag)")
        getPreferences().edit()
            .putBoolean(KEY_SYNC_DEVICE_DATA, syncDeviceDataFlag)
            .apply()
    }

    /**
     * Gets the "sync device data" flag, if it exists, stored
     * in SharedPreferences as a Boolean. It will be null if
     * the SharedPreferences does not have this value.
     */
    val cachedSyncDeviceData: Boolean?
        get() {
            // contains() separates "never stored" (null) from a stored false; the true default is
            // never returned because the key is known to exist.
            return if (getPreferences().contains(KEY_SYNC_DEVICE_DATA))
                getPreferences().getBoolean(KEY_SYNC_DEVICE_DATA, true)
            else
                null
        }

    companion object {
        private const val KEY_SYNC_DEVICE_DATA = "sync_device_data"
        private const val KEY_USER_OPTION = "consent_user_option"
        private const val KEY_SOURCE_TYPE = "consent_source_type"
        private const val KEY_ENFORCEMENT_STATE = "consent_enforcement_state"
        private const val KEY_DELETE_STATUS = "consent_delete_status"
        private const val KEY_RETRIEVAL_DATE = "consent_retrieval_date"

        // Key suffix that keeps the consent statuses of each managed account apart; empty for the main account
        @JvmStatic
        fun managedAccountSuffix(managedAccount: ManagedAccountDTO?): String {
            if (managedAccount == null) {
                return ""
            }
            // Profile id "abc" gives "_abc", so each key for that account ends in "_abc".
            return "_" + managedAccount.managedAccountProfileId
        }
    }
}
