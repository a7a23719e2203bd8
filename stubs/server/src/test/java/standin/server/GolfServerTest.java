package standin.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class GolfServerTest {

    private static final String GOLF = "/gcs-golfcommunity/api/v2/";

    @Test
    public void uploadedFitScorecardComesBackWithTotalsAfterRestart() throws Exception {
        Path data = Files.createTempDirectory("golf-server");
        GolfServer server = GolfServer.start(0, data);
        // hole 1 (par 4): 3 strokes, 1 putt; hole 2 (par 5): 7 strokes, 2 putts
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"userfile\"; filename=\"1.fit\"\r\n"
                + "Content-Type: application/garmin-fit\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(fit(1001, 1100000000L, new int[][] {{1, 3, 1}, {2, 7, 2}}));
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        call(server, "POST", GOLF + "scorecard", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        server.stop();

        server = GolfServer.start(0, data);
        JsonObject summaries = call(server, "GET", GOLF + "scorecard/summary?per-page=10&page=1", null, null).getAsJsonObject();
        assertEquals(1, summaries.get("totalRows").getAsInt());
        JsonObject card = summaries.getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
        assertEquals(10, card.get("strokes").getAsInt());
        assertEquals(1, card.get("scoreWithoutHandicap").getAsInt());
        JsonObject round = call(server, "GET", GOLF + "scorecard/detail?scorecard-ids=" + card.get("id").getAsLong(), null, null)
                .getAsJsonObject().getAsJsonArray("scorecardDetails").get(0).getAsJsonObject()
                .getAsJsonObject("scorecardStats").getAsJsonObject("round");
        assertEquals(1, round.get("holesBirdie").getAsInt());
        assertEquals(1, round.get("holesOverBogey").getAsInt());
        assertEquals(3, round.get("putts").getAsInt());
        server.stop();
    }

    @Test
    public void courseSearchFindsShippedCoursesNearestFirst() throws Exception {
        GolfServer server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        long lat = Math.round(38.9561 * 2147483648.0 / 180), lon = Math.round(-94.6648 * 2147483648.0 / 180);
        JsonObject found = call(server, "GET", "/CourseViewData/Boundaries/" + lon + "," + lat + ",5000,32/Courses?pageSize=10&page=1",
                null, null).getAsJsonObject();
        assertEquals(2, found.get("TotalRowCount").getAsInt());
        assertEquals(1002, found.getAsJsonArray("Courses").get(0).getAsJsonObject().get("GlobalLayoutId").getAsInt());
        JsonObject byName = call(server, "GET", "/CourseViewData/Courses?courseName=harbour&pageSize=10&page=1", null, null)
                .getAsJsonObject();
        assertEquals("Harbour Point Links", byName.getAsJsonArray("Courses").get(0).getAsJsonObject().get("Name").getAsString());
        server.stop();
    }

    @Test
    public void statusIsGreenUntilAStatusDocumentIsPut() throws Exception {
        GolfServer server = GolfServer.start(0, Files.createTempDirectory("golf-server"));
        String path = "/mobile-status/golf-status-test.json";
        assertEquals("green", call(server, "GET", path, null, null).getAsJsonObject().get("Status").getAsString());
        call(server, "PUT", path, "application/json", "{\"Status\":\"yellow\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("yellow", call(server, "GET", path, null, null).getAsJsonObject().get("Status").getAsString());
        server.stop();
    }

    private static com.google.gson.JsonElement call(GolfServer s, String method, String path, String type, byte[] body)
            throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + s.port() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A FIT file with round info (190: course, start time) and player hole stats (193: hole, strokes, putts). */
    private static byte[] fit(int course, long start, int[][] holes) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.writeBytes(new byte[] {0x40, 0, 0, (byte) 190, 0, 2, 0, 4, (byte) 0x86, 3, 4, (byte) 0x86});
        r.write(0);
        r.writeBytes(le(course, 4));
        r.writeBytes(le(start, 4));
        r.writeBytes(new byte[] {0x41, 0, 0, (byte) 193, 0, 4, 0, 1, 2, 1, 1, 2, 2, 1, 1, 5, 1, 1});
        for (int[] h : holes) {
            r.writeBytes(new byte[] {1, 0, (byte) h[0], (byte) h[1], (byte) h[2]});
        }
        byte[] records = r.toByteArray();
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.writeBytes(new byte[] {12, 0x10, 0, 0});
        f.writeBytes(le(records.length, 4));
        f.writeBytes(".FIT".getBytes(StandardCharsets.US_ASCII));
        f.writeBytes(records);
        return f.toByteArray();
    }

    private static byte[] le(long v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (v >> (8 * i));
        }
        return b;
    }
}
