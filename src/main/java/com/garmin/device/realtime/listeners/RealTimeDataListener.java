package com.garmin.device.realtime.listeners;

/**
 * Interface for receiving real time data updates.
 */
public interface RealTimeDataListener {

    /**
     * Method called when a real time data update has been received.
     */
    void onDataUpdate();

}
