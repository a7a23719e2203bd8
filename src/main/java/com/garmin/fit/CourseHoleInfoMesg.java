/*
 * Describes the course_hole_info message once, in the static f, and lets an instance be made empty
 * for message number 192 or from an existing message.
 */
package com.garmin.fit;

/**
 * course_hole_info, message 192: one hole of the course a round is played on.
 */
public class CourseHoleInfoMesg extends Mesg {

   public static final Mesg f = new Mesg("course_hole_info", 192);

   static {
      // Field 253 is the timestamp, stored as base type 134 (0x86, UINT32) in seconds.
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      f.e(new Field("number", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // With scale 100, a raw 36512 reads as 365.12 m.
      f.e(new Field("distance", 1, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      f.e(new Field("par", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("handicap", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // Pin positions use base type 133 (0x85, SINT32), so they can hold negative semicircles.
      f.e(new Field("pin_position_lat", 4, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("pin_position_long", 5, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
   }

   public CourseHoleInfoMesg() {
      super(Factory.b(192));
   }

   public CourseHoleInfoMesg(Mesg mesg) {
      super(mesg);
   }

   public CourseHoleInfoMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
