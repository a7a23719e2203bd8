/*
 * Listens for window insets and, each time they arrive, paints the view with a fixed color and
 * asks for dark status-bar icons.
 */
package app.insets

import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarAppearanceListener(val window: Window, val backgroundColor: Int) : View.OnApplyWindowInsetsListener {
	
	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		view.setBackgroundColor(backgroundColor)
		// True makes the system draw dark icons, suited to a light background.
		WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = true
		return insets
	}
	
}
