package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * KeyboardTrigger handles keyboard events from hardware keyboards for compose views:
 * a key-down of Escape calls [onEscape] and consumes the event.
 */
class KeyboardTrigger(
    private val onEscape: () -> Unit
) : (KeyEvent) -> Boolean {
    /**
     * Only key-down triggers, so one press calls onEscape once; the key-up and every other key
     * return false and keep propagating.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return when {
            keyEvent.type == KeyEventType.KeyDown &&
                keyEvent.key == Key.Escape -> {
                onEscape()
                true
            }
            else -> false
        }
    }
}
