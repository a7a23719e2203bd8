package com.garmin.util

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class used for executing code in a non-redundant way.
 */
open class NonRedundantExecution(val execution: () -> Unit) {
    val canExecute = AtomicBoolean(true)
}
