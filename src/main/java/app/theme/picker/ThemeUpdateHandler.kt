/*
 * Turns a picked value into a copy of theme with one field replaced and passes it to callback;
 * kinds 0 to 2 replace themeMode, 3 to 5 replace colorMode, and any other kind replaces
 * textDirection. value must have that field's type, or the cast throws ClassCastException.
 */
package app.theme.picker

import com.garmin.android.apps.ui.catalog.theme.ColorMode
import com.garmin.android.apps.ui.catalog.theme.TextDirection
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.ThemeMode

internal class ThemeUpdateHandler(
    private val callback: (Theme) -> Unit,
    private val theme: Theme,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0, 1, 2 -> callback(theme.copy(themeMode = value as ThemeMode))
            3, 4, 5 -> callback(theme.copy(colorMode = value as ColorMode))
            else -> callback(theme.copy(textDirection = value as TextDirection))
        }
    }
}
