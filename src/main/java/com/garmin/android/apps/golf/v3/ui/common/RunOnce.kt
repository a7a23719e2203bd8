/*
 * Runs block only on the first composition, because the saved flag survives recomposition and
 * saved-state restoration, such as configuration changes.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun RunOnce(block: () -> Unit) {
    rememberSaveable { mutableStateOf(true) }
        .let { saved ->
            if (saved.value) {
                saved.value = false
                block()
            }
        }
}
