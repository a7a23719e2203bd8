package com.garmin.util

import androidx.compose.foundation.text.selection.l
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class used for executing code in a non-redundant way.
 */
open class NonRedundantExecution(val execution: l) {
    val canExecute = AtomicBoolean(true)
}
