package com.garmin.fit;

/**
 * Implement this interface if you want to handle monitoring messages.
 */
public interface MonitoringMesgListener
{
   /**
    * a() has no parameters, so implementers get no message object.
    */
   public void a();
}
