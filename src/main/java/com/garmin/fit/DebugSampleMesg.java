/*
 * Describes the debug_sample message as a static Mesg configured in the static block at class
 * initialization. Besides single readings in several widths (raw, diff, raw32, sraw16, sraw32,
 * rawf32, rawd64), it declares three packed byte fields whose entries point back at raw (field 2)
 * and diff (field 3), so one packed value carries eight samples for each of three channels.
 * time256 is likewise tied to fractional_timestamp.
 */
package com.garmin.fit;

public class DebugSampleMesg extends Mesg {

    public static final Mesg f = new Mesg("debug_sample", 46);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
        // Argument 8 is fractional_timestamp's field number here, not 3 as in the event, state and
        // tag value layouts; a raw 192 reads as 0.75 s.
        f.d.get(1).h.add(new FieldComponent(8, false, 8, 256.0, 0.0));

        f.e(new Field("raw", 2, 132, 1.0, 0.0, "counts", false, Profile.Type.UINT16));

        // Code 131 pairs with SINT16, so diff holds signed counts, unlike raw's unsigned code 132.
        f.e(new Field("diff", 3, 131, 1.0, 0.0, "counts", false, Profile.Type.SINT16));

        // Field number 5 sits at index 4 because number 4 is not used in this layout; the get
        // indexes below follow the order of this block, not field numbers.
        f.e(new Field("diff_4bit_8s_3ch", 5, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        // The 24 entries form three groups of eight: first argument 2 (raw) with 16 bits, then
        // seven entries of 3 (diff) with 4 bits, matching the 8s_3ch in the name. Each group spans
        // 16 + 7 × 4 = 44 bits, so the three take 132 bits, or 16.5 bytes.
        f.d.get(4).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));
        f.d.get(4).h.add(new FieldComponent(3, false, 4, 1.0, 0.0));

        f.e(new Field("diff_8bit_8s_3ch", 6, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        // Same three-group pattern with 8-bit diffs: 16 + 7 × 8 = 72 bits a group, 216 bits or 27
        // bytes for all three channels.
        f.d.get(5).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));
        f.d.get(5).h.add(new FieldComponent(3, false, 8, 1.0, 0.0));

        f.e(new Field("diff_13bit_8s_3ch", 7, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        // Same pattern with 13-bit diffs: 16 + 7 × 13 = 107 bits a group and 321 bits in total, so
        // groups do not end on byte boundaries.
        f.d.get(6).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(2, false, 16, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));
        f.d.get(6).h.add(new FieldComponent(3, false, 13, 1.0, 0.0));

        // Scale 32768 makes a raw 32768 one second; the largest UINT16, 65535, reads just under
        // two seconds.
        f.e(new Field("fractional_timestamp", 8, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        // Number 11 follows 8 directly; numbers 9 and 10 are not used in this layout, and 13 to 16
        // are skipped before raw32.
        f.e(new Field("stream_index", 11, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

        f.e(new Field("sample_status", 12, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

        // raw32, sraw16, sraw32, rawf32 and rawd64 each pair a code with its profile type (134
        // UINT32, 131 SINT16, 133 SINT32, 136 FLOAT32, 137 FLOAT64), all in counts.
        f.e(new Field("raw32", 17, 134, 1.0, 0.0, "counts", false, Profile.Type.UINT32));

        f.e(new Field("sraw16", 18, 131, 1.0, 0.0, "counts", false, Profile.Type.SINT16));

        f.e(new Field("sraw32", 19, 133, 1.0, 0.0, "counts", false, Profile.Type.SINT32));

        f.e(new Field("rawf32", 20, 136, 1.0, 0.0, "counts", false, Profile.Type.FLOAT32));

        f.e(new Field("rawd64", 21, 137, 1.0, 0.0, "counts", false, Profile.Type.FLOAT64));

        // Code 10 pairs with UINT8Z, the only such type in these layouts.
        f.e(new Field("sample_count", 22, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugSampleMesg(Mesg other) {
        super(other);
    }

    public DebugSampleMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
