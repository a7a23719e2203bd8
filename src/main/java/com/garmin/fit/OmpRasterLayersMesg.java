/*
 * Defines, at class load, the static layout of message 419, omp_raster_layers: a message_index, a
 * UINT16 layer_type, and the checksum and pad fields added last.
 */
package com.garmin.fit;

public class OmpRasterLayersMesg extends Mesg {

   public static final Mesg f;

   static {
      // omp_raster_layers
      f = new Mesg("omp_raster_layers", 419);
      f.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      // layer_type carries no scale or offset, so raw and decoded values are equal.
      f.addField(new Field("layer_type", 0, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public OmpRasterLayersMesg(Mesg mesg) {
      super(mesg);
   }

   public OmpRasterLayersMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
