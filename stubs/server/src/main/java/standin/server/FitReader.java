package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in back end (see GolfServer): reads the records of a FIT file as the scorecard upload sends it.
 * Each data message comes back as its global message number and a map from field number to value (Long, Double
 * or String); invalid values (all ones, or zero for the z types) are left out. Developer fields are skipped,
 * the CRC is not checked.
 */
final class FitReader {

    /** One data message: global message number and its fields. */
    static final class Mesg {
        final int num;
        final Map<Integer, Object> fields = new HashMap<>();

        Mesg(int num) {
            this.num = num;
        }

        long num(int field, long dflt) {
            Object v = fields.get(field);
            return v instanceof Number ? ((Number) v).longValue() : dflt;
        }

        Double dbl(int field) {
            Object v = fields.get(field);
            return v instanceof Number ? ((Number) v).doubleValue() : null;
        }

        String str(int field) {
            Object v = fields.get(field);
            return v == null ? null : v.toString();
        }
    }

    private static final class Def {
        int num;
        boolean bigEndian;
        int[][] fields; // field number, size, base type
        int devBytes;
    }

    private FitReader() {
    }

    static boolean isFit(byte[] b) {
        return b.length >= 12 && b[8] == '.' && b[9] == 'F' && b[10] == 'I' && b[11] == 'T';
    }

    static List<Mesg> read(byte[] b) {
        if (!isFit(b)) {
            throw new IllegalArgumentException("not a FIT file");
        }
        int headerSize = b[0] & 0xFF;
        long dataSize = readInt(b, 4, 4, false);
        int end = (int) Math.min(b.length, headerSize + dataSize);
        Def[] defs = new Def[16];
        List<Mesg> out = new ArrayList<>();
        int p = headerSize;
        while (p < end) {
            int h = b[p++] & 0xFF;
            if ((h & 0x80) == 0 && (h & 0x40) != 0) {
                Def d = new Def();
                p++; // reserved
                d.bigEndian = b[p++] == 1;
                d.num = (int) readInt(b, p, 2, d.bigEndian);
                p += 2;
                int n = b[p++] & 0xFF;
                d.fields = new int[n][];
                for (int i = 0; i < n; i++, p += 3) {
                    d.fields[i] = new int[] {b[p] & 0xFF, b[p + 1] & 0xFF, b[p + 2] & 0xFF};
                }
                if ((h & 0x20) != 0) {
                    int nd = b[p++] & 0xFF;
                    for (int i = 0; i < nd; i++, p += 3) {
                        d.devBytes += b[p + 1] & 0xFF;
                    }
                }
                defs[h & 0x0F] = d;
                continue;
            }
            Def d = defs[(h & 0x80) != 0 ? (h >> 5) & 0x03 : h & 0x0F];
            if (d == null) {
                throw new IllegalArgumentException("data message without a definition at " + (p - 1));
            }
            Mesg m = new Mesg(d.num);
            for (int[] f : d.fields) {
                Object v = value(b, p, f[1], f[2], d.bigEndian);
                if (v != null) {
                    m.fields.put(f[0], v);
                }
                p += f[1];
            }
            p += d.devBytes;
            out.add(m);
        }
        return out;
    }

    private static Object value(byte[] b, int p, int size, int baseType, boolean big) {
        int t = baseType & 0x1F;
        if (t == 7) {
            int n = 0;
            while (n < size && b[p + n] != 0) {
                n++;
            }
            return n == 0 ? null : new String(b, p, n, StandardCharsets.UTF_8);
        }
        int width = switch (t) {
            case 0, 1, 2, 10, 13 -> 1;
            case 3, 4, 11 -> 2;
            case 5, 6, 8, 12 -> 4;
            default -> 8;
        };
        if (size < width) {
            return null;
        }
        long raw = readInt(b, p, width, big);
        if (t == 8) {
            return raw == 0xFFFFFFFFL ? null : (double) Float.intBitsToFloat((int) raw);
        }
        if (t == 9) {
            return raw == -1L ? null : Double.longBitsToDouble(raw);
        }
        boolean signed = t == 1 || t == 3 || t == 5 || t == 14;
        boolean zInvalid = t == 10 || t == 11 || t == 12 || t == 16;
        long allOnes = width == 8 ? -1L : (1L << (8 * width)) - 1;
        if (zInvalid ? raw == 0 : raw == (signed ? allOnes >>> 1 : allOnes)) {
            return null;
        }
        if (signed && width < 8 && (raw & (1L << (8 * width - 1))) != 0) {
            raw -= 1L << (8 * width);
        }
        return raw;
    }

    private static long readInt(byte[] b, int p, int n, boolean big) {
        long v = 0;
        for (int i = 0; i < n; i++) {
            int k = big ? i : n - 1 - i;
            v = (v << 8) | (b[p + k] & 0xFF);
        }
        return v;
    }
}
