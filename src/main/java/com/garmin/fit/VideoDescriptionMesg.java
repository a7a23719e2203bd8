/*
 * Defines video_description as a static Mesg with a message_index, a message_count and a text
 * string, plus checksum and pad. Its field list matches video_title's exactly; only the name and
 * number passed to Mesg differ.
 */
package com.garmin.fit;

/**
 * Implements the video_description FIT Global Message.
 */
public class VideoDescriptionMesg extends Mesg {

   public static final Mesg definition = new Mesg("video_description", 186);

   static {
      // message_index
      definition.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // message_count
      definition.e(new Field("message_count", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // text
      definition.e(new Field("text", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoDescriptionMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoDescriptionMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
