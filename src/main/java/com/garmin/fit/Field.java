/*
 * Describes one field by its name, number, base type, scale, offset, accumulate flag, component
 * list and subfield list, with final getters that read them back. The eight-argument constructor
 * starts with empty lists. The copy constructor reuses the source's lists, and h and i are set to
 * the same list objects as components and subFields in both constructors.
 */
package com.garmin.fit;

import java.util.ArrayList;

/**
 * Describes one field of a FIT message.
 */

public class Field extends FieldBase {

   public Field(Field field) {
	  super(field);

	  // A null source yields a placeholder named unknown with number 255, type 0, scale 1.0,
	  // offset 0.0 and empty lists.
	  if (field == null) {
		  name = "unknown";
		  number = 255;
		  type = 0;
		  scale = 1.0;
		  offset = 0.0;
		  accumulate = false;
		  a = new ArrayList<>();
		  components = new ArrayList<FieldComponent>();
		  subFields = new ArrayList<SubField>();
	  }
	  else {
		  name = field.name;
		  number = field.number;
		  type = field.type;
		  scale = field.scale;
		  offset = field.offset;
		  accumulate = field.accumulate;
		  // These lines assign the same list objects rather than copies, so adding a subfield
		  // through the copy also changes the original.
		  components = field.components;
		  subFields = field.subFields;
	  }
	  h = components;
	  i = subFields;
   }

   public Field(String name, int number, int type, double scale, double offset, String units, boolean accumulate, Profile.Type profileType) {
	  this.name = name;
      this.number = number;
      this.type = type;
      this.scale = scale;
      this.offset = offset;
	  this.accumulate = accumulate;
      this.components = new ArrayList<FieldComponent>();
      this.subFields = new ArrayList<SubField>();
      this.h = this.components;
      this.i = this.subFields;
   }

   @Override
   public final int getType() {
	   return type;
   }

   @Override
   public final double getScale() {
	   return scale;
   }

   @Override
   public final double getOffset() {
	   return offset;
   }

   @Override
   public final String getName() {
	   return name;
   }

   @Override
   public final SubField getSubField(int i) {
	   SubField subField = null;

	   // An out-of-range index returns null instead of throwing. For a field built by the
	   // eight-argument constructor the list is empty, so every index, including 0, gives null.
	   if ((i >= 0) && (i < this.subFields.size())) {
		   subField = this.subFields.get(i);
	   }

	   return subField;
   }

   public int type;
   public final String name;
   public final double scale;
   public final double offset;
   public final ArrayList<FieldComponent> components;
   public final ArrayList<SubField> subFields;
   /** The same lists as components and subFields, under the names the message tables use. */
   public final ArrayList<FieldComponent> h;
   public final ArrayList<SubField> i;
   public final boolean accumulate;
   public final int number;
}
