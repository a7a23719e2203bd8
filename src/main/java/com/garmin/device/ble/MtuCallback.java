package com.garmin.device.ble;

/**
 * Interface to be told about an MTU above the default.
 */
public interface MtuCallback {
  /**
   * Invoked when an MTU larger than the default is in use.
   */
  void onMtuChanged();
}
