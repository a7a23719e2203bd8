package com.garmin.fit;

/**
 * Implement this interface if you want to handle morning_report_settings messages.
 */
public interface MorningReportSettingsMesgListener
{
   /**
    * a() takes no argument, so no message object is passed.
    */
   public void a();
}
