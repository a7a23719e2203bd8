/*
 * Defines the vector_research_log layout in a shared static Mesg: a timestamp, a coarse time256
 * that expands into fractional_timestamp, force, accel and pco readings, and a cycle count, then
 * checksum and pad.
 */
package com.garmin.fit;

/**
 * Implements the vector_research_log FIT Global Message.
 */
public class VectorResearchLogMesg extends Mesg {

   public static final Mesg definition = new Mesg("vector_research_log", 146);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // time256
      definition.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
      // The component's first argument, 4, is fractional_timestamp's field number, so time256
      // feeds that field. A raw 128 at scale 256 is 0.5 s, which fractional_timestamp at scale
      // 32768 holds as 16384.
      definition.d.get(1).h.add(new FieldComponent(4, false, 8, 256.0, 0.0));

      // force
      definition.e(new Field("force", 1, 131, 16.0, 0.0, "N", false, Profile.Type.SINT16));

      // accel
      definition.e(new Field("accel", 2, 131, 256.0, 0.0, "m/s^2", false, Profile.Type.SINT16));

      // pco
      definition.e(new Field("pco", 3, 131, 16.0, 0.0, "mm", false, Profile.Type.SINT16));

      // fractional_timestamp
      definition.e(new Field("fractional_timestamp", 4, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

      // cycle_count
      definition.e(new Field("cycle_count", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VectorResearchLogMesg(final Mesg mesg) {
      super(mesg);
   }

   public VectorResearchLogMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
