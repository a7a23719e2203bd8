package com.garmin.fit;

/**
 * Implement this interface if you want to handle metrics_info messages.
 */
public interface MetricsInfoMesgListener
{
   /**
    * a() passes no metrics_info message to the implementer.
    */
   public void a();
}
