/*
 * Returns a newly created initial holder for each kind on every call. Most kinds from 0 to 19 give
 * a Compose state: a Boolean that is false except for kind 18, a null value for 5 and 19, a Long 0
 * for 8 and a Float 0 for 11. Kinds 4 and 20 to 25 give Unit, and 26 upward give LiveData.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

/**
 * Creates the initial state holder selected by [kind].
 */
class StateFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            3 -> mutableStateOf(false)
            // Plain Unit here, not a state holder.
            4 -> Unit
            5 -> mutableStateOf<Any?>(null)
            6 -> mutableStateOf(false)
            7 -> mutableStateOf(false)
            8 -> mutableLongStateOf(0L)
            9 -> mutableStateOf(false)
            10 -> mutableStateOf(false)
            11 -> mutableFloatStateOf(0.0f)
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            14 -> mutableStateOf(false)
            15 -> mutableStateOf(false)
            16 -> mutableStateOf(false)
            17 -> mutableStateOf(false)
            // The only Compose Boolean that starts true.
            18 -> mutableStateOf(true)
            19 -> mutableStateOf<Any?>(null)
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            // LiveData is created already holding its value, so observers receive it on first
            // observation.
            26 -> MutableLiveData(true)
            27 -> MutableLiveData(true)
            28 -> MutableLiveData(false)
            else -> MutableLiveData(false)
        }
    }
}
