/*
 * Describes one field of a definition message and converts its values to and from bytes. Decode
 * builds one from each definition record's three bytes and uses parse to turn a data record's
 * bytes into values; the Field constructor sizes a definition to the values a field holds, and
 * write emits them in that size, mirroring parse in byte order and invalid handling.
 */
package com.garmin.fit;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One field of a definition message: field number, size in bytes and base type (c). Also holds
 * the FIT base types' sizes, invalid values and byte layout.
 */
public class FieldDefinition {

   /**
    * Only the low five bits of these codes are used for lookups here, so 0x83 and 0x03 size,
    * decode and invalidate alike.
    */
   public static final int ENUM = 0x00;
   public static final int SINT8 = 0x01;
   public static final int UINT8 = 0x02;
   public static final int SINT16 = 0x83;
   public static final int UINT16 = 0x84;
   public static final int SINT32 = 0x85;
   public static final int UINT32 = 0x86;
   public static final int STRING = 0x07;
   public static final int FLOAT32 = 0x88;
   public static final int FLOAT64 = 0x89;
   public static final int UINT8Z = 0x0A;
   public static final int UINT16Z = 0x8B;
   public static final int UINT32Z = 0x8C;
   public static final int BYTE = 0x0D;
   public static final int SINT64 = 0x8E;
   public static final int UINT64 = 0x8F;
   public static final int UINT64Z = 0x90;

   /** Size in bytes of each base type, by its number (the low five bits). */
   private static final int[] SIZES = {1, 1, 1, 2, 2, 4, 4, 1, 4, 8, 1, 2, 4, 1, 8, 8, 8};

   public final int num;
   public final int size;
   public final int c;

   public FieldDefinition(int num, int size, int type) {
      this.num = num;
      this.size = size;
      this.c = type;
   }

   /**
    * The definition that holds every value the field has now.
    */
   public FieldDefinition(Field field) {
      this.num = field.number;
      this.c = field.type;
      int bytes = 0;
      // Each string needs its UTF-8 bytes plus one zero terminator, so "abc" takes 4.
      if ((field.type & 0x1F) == (STRING & 0x1F)) {
         for (Object value : field.a) {
            bytes += String.valueOf(value).getBytes(StandardCharsets.UTF_8).length + 1;
         }
      } else {
         bytes = field.a.size() * baseSize(field.type);
      }
      // Clamps to a whole number of values no larger than 255 and no smaller than one value: 70
      // UINT32 values (280 bytes) become 252, and an empty field still gets 4.
      this.size = Math.max(Math.min(bytes, 255 - 255 % baseSize(field.type)), baseSize(field.type));
   }

   public static int baseSize(int type) {
      int n = type & 0x1F;
      // Type numbers past the table count as one byte.
      return n < SIZES.length ? SIZES[n] : 1;
   }

   /** The bits that mean "no value" for a base type. */
   public static long invalid(int type) {
      // Signed types use their largest positive value, unsigned and float types all ones, and the
      // z types and strings zero.
      switch (type & 0x1F) {
         case 1: return 0x7FL;
         case 3: return 0x7FFFL;
         case 4: return 0xFFFFL;
         case 5: return 0x7FFFFFFFL;
         case 6: case 8: return 0xFFFFFFFFL;
         case 7: case 10: case 11: case 12: case 16: return 0L;
         case 9: case 15: return -1L;
         case 14: return Long.MAX_VALUE;
         default: return 0xFFL;
      }
   }

   /**
    * Reads the values of a field of this type from its bytes; an empty list when every value is
    * invalid. big is the definition's architecture (1 = big endian).
    */
   public static ArrayList<Object> parse(byte[] data, int type, boolean big) {
      ArrayList<Object> values = new ArrayList<>();
      int n = type & 0x1F;
      if (n == (STRING & 0x1F)) {
         int start = 0;
         // Splits at zero bytes and skips empty pieces, so bytes ab, 0, 0, cd give two strings.
         for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == 0) {
               if (i > start) {
                  values.add(new String(data, start, i - start, StandardCharsets.UTF_8));
               }
               start = i + 1;
            }
         }
         return values;
      }
      int width = baseSize(type);
      // A length that is not a whole number of values falls back to single bytes: three UINT16
      // bytes give three BYTE values.
      if (data.length % width != 0) {
         width = 1;
         n = BYTE;
      }
      boolean anyValid = false;
      for (int off = 0; off < data.length; off += width) {
         long bits = 0;
         for (int k = 0; k < width; k++) {
            int b = data[off + (big ? k : width - 1 - k)] & 0xFF;
            bits = (bits << 8) | b;
         }
         // Invalid values stay in the list unless every one is invalid; two UINT16 values FF FF FF
         // FF give an empty list.
         anyValid |= bits != (width == baseSize(type) ? invalid(type) : 0xFFL);
         values.add(fromBits(bits, n, width));
      }
      if (!anyValid) {
         values.clear();
      }
      return values;
   }

   private static Object fromBits(long bits, int n, int width) {
      switch (n) {
         case 8: return Float.intBitsToFloat((int) bits);
         case 9: return Double.longBitsToDouble(bits);
         // Sign-extends narrow signed values: SINT16 bits 0xFFFE become -2.
         case 1: case 3: case 5: {
            int shift = 64 - width * 8;
            return (bits << shift) >> shift;
         }
         default: return bits;
      }
   }

   /**
    * Writes values in this definition's size and type, padding with invalid values (or zero
    * bytes for strings).
    */
   public final void write(OutputStream out, List<Object> values, boolean big) throws IOException {
      byte[] data = new byte[this.size];
      int n = this.c & 0x1F;
      if (n == (STRING & 0x1F)) {
         int off = 0;
         // Each string is cut so a zero byte follows every written piece; with size 6, "abc" then
         // "defg" write abc, 0, d, 0.
         for (Object value : values == null ? new ArrayList<>() : values) {
            byte[] s = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
            int len = Math.min(s.length, this.size - 1 - off);
            if (len < 0) {
               break;
            }
            System.arraycopy(s, 0, data, off, len);
            off += len + 1;
         }
         out.write(data);
         return;
      }
      int width = baseSize(this.c);
      // Missing or null values write the type's invalid bits; bytes past the last whole value stay
      // zero.
      for (int i = 0, off = 0; off + width <= this.size; i++, off += width) {
         long bits = invalid(this.c);
         if (values != null && i < values.size() && values.get(i) != null) {
            Object value = values.get(i);
            if (n == 8) {
               bits = Float.floatToIntBits(((Number) value).floatValue()) & 0xFFFFFFFFL;
            } else if (n == 9) {
               bits = Double.doubleToLongBits(((Number) value).doubleValue());
            } else {
               bits = ((Number) value).longValue();
            }
         }
         for (int k = 0; k < width; k++) {
            // Least significant byte first for little endian, last for big endian, the mirror of
            // parse.
            data[off + (big ? width - 1 - k : k)] = (byte) (bits >> (8 * k));
         }
      }
      out.write(data);
   }
}
