package com.garmin.fit;

/**
 * Implement this interface if you want to handle mtb_settings messages.
 */
public interface MtbSettingsMesgListener
{
   /**
    * No message is handed to a(); it takes no argument.
    */
   public void a();
}
