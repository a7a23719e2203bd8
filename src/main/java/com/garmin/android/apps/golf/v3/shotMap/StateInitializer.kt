/*
 * Builds the starting value for a numbered slot: Compose mutable states for slots 2, 10 to 15, 18
 * and 19, LiveData holding false for 21 and 22, a StateFlow of the default start activity type for
 * 24, and a plain Boolean for 20. The other listed slots return Unit. Each call creates new
 * holders, so a caller must keep the result to share one state.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import kotlinx.coroutines.flow.MutableStateFlow

class StateInitializer(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> { Unit }
            1 -> { Unit }
            2 -> { mutableStateOf(true) }
            3 -> { Unit }
            4 -> { Unit }
            5 -> { Unit }
            6 -> { Unit }
            7 -> { Unit }
            8 -> { Unit }
            9 -> { Unit }
            10 -> { mutableStateOf(false) }
            11 -> { mutableStateOf(false) }
            12 -> { mutableStateOf(false) }
            13 -> { mutableStateOf(null) }
            14 -> { mutableStateOf(null) }
            15 -> { mutableStateOf(null) }
            16 -> { Unit }
            17 -> { Unit }
            18 -> { mutableStateOf(StartActivityType.SIMULATOR) }
            19 -> { mutableStateOf(HomeTeeHeroAccessState.YES_APP_AVAILABLE) }
            // Read at call time; the value is true outside the China environment.
            20 -> { !(AppAuthHelper.isChinaEnvironment()) }
            21 -> { MutableLiveData(false) }
            22 -> { MutableLiveData(false) }
            23 -> { Unit }
            24 -> { MutableStateFlow(StartActivityType.defaultType) }
            25 -> { Unit }
            26 -> { Unit }
            27 -> { Unit }
            28 -> { Unit }
            else -> { mutableStateOf(false) }
        }
    }
}
