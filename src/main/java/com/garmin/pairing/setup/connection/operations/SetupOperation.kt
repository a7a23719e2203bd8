/*
 * Base type for setup steps, giving subclasses a lazily created logger and a progress callback
 * interface.
 */
package com.garmin.pairing.setup.connection.operations

import com.garmin.pairing.setup.delegate.SetupHelper
import org.slf4j.Logger

abstract class SetupOperation {

    fun interface Callback {
        fun onProgress(current: Long, total: Long)
    }

    protected val logger: Logger by lazy { SetupHelper.logger }
}
