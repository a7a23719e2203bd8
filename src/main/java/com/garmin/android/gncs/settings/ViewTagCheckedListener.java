/*
 * Reacts when an app row's switch changes state. It copies the new state into the bound AppInfo
 * and keeps the settings fragment's all-apps switch in line with the app list. It saves the change
 * only when the user pressed the switch.
 */
package com.garmin.android.gncs.settings;

import android.widget.CompoundButton;

import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.Iterator;

public final class ViewTagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GNCSApplicationAdapter adapter;
    public final GNCSApplicationAdapter.ViewTag tag;

    public ViewTagCheckedListener(GNCSApplicationAdapter adapter, GNCSApplicationAdapter.ViewTag viewTag) {
        this.adapter = adapter;
        this.tag = viewTag;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultFlag = GNCSApplicationAdapter.DEFAULT_FLAG;
        GNCSApplicationAdapter.ViewTag viewTag = this.tag;
        AppInfo appInfo = viewTag.appInfo;
        // Returns for the placeholder row, and when the flag already matches. The flag already
        // matches when getView or a row click sets the switch to the stored state, so those cases
        // neither log nor save a second time.
        if (appInfo == null || appInfo.enabled == isChecked) {
            return;
        }
        appInfo.enabled = isChecked;
        GNCSCoreUtil.logDebug("GNCSApplicationAdapter.setOnCheckedChangeListener -> Setting package [" + viewTag.appInfo.packageName + "] to enabled " + viewTag.appInfo.enabled);
        // Null when the adapter was built without a fragment. The flag is still updated and may
        // still be saved.
        GNCSOptOutSettingsFragment settingsFragment = this.adapter.mSettingsFragment;
        if (settingsFragment != null) {
            boolean checked = settingsFragment.allAppsToggleSwitch.isChecked();
            // The all-apps switch is on only when every listed app is enabled
            boolean allEnabled = true;
            Iterator iterator = settingsFragment.appList.iterator();
            while (iterator.hasNext()) {
                if (!((AppInfo) iterator.next()).enabled) {
                    allEnabled = false;
                    break;
                }
            }
            // Same rule as a row click: wasLoading is set only when the all-apps switch will
            // actually change.
            if (checked != allEnabled) {
                settingsFragment.wasLoading = true;
                settingsFragment.allAppsToggleSwitch.setChecked(allEnabled);
            }
        }
        // Only a physical press is saved here. A programmatic setChecked while the switch is not
        // pressed is skipped, and a row click saves its own change.
        if (compoundButton.isPressed()) {
            AppInfo changedAppInfo = viewTag.appInfo;
            GNCSSettings.getInstance().updateApplicationState(new GNCSApplicationInfo(changedAppInfo.packageName, changedAppInfo.enabled));
        }
    }
}
