package com.garmin.android.gncs.settings;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Receives the loaded AppInfo list, then fills appList and the adapter from it.
 */
public final class AppListLoadedCallback implements Function1 {
    public final GNCSOptOutSettingsFragment fragment;

    public AppListLoadedCallback(GNCSOptOutSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        List<AppInfo> list = (List) result;
        GNCSOptOutSettingsFragment settingsFragment = this.fragment;
        ArrayList arrayList = settingsFragment.appList;
        Activity activity = settingsFragment.getActivity();
        // Results that arrive after the activity is gone or finishing are dropped.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        arrayList.clear();
        arrayList.addAll(list);
        settingsFragment.allAppsToggleContainer.setVisibility(0);
        settingsFragment.loadingSpinner.setVisibility(8);
        settingsFragment.adapter.clear();
        settingsFragment.adapter.addAll(arrayList);
        boolean checked = settingsFragment.allAppsToggleSwitch.isChecked();
        // The all-apps switch is on only when every listed app is enabled
        boolean allEnabled = true;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            if (!((AppInfo) iterator.next()).enabled) {
                allEnabled = false;
                break;
            }
        }
        // wasLoading is true only when the switch flips from off to on. All apps enabled with the
        // switch unchecked gives true. Any disabled app, or a switch already checked, gives false.
        // An empty list counts as all enabled.
        settingsFragment.wasLoading = allEnabled && !checked;
        settingsFragment.allAppsToggleSwitch.setChecked(allEnabled);
        return null;
    }
}
