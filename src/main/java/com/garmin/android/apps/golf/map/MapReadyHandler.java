/*
 * Receives the GoogleMap for a GoogleMapAdapter and shares that adapter's pendingTasks list and
 * ready flag. For kind 0 it installs the camera idle listener, runs the queued tasks in the order
 * they were queued, empties the queue, marks the adapter ready and then tells the optional
 * listener. For any other kind, the task is queued while the adapter is not ready. Once the
 * adapter is ready, any leftover queue runs before the new task, so tasks keep their submission
 * order.
 */
package com.garmin.android.apps.golf.map;

import app.maps.MapAdapterHolder;

import com.garmin.android.apps.golf.util.Glog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;

/**
 * Handles an onMapReady callback for a [GoogleMapAdapter]: kind 0 finishes the adapter's map setup,
 * any other kind runs or queues a single map task.
 */
public final class MapReadyHandler implements OnMapReadyCallback {
    public final GoogleMapAdapter adapter;
    public final Object target;
    public final int kind;

    public MapReadyHandler(GoogleMapAdapter adapter, Object target, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        switch (kind) {
            case 0:
                IMap.OnMapReadyListener callback = (IMap.OnMapReadyListener) target;
                GoogleMapAdapter adapter = this.adapter;
                map.setOnCameraIdleListener(new MapAdapterHolder(adapter, map));
                // Run backlog of map operations
                ArrayList<GoogleMapAdapter.MapTask> backlog = adapter.pendingTasks;
                GoogleMapAdapter.MapTask task;
                if (!backlog.isEmpty()) {
                    for (GoogleMapAdapter.MapTask mapTask: backlog) {
                        mapTask.run(map);
                    }
                    // Cleared after the loop, not inside it, because removing from an ArrayList
                    // while a for-each loop iterates it throws ConcurrentModificationException.
                    backlog.clear();
                }
                // Set only after the backlog has run; from here on, tasks of other kinds run at
                // once instead of being queued.
                adapter.ready = true;
                // Notify on map ready
                Glog.debug2("GoogleMapAdapter", "onMapReady");
                // The listener is told last, after the queued tasks have run and ready is true; a
                // null listener is skipped.
                if (callback != null) {
                    callback.onMapReady(adapter);
                }
                break;
            default:
                task = (GoogleMapAdapter.MapTask) target;
                adapter = this.adapter;

                backlog = adapter.pendingTasks;
                if (adapter.ready) {
                    if (!backlog.isEmpty()) {
                        for (GoogleMapAdapter.MapTask mapTask2: backlog) {
                            mapTask2.run(map);
                        }
                        backlog.clear();
                    }
                    task.run(map);
                } else {
                    backlog.add(task);
                }
                break;
        }
    }
}
