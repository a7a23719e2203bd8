/*
 * Sets up video_gaming_game_info as a static Mesg with a timestamp, a game_type of profile type
 * VIDEO_GAMING_GAME_TYPE and a game_name string, then checksum and pad. Unlike the other timestamp
 * fields in these messages, its timestamp has an empty units string rather than "s".
 */
package com.garmin.fit;

/**
 * Implements the video_gaming_game_info FIT Global Message.
 */
public class VideoGamingGameInfoMesg extends Mesg {

   public static final Mesg definition = new Mesg("video_gaming_game_info", 396);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      // game_type
      definition.e(new Field("game_type", 0, 0, 1.0, 0.0, "", false, Profile.Type.VIDEO_GAMING_GAME_TYPE));

      // game_name
      definition.e(new Field("game_name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VideoGamingGameInfoMesg(final Mesg mesg) {
      super(mesg);
   }

   public VideoGamingGameInfoMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
