package com.garmin.android.apps.golf.biz.managers

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope of its own for one component, named for its logs: a failing child does not cancel the others, and work
 * runs on the default dispatcher until the component cancels the scope.
 */
fun newNamedScope(name: String): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(name))

/** The same as [newNamedScope], under the name some callers use. */
fun createCoroutineScope(name: String): CoroutineScope = newNamedScope(name)
