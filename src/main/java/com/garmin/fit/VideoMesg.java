/*
 * Defines the video message in a static Mesg with two strings, url and hosting_provider, and a
 * duration in milliseconds as an unsigned 32-bit value, then checksum and pad. It has neither a
 * timestamp nor a message_index.
 */
package com.garmin.fit;

/**
 * Implements the video FIT Global Message.
 */
public class VideoMesg extends Mesg {

   public static final Mesg definition = new Mesg("video", 184);

   static {
      // url
      definition.e(new Field("url", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // hosting_provider
      definition.e(new Field("hosting_provider", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // duration
      definition.e(new Field("duration", 2, 134, 1.0, 0.0, "ms", false, Profile.Type.UINT32));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
