/*
 * Sends a tap on one of the menu bar's buttons to the bar's listener, with action choosing the
 * event. 0 is the club button, 1 the shot count, 2 the marker, 3 the audio toggle, 4 playback
 * back, 5 the menu, and any other value deletes a shot. The listener is read from the bar's public
 * field on every click, so replacing or clearing it takes effect on the next tap. While it is
 * null, each tap is ignored.
 */
package app.solrino;

import android.view.View;

import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoMenuBar;

public final class SolriNoMenuBarClickListener implements View.OnClickListener {
    public final int action;
    public final SolriNoMenuBar menuBar;

    /**
     * action is fixed at construction, so a separate instance is made for each button.
     */
    public SolriNoMenuBarClickListener(SolriNoMenuBar solriNoMenuBar, int action) {
        this.action = action;
        this.menuBar = solriNoMenuBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action outside 0 to 5, negative values included, reaches the default and fires
        // onDeleteShot.
        switch (this.action) {
            case 0: {
                // Each branch returns right after its call, so at most one listener method runs
                // per tap.
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onClubButtonClicked();
                    return;
                }
                return;
            }
            case 1: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onShotCountClicked();
                    return;
                }
                return;
            }
            case 2: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onMarkerClicked();
                    return;
                }
                return;
            }
            case 3: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onAudioToggled();
                    return;
                }
                return;
            }
            case 4: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onPlaybackBack();
                    return;
                }
                return;
            }
            case 5: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onMenuClicked();
                    return;
                }
                return;
            }
            default: {
                SolriNoMenuBar.MenuBarListener menuBarListener = this.menuBar.listener;
                if (menuBarListener != null) {
                    menuBarListener.onDeleteShot();
                    return;
                }
                return;
            }
        }
    }
}
