package com.garmin.fit;

/**
 * Implement this interface if you want to handle monitoring_hr_data messages.
 */
public interface MonitoringHrDataMesgListener
{
   /**
    * a() takes no argument, so no message reaches the implementer.
    */
   public void a();
}
