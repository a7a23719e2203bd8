/*
 * Applies the all-apps switch state to every app in the fragment's list. Each AppInfo's enabled
 * flag is set to the switch state, one GNCSApplicationInfo per app is written to the settings, and
 * the adapter is then told to redraw.
 */
package com.garmin.android.gncs.settings;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class IgnoreAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final GNCSOptOutSettingsFragment optoutfragment;

    public IgnoreAllCheckListener(GNCSOptOutSettingsFragment fragment) {
        this.optoutfragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton allAppsToggleSwitch, boolean isChecked) {
        ArrayList appList = this.optoutfragment.appList;
        // A change that arrives while wasLoading is set is swallowed once and clears the flag, so
        // no app state is written for it.
        if (this.optoutfragment.wasLoading) {
            this.optoutfragment.wasLoading = false;
            return;
        }
        GNCSCoreUtil.logDebug("GNCSOptOutSettingsFragment.OnCheckedChangeListener -> Ignoring all applications.");
        GNCSApplicationAdapter listAdapter = (GNCSApplicationAdapter) this.optoutfragment.listView.getAdapter();
        // With no adapter on the list view nothing changes, not even the in-memory enabled flags.
        // An empty appList writes no settings but still notifies the adapter.
        if (listAdapter != null) {
            ArrayList gncsApplicationInfoList = new ArrayList(appList.size());
            Iterator m = appList.iterator();
            while (m.hasNext()) {
                AppInfo app = (AppInfo) m.next();
                app.enabled = isChecked;
                GNCSApplicationInfo applicationInfo = new GNCSApplicationInfo(app.packageName, isChecked);
                gncsApplicationInfoList.add(applicationInfo);
            }
            GNCSSettings settings = GNCSSettings.getInstance();
            for (Object item : gncsApplicationInfoList) {
                settings.updateApplicationState((GNCSApplicationInfo) item);
            }
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
        }
    }
}
