/*
 * Defines the vector_rider_position_truth layout in a shared static Mesg: a timestamp, time256
 * expanded into fractional_timestamp, an index, a RIDER_POSITION value and free-text comments,
 * then checksum and pad.
 */
package com.garmin.fit;

/**
 * Implements the vector_rider_position_truth FIT Global Message.
 */
public class VectorRiderPositionTruthMesg extends Mesg {

   public static final Mesg definition = new Mesg("vector_rider_position_truth", 163);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // time256
      definition.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
      // Here the component targets field number 1, which is fractional_timestamp in this message,
      // not 4 as in vector_research_log. A raw time256 of 64 is 64 / 256 = 0.25 s, stored as 8192
      // at scale 32768.
      definition.d.get(1).h.add(new FieldComponent(1, false, 8, 256.0, 0.0));

      // fractional_timestamp
      definition.e(new Field("fractional_timestamp", 1, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

      // index
      definition.e(new Field("index", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // position_truth
      definition.e(new Field("position_truth", 3, 0, 1.0, 0.0, "", false, Profile.Type.RIDER_POSITION));

      // comments
      definition.e(new Field("comments", 4, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public VectorRiderPositionTruthMesg(final Mesg mesg) {
      super(mesg);
   }

   public VectorRiderPositionTruthMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
