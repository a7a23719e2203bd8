/*
 * Sets one insets listener, built from the window and background colour, on the decor view;
 * setting it replaces any listener set there before.
 */
package com.garmin.android.apps.golf.util.ui

import android.view.Window
import app.insets.StatusBarAppearanceListener

class WindowUtil {
    companion object {
        // Installs an insets listener on the window's decor view.
        fun installInsetsListener(window: Window, backgroundColor: Int) {
            window.decorView.setOnApplyWindowInsetsListener(
                StatusBarAppearanceListener(
                    window,
                    backgroundColor
                )
            )
        }
    }
}
