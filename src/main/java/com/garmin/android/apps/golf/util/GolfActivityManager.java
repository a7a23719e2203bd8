/*
 * Groups activities under affinity strings and finishes whole groups on request, with all changes
 * made through one handler on the main looper. Each message carries an IAffinityActivityObject in
 * obj, and its what code picks the action. Code 0 adds the activity to its affinity's list,
 * creating the list on first use. Code 1 removes that activity instance, and code 2 finishes the
 * affinity's activities. getInstance lazily builds the singleton with an empty map and the
 * handler.
 */
package com.garmin.android.apps.golf.util;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GolfActivityManager {
    /**
     * Maps each affinity string to the list of activities registered under it, in registration
     * order.
     */
    public HashMap activitiesByAffinity;
    public Handler affinityHandler;
    public static GolfActivityManager instance = null;

    public interface IAffinityActivityObject {
        @NonNull
        Activity getActivity();

        @NonNull
        String getAffinity();
    }

    public class AffinityActivityHandler extends Handler {
        public AffinityActivityHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            String affinity = ((IAffinityActivityObject) message.obj).getAffinity();
            Activity activity = ((IAffinityActivityObject) message.obj).getActivity();
            // obj is cast before the code is checked, so every message, including unknown codes
            // passed to the base Handler, needs an IAffinityActivityObject in obj.
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    List list;
                    if (what != 0) {
                        super.handleMessage(message);
                        return;
                    }
                    // Code 0 does not check for duplicates, so an activity added twice appears
                    // twice.
                    if (activitiesByAffinity.containsKey(affinity)) {
                        list = (List) activitiesByAffinity.get(affinity);
                    } else {
                        list = new ArrayList();
                        activitiesByAffinity.put(affinity, list);
                    }
                    list.add(activity);
                    return;
                }
                // Code 2: the bundle may name one activity by simple class name to keep. For
                // example, with bundle.key.next.activity.name set to HomeActivity, every other
                // activity of the affinity is finished and the HomeActivity entry is left running.
                BaseBundle data = message.getData();
                if (data != null) {
                    if (activitiesByAffinity.containsKey(affinity)) {
                        String nextActivityName = data.getString("bundle.key.next.activity.name");
                        List activities = (List) activitiesByAffinity.get(affinity);
                        // Walks from the end so the most recently added activities finish first;
                        // the list itself is left unchanged here, and entries leave it only
                        // through code 1.
                        for (int index = activities.size() - 1; index >= 0; index--) {
                            Activity finishing = (Activity) activities.get(index);
                            Glog.debug2("GolfActivityManager", "Finishing activity [" + finishing.getLocalClassName() + "]...");
                            if (!finishing.getClass().getSimpleName().equals(nextActivityName)) {
                                finishing.finish();
                            }
                        }
                        // The affinity's mapping is dropped only when its list is already empty.
                        if (activities.size() == 0) {
                            activitiesByAffinity.remove(affinity);
                        }
                    }
                } else if (activitiesByAffinity.containsKey(affinity)) {
                    List activities = (List) activitiesByAffinity.get(affinity);
                    for (int index = activities.size() - 1; index >= 0; index--) {
                        Activity finishing = (Activity) activities.get(index);
                        Glog.debug2("GolfActivityManager", "Finishing activity [" + finishing.getLocalClassName() + "]...");
                        finishing.finish();
                    }
                    activitiesByAffinity.remove(affinity);
                }
                return;
            }
            // Code 1 removes every occurrence of the instance by identity; an unknown affinity or
            // activity is ignored, and an emptied list stays in the map.
            if (activitiesByAffinity.containsKey(affinity)) {
                Iterator it = ((List) activitiesByAffinity.get(affinity)).iterator();
                while (it.hasNext()) {
                    if (((Activity) it.next()) == activity) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Created on the first call; the handler is bound to the main looper whichever thread makes
     * that call.
     */
    public static GolfActivityManager getInstance() {
        if (instance == null) {
            GolfActivityManager golfActivityManager = new GolfActivityManager();
            golfActivityManager.activitiesByAffinity = new HashMap();
            golfActivityManager.affinityHandler = golfActivityManager.new AffinityActivityHandler(Looper.getMainLooper());
            instance = golfActivityManager;
        }
        return instance;
    }
}
