/*
 * Handles a tap on an app row. It flips that app's enabled flag, keeps the fragment's all-apps
 * switch consistent, saves the new state and redraws the list. Every click on a row with a bound
 * app is saved.
 */
package com.garmin.android.gncs.settings;

import android.view.View;

import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.Iterator;

public final class ViewTagClickListener implements View.OnClickListener {
    public final GNCSApplicationAdapter adapter;
    public final GNCSApplicationAdapter.ViewTag tag;

    public ViewTagClickListener(GNCSApplicationAdapter adapter, GNCSApplicationAdapter.ViewTag viewTag) {
        this.adapter = adapter;
        this.tag = viewTag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultFlag = GNCSApplicationAdapter.DEFAULT_FLAG;
        GNCSApplicationAdapter.ViewTag viewTag = this.tag;
        AppInfo appInfo = viewTag.appInfo;
        // The placeholder row has no app, so tapping it does nothing.
        if (appInfo == null) {
            return;
        }
        // The flag is flipped here directly rather than through the switch. The switch catches up
        // when the list is redrawn.
        appInfo.enabled = !appInfo.enabled;
        GNCSCoreUtil.logDebug("GNCSApplicationAdapter.setOnClickListener -> Setting package [" + viewTag.appInfo.packageName + "] to enabled " + viewTag.appInfo.enabled);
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
            // wasLoading is raised only when setChecked will change the switch, because
            // CompoundButton notifies only on an actual change. An empty appList leaves allEnabled
            // true.
            if (checked != allEnabled) {
                settingsFragment.wasLoading = true;
                settingsFragment.allAppsToggleSwitch.setChecked(allEnabled);
            }
        }
        AppInfo changedAppInfo = viewTag.appInfo;
        // Saved whether or not the all-apps switch changed. For example, turning an app from on to
        // off sends its package name with false.
        GNCSSettings.getInstance().updateApplicationState(new GNCSApplicationInfo(changedAppInfo.packageName, changedAppInfo.enabled));
        // Rebinding calls setChecked with the new flag. The checked listener then finds the flag
        // already matching and returns, so the change is not saved twice.
        this.adapter.notifyDataSetChanged();
    }
}
