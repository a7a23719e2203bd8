package com.garmin.device.pairing.util

import androidx.core.util.Consumer

/** Hands the server's system bonding decision on to [bondingCallback]. */
class ShouldSystemBondCallback(private val bondingCallback: Consumer<Boolean>) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        bondingCallback.accept(t)
    }
}
