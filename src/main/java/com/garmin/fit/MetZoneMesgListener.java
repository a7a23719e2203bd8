package com.garmin.fit;

/**
 * Implement this interface if you want to handle met_zone messages.
 */
public interface MetZoneMesgListener
{
   /**
    * Takes no argument, so implementers receive no message object here.
    */
   public void a();
}
