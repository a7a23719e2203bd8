package com.garmin.android.runtimeconfig;

import java.util.Observable;
import java.util.Observer;

/**
 * Marks the wrapper changed and passes the notification on to its observers.
 */
class RemoteConfigurationWrapperObserver implements Observer {
    public final RemoteConfigurationWrapper wrapper;

    public RemoteConfigurationWrapperObserver(RemoteConfigurationWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        // Must come first; otherwise notifyObservers skips the wrapper's observers.
        RemoteConfigurationWrapper.markChanged(this.wrapper);
        // arg from the source observable is passed on unchanged.
        this.wrapper.notifyObservers(arg);
    }
}
