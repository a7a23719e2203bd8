/*
 * Builds ConsentViewModel instances from a repository, the app delegate held by GarminConsent and
 * a dispatcher provider.
 */
package com.garmin.android.consent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.consent.ConsentAppDelegate
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentRepository
import com.garmin.android.consent.data.CoroutinesDispatcherProvider

internal class ConsentViewModelFactory : ViewModelProvider.Factory {
    private val consentRepository: ConsentRepository
    private val consentAppDelegate: ConsentAppDelegate
    private val dispatcherProvider: CoroutinesDispatcherProvider

    /**
     * The three dependencies are created once per factory instance and reused on every create
     * call.
     */
    init {
        consentRepository = ConsentRepository.create()
        consentAppDelegate = GarminConsent.consentAppDelegate
        dispatcherProvider = CoroutinesDispatcherProvider()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ConsentViewModel can be assigned to gets a ConsentViewModel.
        // Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            return ConsentViewModel(consentRepository, consentAppDelegate, dispatcherProvider) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
