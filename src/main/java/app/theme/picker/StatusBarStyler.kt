/*
 * Sets the status bar's light appearance for the activity behind a context, as a no-argument
 * callback. Both branches of invoke walk the ContextWrapper chain from context through baseContext
 * to the first Activity. They then ask WindowCompat for that window's insets controller, tied to
 * view, and pass the negation of darkStatusBars. kind decides what happens when no activity is
 * reachable: 0 throws IllegalArgumentException, and any other value leaves the status bar
 * unchanged.
 */
package app.theme.picker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import androidx.core.view.WindowCompat

internal class StatusBarStyler(
    private val context: Context,
    private val view: View,
    private val darkStatusBars: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Unwraps the context until an activity is found; fails if there is none.
                var current = context
                while (current !is Activity) {
                    // A context that is not a wrapper has no baseContext to follow, so the chain
                    // ends here without an activity.
                    if (current !is ContextWrapper) {
                        throw IllegalArgumentException("Could not find activity!")
                    }
                    current = current.baseContext
                }
                // The flag is negated: darkStatusBars true turns light appearance off, and false
                // turns it on.
                WindowCompat
                    .getInsetsController(
                        (current as Activity).window,
                        view,
                    ).setAppearanceLightStatusBars(darkStatusBars.not())
            }
            else -> {
                // Unwraps the context until an activity is found; does nothing if there is none.
                var current = context
                var activity: Activity? = null
                while (true) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    // Reaching a context that is not a wrapper ends the walk with activity still
                    // null.
                    if (current !is ContextWrapper) {
                        break
                    }
                    current = current.baseContext
                }
                // A null activity means the walk found none, so the insets controller is never
                // requested.
                if (activity != null) {
                    WindowCompat
                        .getInsetsController(
                            activity.window,
                            view,
                        ).setAppearanceLightStatusBars(darkStatusBars.not())
                }
            }
        }
    }
}
