/*
 * Turns off enforced status bar contrast for the given window.
 */
package ui.statusbar;

import android.view.Window;

public final class WindowStatusBarHelper {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
