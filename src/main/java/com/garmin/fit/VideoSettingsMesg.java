/*
 * Defines video_settings in a static Mesg: a resolution, an overlay value typed as
 * VIDEO_OVERLAY_BITS, and an auto_record_on_startup flag of type BOOL, then checksum and pad. The
 * two constructors add nothing and pass their Mesg to the superclass.
 */
package com.garmin.fit;

/**
 * Implements the video_settings FIT Global Message.
 */
public class VideoSettingsMesg extends Mesg {

   public static final Mesg definition = new Mesg("video_settings", 218);

   static {
      // resolution
      definition.e(new Field("resolution", 0, 2, 1.0, 0.0, "", false, Profile.Type.VIDEO_RESOLUTION));

      // overlay
      definition.e(new Field("overlay", 1, 134, 1.0, 0.0, "", false, Profile.Type.VIDEO_OVERLAY_BITS));

      // auto_record_on_startup
      definition.e(new Field("auto_record_on_startup", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
