package com.garmin.android.runtimeconfig;

import java.util.Observable;
import java.util.Observer;

/**
 * Marks the wrapper changed and passes the notification on to its observers.
 */
class RemoteConfigurationWrapperObserver implements Observer {
    public final RemoteConfigurationWrapper wrapper;

    public RemoteConfigurationWrapperObserver(RemoteConfigurationWrapper remoteConfigWrapper) {
        this.wrapper = remoteConfigWrapper;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        RemoteConfigurationWrapper remoteConfigWrapper = this.wrapper;
        // Must come first; otherwise notifyObservers skips the wrapper's observers.
        RemoteConfigurationWrapper.markChanged(remoteConfigWrapper);
        // obj from the source observable is passed on unchanged.
        remoteConfigWrapper.notifyObservers(obj);
    }
}
