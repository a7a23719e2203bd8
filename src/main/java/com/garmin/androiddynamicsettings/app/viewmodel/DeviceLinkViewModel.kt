/*
 * Exposes a single observable Boolean link status for observers to watch.
 */
package com.garmin.androiddynamicsettings.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeviceLinkViewModel : ViewModel() {
    val linkStatus = MutableLiveData<Boolean>()
}
