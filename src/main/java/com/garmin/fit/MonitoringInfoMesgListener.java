package com.garmin.fit;

/**
 * Implement this interface if you want to handle monitoring_info messages.
 */
public interface MonitoringInfoMesgListener
{
   /**
    * The callback a() receives no message object, only the call.
    */
   public void a();
}
