package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Part of the stand-in back end (see GolfServer): the contents of the parts of a multipart/form-data body, and their file names. */
final class Multipart {

    private Multipart() {
    }

    static List<byte[]> parts(byte[] body, String contentType) {
        List<byte[]> out = new ArrayList<>();
        for (byte[][] part : split(body, contentType)) {
            out.add(part[1]);
        }
        return out;
    }

    /** The files of the body by the file name that each part's Content-Disposition gives (other parts left out). */
    static Map<String, byte[]> files(byte[] body, String contentType) {
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (byte[][] part : split(body, contentType)) {
            Matcher m = fileName.matcher(new String(part[0], StandardCharsets.UTF_8));
            if (m.find()) {
                out.put(m.group(1), part[1]);
            }
        }
        return out;
    }

    /** The parts of the body by the name that each part's Content-Disposition gives. */
    static Map<String, byte[]> named(byte[] body, String contentType) {
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (byte[][] part : split(body, contentType)) {
            Matcher m = name.matcher(new String(part[0], StandardCharsets.UTF_8));
            if (m.find()) {
                out.put(m.group(1), part[1]);
            }
        }
        return out;
    }

    /** Each part's headers and contents. */
    private static List<byte[][]> split(byte[] body, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new IllegalArgumentException("multipart body without a boundary");
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = {'\r', '\n', '\r', '\n'};
        List<byte[][]> out = new ArrayList<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int content = indexOf(body, headEnd, start);
            if (content >= 0 && content < next) {
                out.add(new byte[][] {Arrays.copyOfRange(body, start, content),
                        Arrays.copyOfRange(body, content + 4, next - 2)}); // less the CRLF before the delimiter
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
