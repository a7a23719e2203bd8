package com.garmin.android.apps.golf.biz.managers

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope of its own for a long-lived component, named for its coroutines; one failing child does
 * not cancel the others.
 */
fun newNamedScope(name: String): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(name))
