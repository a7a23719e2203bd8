package com.garmin.fit;

/**
 * One slice of a field's bits that stands for another field of the same message: the bits go to
 * field number a, read with this scale and offset.
 */
public class FieldComponent {

   public final int a;
   public final boolean b;
   public final int c;
   public final double d;
   public final double e;

   public FieldComponent(int fieldNum, boolean accumulate, int bits, double scale, double offset) {
      this.a = fieldNum;
      this.b = accumulate;
      this.c = bits;
      this.d = scale;
      this.e = offset;
   }
}
