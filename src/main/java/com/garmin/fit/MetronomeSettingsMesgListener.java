package com.garmin.fit;

/**
 * Implement this interface if you want to handle metronome_settings messages.
 */
public interface MetronomeSettingsMesgListener
{
   /**
    * a() takes no argument; no message object is passed.
    */
   public void a();
}
