/*
 * Builds the video_frame layout in a shared static Mesg once at class initialization: a timestamp
 * in seconds, a timestamp_ms value in milliseconds and an unsigned 32-bit frame_number, followed
 * by checksum and pad. Both constructors pass their Mesg straight to the superclass.
 */
package com.garmin.fit;

/**
 * Implements the video_frame FIT Global Message.
 */
public class VideoFrameMesg extends Mesg {

   public static final Mesg definition = new Mesg("video_frame", 169);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // timestamp_ms
      definition.e(new Field("timestamp_ms", 0, 132, 1.0, 0.0, "ms", false, Profile.Type.UINT16));

      // frame_number
      definition.e(new Field("frame_number", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoFrameMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoFrameMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
