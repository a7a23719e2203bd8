package com.garmin.camat.thirdparty.infectorpp

import androidx.startup.Initializer

/**
 * Signal that this component has a setup step in its initializer.
 */
interface SetupInitializer: Initializer<Unit> {
}
