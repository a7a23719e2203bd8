/*
 * Describes the vector_field_data layout once, in a static Mesg named definition that the class
 * initializer fills with one Field per entry: a timestamp, device identity and version bytes,
 * run-time and reset counters, two temperatures, spindle statistics, install angle and crank
 * length, then checksum and pad. The static block runs once, when the class is first initialized,
 * so any code reading definition sees the full field list. The two constructors only hand an
 * existing Mesg to the superclass and add no fields of their own.
 */
package com.garmin.fit;

/**
 * Implements the vector_field_data FIT Global Message.
 */
public class VectorFieldDataMesg extends Mesg {

   /**
    * The reference is final, but the static block below still adds fields to the object it points
    * to, and every instance shares it. min_temperature and max_temperature use scale 32.0 and
    * offset 273.0 with units C, so under the FIT rule value = raw / scale - offset a raw 9600
    * reads as 9600 / 32 - 273 = 27 C. install_angle divides by 182.04444, so raw 16384 is about 90
    * degrees. crank_length divides by 65536, so raw 11141 is about 0.17 m.
    */
   public static final Mesg definition = new Mesg("vector_field_data", 102);

   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // device_index
      definition.e(new Field("device_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.DEVICE_INDEX));

      // version
      definition.e(new Field("version", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // serial_number
      definition.e(new Field("serial_number", 2, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // hardware_minor_version
      definition.e(new Field("hardware_minor_version", 3, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // hardware_major_version
      definition.e(new Field("hardware_major_version", 4, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // product
      definition.e(new Field("product", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // software_minor_version
      definition.e(new Field("software_minor_version", 6, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // software_major_version
      definition.e(new Field("software_major_version", 7, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // software_development_version
      definition.e(new Field("software_development_version", 8, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // special
      definition.e(new Field("special", 9, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // customization
      definition.e(new Field("customization", 10, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // control_bits
      definition.e(new Field("control_bits", 11, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));

      // operating_time
      definition.e(new Field("operating_time", 12, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));

      // rf_on_time
      definition.e(new Field("rf_on_time", 13, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));

      // resets
      definition.e(new Field("resets", 14, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // accel_on_time
      definition.e(new Field("accel_on_time", 15, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));

      // watchdog_resets
      definition.e(new Field("watchdog_resets", 16, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // hardware_resets
      definition.e(new Field("hardware_resets", 17, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // min_temperature
      definition.e(new Field("min_temperature", 18, 139, 32.0, 273.0, "C", false, Profile.Type.UINT16Z));

      // max_temperature
      definition.e(new Field("max_temperature", 19, 139, 32.0, 273.0, "C", false, Profile.Type.UINT16Z));

      // accel_sleep_time
      definition.e(new Field("accel_sleep_time", 20, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // clock_error_count
      definition.e(new Field("clock_error_count", 21, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

      // query_count
      definition.e(new Field("query_count", 22, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // sample_count
      definition.e(new Field("sample_count", 23, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // query_fail_count
      definition.e(new Field("query_fail_count", 24, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // sample_fail_count
      definition.e(new Field("sample_fail_count", 25, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // spindle_disconnect_count
      definition.e(new Field("spindle_disconnect_count", 26, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));

      // spindle_consecutive_fail_count
      definition.e(new Field("spindle_consecutive_fail_count", 27, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));

      // spindle_on_time
      definition.e(new Field("spindle_on_time", 28, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // spindle_off_time
      definition.e(new Field("spindle_off_time", 29, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // cycle_count
      definition.e(new Field("cycle_count", 30, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));

      // install_angle
      definition.e(new Field("install_angle", 31, 132, 182.04444, 0.0, "degrees", false, Profile.Type.UINT16));

      // crank_length
      definition.e(new Field("crank_length", 32, 132, 65536.0, 0.0, "m", false, Profile.Type.UINT16));

      // prev_reset_type
      definition.e(new Field("prev_reset_type", 33, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   /**
    * Passes mesg straight to the Mesg constructor, which does all the work. Nothing here checks
    * that mesg is a vector_field_data message.
    */
   public VectorFieldDataMesg(final Mesg mesg) {
      super(mesg);
   }

   /**
    * Like the one-argument constructor, this forwards only mesg to the superclass.
    */
   public VectorFieldDataMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
