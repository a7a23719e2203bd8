package com.garmin.fit;

/**
 * Implement this interface if you want to handle monitoring_environment messages.
 */
public interface MonitoringEnvironmentMesgListener
{
   /**
    * No message object is passed to a(); it takes no argument.
    */
   public void a();
}
