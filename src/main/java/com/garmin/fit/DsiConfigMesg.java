/*
 * Defines, once when the class loads, the shared layout of message type 40, named "dsi_config": a
 * table of scalar fields plus three byte fields, numbers 5, 6 and 15, whose components split their
 * raw bytes into those scalars by field number. Each component gives a target field number and a
 * bit width. Components sit end to end in the order they are added, so the order of the add calls
 * is the bit layout. Every scalar from 101 to 140 is the target of at least one component, while
 * version, checksum and pad are not. The two constructors pass an existing Mesg to the base class,
 * and the static dsiConfig holds the definition.
 */
package com.garmin.fit;

/**
 * Declares no instance fields of its own, so an instance carries only the state its Mesg base
 * keeps; the class adds a static definition and two constructors.
 */
public class DsiConfigMesg extends Mesg {
   /**
    * Java runs static initializers in textual order, so this reference is set before the block
    * below reads it and must stay declared above that block. One Mesg object is shared by every
    * user of the class, and its field list is filled in place, so anything added to it later
    * changes the layout every user sees.
    */
   public static final Mesg dsiConfig = new Mesg("dsi_config", 40);

   static {
      // version
      dsiConfig.addField(new Field("version", 0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // data_5
      dsiConfig.addField(new Field("data_5", 5, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
      // Index 1 means data_5 only because version was added first, at index 0. Inserting or
      // reordering addField calls above would shift these indexes and attach the components to
      // another field. The arguments are target field number, accumulate flag, bit width, scale
      // and offset. False means each unpacked value stands alone rather than being added to a
      // running total, and scale 1 with offset 0 copies the raw bits unchanged. This first
      // component takes bits 0 to 7 into field 118.
      dsiConfig.fields.get(1).components.add(new FieldComponent(118, false, 8, 1.0, 0.0));
      // Two 4-bit components share the second byte: field 103 takes bits 8 to 11 and field 102
      // takes bits 12 to 15. Each target, though declared UINT8, can therefore receive only values
      // 0 to 15 from here.
      dsiConfig.fields.get(1).components.add(new FieldComponent(103, false, 4, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(102, false, 4, 1.0, 0.0));
      // From bit 16, a 96-bit run of 32 + 32 + 16 + 8 + 8 bits feeds fields 105 to 109. The same
      // five targets repeat twice more, ending at bit 304, so every later offset depends on these
      // widths staying as they are.
      dsiConfig.fields.get(1).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      // Fields 108 and 109 are declared UINT8, matching their 8-bit widths here. Field 107 is
      // SINT16, matching the 16 bits above.
      dsiConfig.fields.get(1).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The second run starts at bit 112, that is 16 + 96. Because the targets repeat, one field
      // number such as 105 is targeted three times by a single blob.
      dsiConfig.fields.get(1).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      // Bytes at bits 192 to 199 and 200 to 207 go to 108 and 109 again, closing the second run.
      dsiConfig.fields.get(1).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The third run spans bits 208 to 303.
      dsiConfig.fields.get(1).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // Four 8-bit pairs for fields 111 and 112 fill bits 304 to 367. These components keep scale
      // 1, so the raw byte lands in the target and the target's own scale applies when it is read.
      // For example, a raw 64 in field 111 reads as 64 / 512 = 0.125 %, and in field 112 as 64 /
      // 256 = 0.25 m/s.
      dsiConfig.fields.get(1).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      // The trailer starts at bit 368 with 16 bits for field 110. Bytes for 114 and 113 follow,
      // then 16 bits for 101, a byte each for 137 and 115, and 16 bits each for 116 and 117.
      dsiConfig.fields.get(1).components.add(new FieldComponent(110, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(114, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(113, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(101, false, 16, 1.0, 0.0));
      // This byte is the only slot where data_5 differs from data_6, which sends the same position
      // to field 138.
      dsiConfig.fields.get(1).components.add(new FieldComponent(137, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(115, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(116, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(1).components.add(new FieldComponent(117, false, 16, 1.0, 0.0));
      // The widths add up to 16 + 288 + 64 + 128 = 496 bits, or 62 bytes, and these last 32 bits
      // occupy 464 to 495. Changing any width above moves this component's position.
      dsiConfig.fields.get(1).components.add(new FieldComponent(104, false, 32, 1.0, 0.0));

      // data_6
      dsiConfig.addField(new Field("data_6", 6, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
      // Index 2 means data_6, the third field added. The list that follows mirrors data_5 width
      // for width, so both blobs share the same 496-bit layout and nearly the same targets.
      dsiConfig.fields.get(2).components.add(new FieldComponent(118, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(103, false, 4, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(102, false, 4, 1.0, 0.0));
      // Three identical 96-bit runs for fields 105 to 109 again cover bits 16 to 303.
      dsiConfig.fields.get(2).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The second run starts at bit 112, as in data_5.
      dsiConfig.fields.get(2).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The third run starts at bit 208.
      dsiConfig.fields.get(2).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // Bits 304 to 367 hold four pairs for fields 111 and 112, read through those fields' scales
      // of 512 and 256.
      dsiConfig.fields.get(2).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      // The trailer begins at bit 368, the same as in data_5.
      dsiConfig.fields.get(2).components.add(new FieldComponent(110, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(114, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(113, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(101, false, 16, 1.0, 0.0));
      // Field 138 replaces the 137 used at this position in data_5. Every other component in this
      // list matches.
      dsiConfig.fields.get(2).components.add(new FieldComponent(138, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(115, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(116, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(2).components.add(new FieldComponent(117, false, 16, 1.0, 0.0));
      // The list ends at bit 496, so data_6 also spans 62 bytes.
      dsiConfig.fields.get(2).components.add(new FieldComponent(104, false, 32, 1.0, 0.0));

      // data_15
      dsiConfig.addField(new Field("data_15", 15, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
      // Index 3 means data_15, the fourth field added. Its first 368 bits repeat the data_5 layout
      // exactly: the 118 byte, two nibbles, three 105 to 109 runs and four 111/112 pairs. A much
      // longer section follows.
      dsiConfig.fields.get(3).components.add(new FieldComponent(118, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(103, false, 4, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(102, false, 4, 1.0, 0.0));
      // The first 96-bit run for fields 105 to 109 starts at bit 16, as in the other two blobs.
      dsiConfig.fields.get(3).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The third run covers bits 208 to 303.
      dsiConfig.fields.get(3).components.add(new FieldComponent(105, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(106, false, 32, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(107, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // Bits 304 to 367 hold the 111 and 112 pairs, as in the shorter blobs.
      dsiConfig.fields.get(3).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(111, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(112, false, 8, 1.0, 0.0));
      // Nine identical 128-bit groups start here and run from bit 368 to bit 1520. Each group has
      // 16 bits for 119, a byte each for 120 and 121, three 16-bit values for 122, three bytes for
      // 108 and three bytes for 109.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      // Field 122 is targeted three times per group, and 27 times across this blob. Its SINT16
      // type matches the 16-bit width used each time.
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      // Fields 108 and 109 are also targets of the earlier 105 to 109 runs. In data_15 each is
      // therefore targeted 3 + 27 = 30 times.
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The second group begins at bit 496, that is 368 + 128.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The third group begins at bit 624.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The fourth group begins at bit 752.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The fifth group begins at bit 880.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The sixth group begins at bit 1008.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The seventh group begins at bit 1136.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The eighth group begins at bit 1264.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The ninth and last group begins at bit 1392 and ends at bit 1519.
      dsiConfig.fields.get(3).components.add(new FieldComponent(119, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(120, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(121, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(122, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(108, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(109, false, 8, 1.0, 0.0));
      // The trailer starts at bit 1520 with 16 bits for field 110. Seven 16-bit values then go to
      // fields 123 through 129 in number order, ending at bit 1647.
      dsiConfig.fields.get(3).components.add(new FieldComponent(110, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(123, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(124, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(125, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(126, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(127, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(128, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(129, false, 16, 1.0, 0.0));
      // Bytes for 114 and 113 occupy bits 1648 to 1663, the same pair in the same order as in the
      // shorter blobs.
      dsiConfig.fields.get(3).components.add(new FieldComponent(114, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(113, false, 8, 1.0, 0.0));
      // Field 130 takes three consecutive bytes, bits 1664 to 1687. One byte each then goes to
      // fields 131 through 136, up to bit 1735.
      dsiConfig.fields.get(3).components.add(new FieldComponent(130, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(130, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(130, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(131, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(132, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(133, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(134, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(135, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(136, false, 8, 1.0, 0.0));
      // Fields 139 and 140 take the byte slots that 137 or 138 take in the other blobs, one on
      // each side of the 16-bit field 101.
      dsiConfig.fields.get(3).components.add(new FieldComponent(139, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(101, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(140, false, 8, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(115, false, 8, 1.0, 0.0));
      // Fields 116 and 117 take 16 bits each here, just before field 104, as in the other two
      // blobs.
      dsiConfig.fields.get(3).components.add(new FieldComponent(116, false, 16, 1.0, 0.0));
      dsiConfig.fields.get(3).components.add(new FieldComponent(117, false, 16, 1.0, 0.0));
      // The final 32 bits end at bit 1840. data_15 therefore lays out 230 bytes: 16 + 288 + 64 +
      // 1152 + 320 bits.
      dsiConfig.fields.get(3).components.add(new FieldComponent(104, false, 32, 1.0, 0.0));

      // control_bits
      dsiConfig.addField(new Field("control_bits", 101, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // hardware_major_version
      dsiConfig.addField(new Field("hardware_major_version", 102, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // hardware_minor_version
      dsiConfig.addField(new Field("hardware_minor_version", 103, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // serial_number
      dsiConfig.addField(new Field("serial_number", 104, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // accel_offset
      dsiConfig.addField(new Field("accel_offset", 105, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));

      // accel_sens
      dsiConfig.addField(new Field("accel_sens", 106, 133, 1.0, 0.0, "", false, Profile.Type.SINT32));

      // accel_temp_slope
      dsiConfig.addField(new Field("accel_temp_slope", 107, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // accel_variance
      dsiConfig.addField(new Field("accel_variance", 108, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_delta
      dsiConfig.addField(new Field("accel_delta", 109, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // cal_temperature
      dsiConfig.addField(new Field("cal_temperature", 110, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // speed_slope_adjust
      dsiConfig.addField(new Field("speed_slope_adjust", 111, 1, 512.0, 0.0, "%", false, Profile.Type.SINT8));

      // speed_offset_adjust
      dsiConfig.addField(new Field("speed_offset_adjust", 112, 1, 256.0, 0.0, "m/s", false, Profile.Type.SINT8));

      // dco_cal
      dsiConfig.addField(new Field("dco_cal", 113, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // bc1_cal
      dsiConfig.addField(new Field("bc1_cal", 114, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // fuse_key
      dsiConfig.addField(new Field("fuse_key", 115, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // config_crc
      dsiConfig.addField(new Field("config_crc", 116, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // serial_number_crc
      dsiConfig.addField(new Field("serial_number_crc", 117, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // mfg_test_bits
      dsiConfig.addField(new Field("mfg_test_bits", 118, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // temp_cal_temperature
      dsiConfig.addField(new Field("temp_cal_temperature", 119, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // temperature_variance
      dsiConfig.addField(new Field("temperature_variance", 120, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // temperature_delta
      dsiConfig.addField(new Field("temperature_delta", 121, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_offset_shift
      dsiConfig.addField(new Field("accel_offset_shift", 122, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // temperature_offset
      dsiConfig.addField(new Field("temperature_offset", 123, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // temp_cal_max_temperature
      dsiConfig.addField(new Field("temp_cal_max_temperature", 124, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // temp_cal_min_temperature
      dsiConfig.addField(new Field("temp_cal_min_temperature", 125, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      // temp_cal_low_time
      dsiConfig.addField(new Field("temp_cal_low_time", 126, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));

      // temp_cal_rise_time
      dsiConfig.addField(new Field("temp_cal_rise_time", 127, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));

      // temp_cal_high_time
      dsiConfig.addField(new Field("temp_cal_high_time", 128, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));

      // temp_cal_total_time
      dsiConfig.addField(new Field("temp_cal_total_time", 129, 132, 1.0, 0.0, "s", false, Profile.Type.UINT16));

      // accel_cfg
      dsiConfig.addField(new Field("accel_cfg", 130, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_cfg_version
      dsiConfig.addField(new Field("accel_cfg_version", 131, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_sens_shift_bits
      dsiConfig.addField(new Field("accel_sens_shift_bits", 132, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_offset_shift_bits
      dsiConfig.addField(new Field("accel_offset_shift_bits", 133, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // accel_variance_shift_bits
      dsiConfig.addField(new Field("accel_variance_shift_bits", 134, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // temperature_shift_bits
      dsiConfig.addField(new Field("temperature_shift_bits", 135, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // temperature_variance_shift_bits
      dsiConfig.addField(new Field("temperature_variance_shift_bits", 136, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // unused_data5_1
      dsiConfig.addField(new Field("unused_data5_1", 137, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // unused_data6_1
      dsiConfig.addField(new Field("unused_data6_1", 138, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // unused_data15_1
      dsiConfig.addField(new Field("unused_data15_1", 139, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // unused_data15_2
      dsiConfig.addField(new Field("unused_data15_2", 140, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // checksum
      dsiConfig.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      dsiConfig.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Builds the typed view from a Mesg obtained elsewhere. How its fields are copied or shared is
    * decided by the Mesg constructor.
    */
   public DsiConfigMesg(Mesg mesg) {
      super(mesg);
   }

   // The int argument is ignored.
   public DsiConfigMesg(Mesg mesg, int i) {
      // Calls the same base constructor as the one-argument form, so the two constructors differ
      // only in signature.
      super(mesg);
   }
}
