package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the REST back ends that the app calls (golf community API, course data, the account services,
 * consent, weather, geolocation, and the sign-in token services), none of which can be reached here. One HTTP
 * server on 127.0.0.1: it keeps what the app sends (in memory and in store.json under its data folder) and
 * computes lists, lookups and totals from it; course data and the device catalogue come from the shipped
 * courses.json. Sign-in is a plain stand-in: every token request is answered with fresh tokens, no credentials are
 * checked; nor are the OAuth1 signatures of the app's calls, which it makes with this back end's made-up client ids
 * (the shipped clients.txt).
 *
 * Routing is by path only (the app's hosts are replaced by this server's through the golf.server setting, see
 * stubs/README.md): the golf API under /gcs-golfcommunity/api/v2/, the course data under /CourseViewData/, the
 * account services under /{service}-service/, weather under .../v2/current and .../v2/forecast/. Any other
 * path is a plain document store: PUT/POST keep the body, GET gives it back, DELETE drops it.
 */
public final class GolfServer {

    static final String GOLF = "/gcs-golfcommunity/api/v2/";
    private static final double SEMI = 2147483648.0 / 180.0;

    private final HttpServer http;
    private final Path dataFile;
    private final JsonObject db;
    private final JsonArray courses;
    private final JsonArray badges;
    private final JsonArray products;
    private final JsonObject notificationPreferences;
    private final JsonObject plans;
    private final JsonObject consentTexts;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();

    /** The request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType;
        Headers headers;
        List<String> params = new ArrayList<>();

        String p(int i) {
            return params.get(i);
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
        }

        /** The body as an object, also when it came as a JSON string holding the object's text. */
        JsonObject object() {
            JsonElement e = json();
            return e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
        }

        int intQ(String name, int dflt) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        }
    }

    /** A reply: status, content type, body, and where a redirect leads (else null). */
    record Reply(int status, String type, byte[] body, String location) {
        Reply(int status, String type, byte[] body) {
            this(status, type, body, null);
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private GolfServer(int port, Path dataDir) throws IOException {
        JsonObject shipped = shipped("courses.json");
        courses = shipped.getAsJsonArray("courses");
        badges = shipped.getAsJsonArray("badges");
        products = shipped.getAsJsonArray("devices");
        notificationPreferences = shipped.getAsJsonObject("notificationPreferences");
        plans = shipped("plans.json");
        consentTexts = shipped("consent-texts.json");
        Files.createDirectories(dataDir);
        dataFile = dataDir.resolve("store.json");
        db = Files.exists(dataFile)
                ? JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject() : new JsonObject();
        for (String section : new String[] {"scorecards", "shots", "clubs", "tournaments", "comments", "consents",
                "devices", "docs", "badgesViewed", "invitations", "simSessions", "courseKeys", "portalCustomers",
                "children"}) {
            if (!db.has(section)) {
                db.add(section, new JsonObject());
            }
        }
        if (!db.has("nextId")) {
            db.addProperty("nextId", 1000);
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** A JSON file shipped with the server, beside this class. */
    private static JsonObject shipped(String name) throws IOException {
        try (InputStream in = GolfServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) keeping its data under dataDir. */
    public static GolfServer start(int port, Path dataDir) throws IOException {
        return new GolfServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Settings: golf.server.port (default 8089) and golf.server.data (default stubs/server/data), or args. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("golf.server.port", 8089);
        Path data = Paths.get(args.length > 1 ? args[1] : System.getProperty("golf.server.data", "stubs/server/data"));
        GolfServer s = start(port, data);
        System.out.println("golf stand-in server on http://127.0.0.1:" + s.port() + " data " + data.toAbsolutePath());
    }

    // ---- plumbing ----

    private void on(String method, String path, Handler h) {
        String rx = Pattern.quote(path).replaceAll("\\{[^}/]+}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(rx), h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            r.body = in.readAllBytes();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.query);
            }
            synchronized (this) {
                reply = dispatch(r);
                if (!r.method.equals("GET") && !r.method.equals("HEAD") && reply.status() < 400) {
                    save();
                }
            }
        } catch (Exception e) {
            reply = new Reply(400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        if (reply.location() != null) {
            ex.getResponseHeaders().set("Location", reply.location());
        }
        boolean noBody = reply.body().length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status(), noBody ? -1 : reply.body().length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        ex.close();
    }

    private Reply dispatch(Req r) throws Exception {
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (route.method().equals(method) && m.matches()) {
                for (int i = 1; i <= m.groupCount(); i++) {
                    r.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                }
                return route.handler().handle(r);
            }
        }
        return document(r);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void save() throws IOException {
        Path tmp = dataFile.resolveSibling("store.json.tmp");
        Files.writeString(tmp, gson.toJson(db));
        Files.move(tmp, dataFile, StandardCopyOption.REPLACE_EXISTING);
    }

    private long nextId() {
        long id = db.get("nextId").getAsLong();
        db.addProperty("nextId", id + 1);
        return id;
    }

    private JsonObject section(String name) {
        return db.getAsJsonObject(name);
    }

    /** Any path without its own route: PUT/POST keep the body, GET gives it back, DELETE drops it. */
    private Reply document(Req r) {
        JsonObject docs = section("docs");
        switch (r.method) {
            case "GET", "HEAD" -> {
                JsonElement e = docs.get(r.path);
                return e == null ? Reply.status(404) : Reply.json(e);
            }
            case "PUT", "POST", "PATCH" -> {
                JsonElement body;
                try {
                    body = r.json();
                } catch (RuntimeException notJson) {
                    body = new JsonPrimitive(new String(r.body, StandardCharsets.UTF_8));
                }
                docs.add(r.path, body);
                return Reply.json(body);
            }
            case "DELETE" -> {
                return Reply.status(docs.remove(r.path) == null ? 404 : 204);
            }
            default -> {
                return Reply.status(405);
            }
        }
    }

    /** A GET of a path that the document store keeps: what was put there, else what the service holds before. */
    private Handler keptOr(JsonElement before) {
        return r -> {
            JsonElement kept = section("docs").get(r.path);
            return Reply.json(kept != null ? kept : before);
        };
    }

    // ---- routes ----

    private void routes() {
        AccountPortal portal = new AccountPortal(section("portalCustomers"));
        // sign-in stand-in: every request gets fresh tokens, nothing is checked
        on("POST", "/oauth-service/oauth/preauthorized", r -> Reply.text(
                "oauth_token=" + token() + "&oauth_token_secret=" + token()));
        on("GET", "/oauth-service/oauth/preauthorized", r -> Reply.text(
                "oauth_token=" + token() + "&oauth_token_secret=" + token()));
        on("POST", "/oauth-service/oauth/exchange/user/2.0", r -> oauth2());
        // an OAuth1 Connect token for a DI one (an account signed in on the portal holds DI tokens only)
        on("POST", "/oauth-service/oauth/exchange/user/1.0", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", token());
            o.addProperty("secret", token());
            return Reply.json(o);
        });
        on("POST", "/api/oauth/token", r -> oauth2());
        on("POST", "/di-oauth2-service/oauth/token", r -> {
            // a service ticket of an account made on the sign-in portal signs in that account: the user gets its name,
            // and its storage consent waits for the user, as a new account's does
            JsonObject made = portal.redeem(r.query.get("service_ticket"));
            if (made != null) {
                user().add("fullName", made.get("fullName"));
                user().add("customerGUID", made.get("customerGUID"));
                section("docs").add("/gdprconsent-service/feature/consent/DI_CONNECT_UPLOAD",
                        JsonParser.parseString("{\"userOption\": \"OPT_OUT\", \"sourceType\": \"PENDING_RECONSENT\"}"));
            }
            return oauth2();
        });
        on("GET", "/oauth-service/oauth/isMFAEnabled", r -> Reply.json(new JsonPrimitive(false)));
        // the partner apps connected to the account: those stored at this path, none for a new user; an app whose
        // consent (its consentTypeId) was revoked is disconnected, so it is left out
        on("GET", "/oauth-service/oauth/oauth_tokens", r -> {
            JsonElement kept = section("docs").get(r.path);
            JsonObject tokens = kept != null ? kept.getAsJsonObject().deepCopy()
                    : JsonParser.parseString("{\"thirdPartyTokens\": []}").getAsJsonObject();
            tokens.getAsJsonArray("thirdPartyTokens").asList().removeIf(
                    t -> "OPT_OUT".equals(option(str(t.getAsJsonObject(), "consentTypeId"))));
            return Reply.json(tokens);
        });
        // the account portal's stand-in (a sign-in service, see AccountPortal): the MFA answer, login tokens, its
        // gateway, the child account page and the sign-in portal's create-account page
        on("GET", "/accountProcessServices/mfaLoginInfo/{guid}/isMFAEnabled", portal::mfaEnabled);
        on("POST", "/sso/requestToken", portal::loginToken);
        on("GET", "/mobile/gateway/login", portal::gateway);
        on("GET", "/portal/flow1", portal::childForm);
        on("POST", "/portal/flow1", portal::createChild);
        on("GET", "/mobile/sso/{locale}/create-account", portal::accountForm);
        on("POST", "/mobile/sso/{locale}/create-account", portal::createAccount);

        // the app's server status check: a status document put there is served back; otherwise this
        // server is up and answering, so its status is green, with no maintenance
        on("GET", "/mobile-status/{name}", r -> {
            JsonElement kept = section("docs").get(r.path);
            if (kept != null) {
                return Reply.json(kept);
            }
            JsonObject status = new JsonObject();
            status.addProperty("Status", "green");
            status.addProperty("Maintenance", false);
            return Reply.json(status);
        });

        // the app review status: a status document put there is served back; otherwise the service asks every
        // account for a review, so reviews are on
        on("GET", "/mobile-config/reviews/{app}/status/{profileId}",
                keptOr(JsonParser.parseString("{\"isEnableReview\": true}")));

        // the upload configuration service: a unit's data types and where each is uploaded; a watch's activities
        // (its rounds' scorecards, FIT_TYPE_4) go to the golf scorecard upload
        on("GET", "/UploadConfigurationService/UnitUploadSettings/{unit}", r -> Reply.json(JsonParser.parseString(
                "{\"uploadSettings\": [{\"dataType\": \"FIT_TYPE_4\", \"endpoint\": \"" + GOLF + "scorecard\"}]}")));

        // product support's diagnostic reports: each file of an upload kept under its report number; a report's file
        // names and each of its files served back
        on("POST", "/api/client-logs/{code}/upload", this::saveClientLogs);
        on("GET", "/api/client-logs/{code}", r -> {
            Path report = clientLogs(r.p(0));
            JsonArray names = new JsonArray();
            if (report != null && Files.isDirectory(report)) {
                try (var files = Files.list(report)) {
                    files.map(f -> f.getFileName().toString()).sorted().forEach(names::add);
                }
            }
            return names.isEmpty() ? Reply.status(404) : Reply.json(names);
        });
        on("GET", "/api/client-logs/{code}/{file}", r -> {
            Path report = clientLogs(r.p(0));
            Path file = report == null || !plain(r.p(1)) ? null : report.resolve(r.p(1));
            return file == null || !Files.isRegularFile(file) ? Reply.status(404)
                    : new Reply(200, "application/octet-stream", Files.readAllBytes(file));
        });

        // golf: scorecards, shots, stats, activities
        on("POST", GOLF + "scorecard", this::saveScorecards);
        on("GET", GOLF + "scorecard/summary", this::scorecardSummaries);
        on("GET", GOLF + "scorecard/detail", this::scorecardDetails);
        on("GET", GOLF + "scorecard/detail/{ids}", this::scorecardDetails);
        on("GET", GOLF + "scorecard/{id}", r -> {
            JsonElement sc = section("scorecards").get(r.p(0));
            return sc == null ? Reply.status(404) : Reply.json(sc);
        });
        on("PATCH", GOLF + "scorecard/{id}", this::editScorecard);
        on("DELETE", GOLF + "scorecard/{id}", this::deleteScorecard);
        on("GET", GOLF + "shot/scorecard/{id}/hole", this::getShots);
        on("PUT", GOLF + "shot/scorecard/{id}/hole/{hole}", this::saveShots);
        on("DELETE", GOLF + "shot/scorecard/{id}/hole/{hole}", r -> {
            section("shots").remove(r.p(0) + "/" + r.p(1));
            return Reply.status(204);
        });
        on("GET", GOLF + "player/stats", r -> Reply.json(playerStats()));
        on("GET", GOLF + "activity", this::activities);
        on("GET", GOLF + "badge/earned/scorecards/{displayName}/{badgeId}", this::badgeScorecards);
        on("GET", GOLF + "course-layout/{id}", this::courseLayout);
        on("GET", GOLF + "course/stats", this::courseStats);
        on("GET", GOLF + "course/played", this::playedCourses);
        on("POST", GOLF + "course-layout/sim/usage", r -> appendDoc(r.path, r.json()));

        // golf: simulator sessions, kept by client key
        on("POST", GOLF + "sim/session", this::saveSimSession);
        on("GET", GOLF + "sim/session/summary", this::simSummaries);
        on("GET", GOLF + "sim/session/{key}", r -> {
            JsonElement e = section("simSessions").get(r.p(0));
            return e == null ? Reply.status(404) : Reply.json(e);
        });
        on("DELETE", GOLF + "sim/session/{key}", r -> Reply.status(section("simSessions").remove(r.p(0)) == null ? 404 : 204));
        on("GET", GOLF + "sim/session/{key}/shot/{shot}", r -> {
            JsonObject shot = simShot(r.p(0), r.p(1));
            return shot == null ? Reply.status(404) : Reply.json(shot);
        });
        on("PATCH", GOLF + "sim/session/{key}/shot/{shot}", r -> {
            JsonObject shot = simShot(r.p(0), r.p(1));
            if (shot == null) {
                return Reply.status(404);
            }
            patch(shot, r.json());
            return Reply.json(shot);
        });
        on("DELETE", GOLF + "sim/session/{key}/shot/{shot}", r -> {
            JsonObject shot = simShot(r.p(0), r.p(1));
            if (shot == null) {
                return Reply.status(404);
            }
            JsonObject session = section("simSessions").getAsJsonObject(r.p(0));
            session.getAsJsonArray("shots").remove(shot);
            simTotals(session);
            return Reply.status(204);
        });

        // subscriptions: nothing is ever bought here, so no subscription is held and no receipt is accepted
        on("GET", "/api/subscription/customers/{id}/subscriptions", r -> {
            JsonObject none = new JsonObject();
            none.add("customerSubscriptions", new JsonArray());
            return Reply.json(none);
        });
        // the plans on sale, from the shipped plans.json, good for an hour as the app caches them
        on("GET", "/api/subscription/customers/{id}/purchasablesubscriptions", r -> {
            JsonObject onSale = plans.deepCopy();
            onSale.addProperty("responseExpiration", Instant.now().plus(1, ChronoUnit.HOURS).toString());
            return Reply.json(onSale);
        });
        on("POST", GOLF + "app-store/subscriptions/{guid}", r -> Reply.status(402));
        on("POST", GOLF + "subscription/Google", r -> Reply.status(402));

        // golf: clubs
        on("GET", GOLF + "club/player", this::clubs);
        on("POST", GOLF + "club", r -> {
            JsonObject club = r.json().getAsJsonObject();
            long id = nextId();
            club.addProperty("id", id);
            club.addProperty("lastModifiedTime", Instant.now().toString());
            section("clubs").add(String.valueOf(id), club);
            return Reply.json(club);
        });
        on("PATCH", GOLF + "club/{id}", r -> {
            JsonObject club = section("clubs").getAsJsonObject(r.p(0));
            if (club == null) {
                return Reply.status(404);
            }
            patch(club, r.json());
            club.addProperty("lastModifiedTime", Instant.now().toString());
            return Reply.json(club);
        });
        on("DELETE", GOLF + "club/{id}", r -> {
            JsonObject club = section("clubs").getAsJsonObject(r.p(0));
            if (club == null) {
                return Reply.status(404);
            }
            club.addProperty("deleted", true);
            return Reply.status(204);
        });

        // golf: tournaments and leaderboards
        on("POST", GOLF + "tournament", r -> saveTournament(nextId(), r.json().getAsJsonObject()));
        on("PUT", GOLF + "tournament/{id}", r -> section("tournaments").has(r.p(0))
                ? saveTournament(Long.parseLong(r.p(0)), r.json().getAsJsonObject()) : Reply.status(404));
        on("GET", GOLF + "tournament/player/upcoming", r -> Reply.json(page(upcoming("startTime"), "tournaments", r)));
        on("GET", GOLF + "tournament/open", r -> Reply.json(page(upcoming("finishTime"), "tournaments", r)));
        on("GET", GOLF + "tournament/{id}", r -> section("tournaments").has(r.p(0))
                ? Reply.json(tournament(r.p(0))) : Reply.status(404));
        on("PUT", GOLF + "tournament/{id}/invitation", r -> {
            // the answer as each caller sends it: the status query (the leaderboard's list) or a JSON invitationResponse
            section("invitations").add(r.p(0), r.query.containsKey("status") ? new JsonPrimitive(r.query.get("status"))
                    : r.json().getAsJsonObject().get("invitationResponse"));
            return Reply.status(204);
        });
        on("GET", GOLF + "leaderboard/player/latest", r -> latestLeaderboard(r));
        on("GET", GOLF + "leaderboard/player/played", r -> Reply.json(page(played(), "personalLeaderboardStandings", r)));
        on("GET", GOLF + "leaderboard/sim", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
                if ("SIMULATION".equals(str(t.getValue().getAsJsonObject(), "roundType"))) {
                    out.add(t.getValue());
                }
            }
            return Reply.json(out);
        });
        on("GET", GOLF + "leaderboard/scorecard/{id}", this::scorecardLeaderboard);
        on("GET", GOLF + "leaderboard/{id}/comment", r -> Reply.json(page(comments(r.p(0)), "comments", r)));
        on("POST", GOLF + "leaderboard/{id}/comment", this::addComment);
        on("DELETE", GOLF + "leaderboard/comment/{id}", r -> Reply.status(
                section("comments").remove(r.p(0)) == null ? 404 : 204));
        on("GET", GOLF + "leaderboard/{id}", r -> section("tournaments").has(r.p(0))
                ? Reply.json(leaderboard(r.p(0), r)) : Reply.status(404));

        // course data
        on("GET", "/CourseViewData/Boundaries/{lon},{lat},{radius},{bits}/Courses", this::searchCourses);
        on("GET", "/CourseViewData/Boundaries/{lon},{lat},{bits}/Courses", this::searchCourses);
        on("GET", "/CourseViewData/Courses", this::searchCourses);
        on("GET", "/CourseViewData/getCoursesInSameClub/{build},{id}", this::sameClub);
        on("GET", "/CourseViewData/course-layouts/{id}/releases/{build}", this::courseDetails);
        // no build named (the app sends an empty one): the latest release
        on("GET", "/CourseViewData/course-layouts/{id}/releases/", this::courseDetails);
        on("GET", "/CourseViewData/course-layouts/{id}/date/{date}", this::courseHistory);
        on("POST", "/CourseViewData/checkForCourseUpdates", this::courseUpdates);
        on("GET", "/CourseViewData/courseData/{build},{id},{bits}", this::courseData);
        on("GET", "/CourseViewData/courseData/{build},{id},{bits}/Hazards", this::courseData);
        on("POST", "/CourseViewData/checkForImageUpdates", this::mapUpdates);
        on("POST", "/CourseViewData/checkForGCMapUpdates", this::mapUpdates);
        on("GET", "/CourseViewData/coursedata/images/{part}/courses/{id}", r -> courseMap(r.p(1), "course view"));
        on("GET", "/CourseViewData/coursedata/contourmaps/{part}/courses/{id}", r -> courseMap(r.p(1), "green contours"));
        // the same maps asked for by the course's build (a saved round's course), as the course has them
        on("GET", "/CourseViewData/coursedata/images/courses/{id}/build/{build}", r -> courseMap(r.p(0), "course view"));
        on("GET", "/CourseViewData/coursedata/contourmaps/courses/{id}/build/{build}",
                r -> courseMap(r.p(0), "green contours"));
        on("GET", "/CourseViewData/course-layouts/{id}/releases/{gen}/green-contours", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("DownloadUrl", files(r) + r.p(0) + "/green-contours/" + r.p(1) + ".zip");
            return has3d(course(Long.parseLong(r.p(0)))) ? Reply.json(o) : Reply.status(404);
        });
        on("GET", "/course3d/{id}/{kind}/{file}", this::course3dFile);
        on("GET", "/CourseViewData/image-key", this::imageKey);

        // badges
        on("GET", "/badge-service/badge/available", r -> Reply.json(badgeList(false)));
        on("GET", "/badge-service/badge/earned", r -> Reply.json(badgeList(true)));
        on("GET", "/badge-service/badge/detail/v3/{id}", r -> {
            JsonObject b = badge(Integer.parseInt(r.p(0)));
            return b == null ? Reply.status(404) : Reply.json(b);
        });
        on("PUT", "/badge-service/badge/badgesviewed", r -> {
            for (JsonElement id : r.json().getAsJsonArray()) {
                section("badgesViewed").addProperty(id.getAsString(), true);
            }
            return Reply.status(204);
        });
        on("GET", "/badge-service/badge/earned/{type}/{assocId}", this::relatedBadges);

        // account services
        on("GET", "/userprofile-service/socialProfile", r -> {
            // the sign-in library names the account by the profile's userProfileFullName
            JsonObject u = user().deepCopy();
            u.add("userProfileFullName", u.get("fullName"));
            return Reply.json(u);
        });
        on("PUT", "/userprofile-service/socialProfile/{displayName}", r -> {
            JsonObject u = user();
            merge(u, r.object());
            return Reply.json(u);
        });
        // the profile picture: its sizes kept as the profile's images, and served from where the profile names them
        on("POST", "/image-service/imageservice/upload/{displayName}", this::uploadProfileImage);
        on("GET", "/image-service/imageservice/image/{file}", this::profileImage);
        on("GET", "/userprofile-service/userprofile/user-settings", r -> Reply.json(userSettings()));
        on("PUT", "/userprofile-service/userprofile/user-settings", r -> {
            JsonObject settings = userSettings();
            merge(settings, r.object());
            db.add("userSettings", settings);
            return Reply.status(204);
        });
        // the device-sync preference follows the user's device data sync consent, as the data-sync indicators do
        on("GET", "/userprofile-service/userprofile/settings/device-sync", r -> {
            JsonObject pref = new JsonObject();
            pref.addProperty("key", "account.deviceSync");
            pref.addProperty("value", String.valueOf(!"OPT_OUT".equals(option("DEVICE_DATA_SYNC"))));
            return Reply.json(pref);
        });
        // the user's connections: a list put there is served back; a new user has none
        on("GET", "/userprofile-service/socialProfile/connections/{displayName}", r -> {
            JsonElement kept = section("docs").get(r.path);
            if (kept != null) {
                return Reply.json(kept);
            }
            JsonObject c = new JsonObject();
            c.add("userConnections", new JsonArray());
            return Reply.json(c);
        });
        // the managed accounts (child accounts) group: the user as its admin and each child registered; a user
        // who manages no accounts has none (204, no body)
        on("GET", "/accountsharing-service/managed-accounts/group", r -> section("children").size() == 0
                ? Reply.status(204) : Reply.json(managedAccounts()));
        // a child account made on the account portal is registered: its profile is made from the portal's record of
        // it (in the user's country), once, and the user becomes a managed accounts admin
        on("POST", "/userprofile-service/userprofile/child-registration/{guid}", this::registerChild);
        // the user's notification preferences: those put there (the document store keeps a PUT) are served back;
        // before that, the shipped ones of a new account
        on("GET", "/notification-service/preference/userPreference", keptOr(notificationPreferences));
        on("POST", "/usersearch-service/search", this::searchUsers);
        on("POST", "/usersearch-service/search/v3", this::searchUsers);
        // the product catalogue (shipped with the course data), as the app's device list readers take it
        on("GET", "/device-service/devicelist/devices", r -> {
            JsonObject o = new JsonObject();
            o.add("devices", products);
            return Reply.json(o);
        });
        on("GET", "/device-service/deviceregistration/devices", r -> Reply.json(devices()));
        // a device's JSON, or the device XML that a pairing watch gives (its unit id, part number and name): a device
        // not kept before is a new registration (201 Created)
        on("POST", "/device-service/deviceregistration/device", r -> {
            boolean xml = r.contentType != null && r.contentType.contains("xml");
            JsonObject d = xml ? deviceXml(r.body) : r.json().getAsJsonObject();
            if (!d.has("deviceId")) {
                d.addProperty("deviceId", nextId());
            }
            d.addProperty("registeredDate", Instant.now().toString());
            boolean known = section("devices").has(d.get("deviceId").getAsString());
            section("devices").add(d.get("deviceId").getAsString(), d);
            return xml ? new Reply(known ? 200 : 201, "application/json", d.toString().getBytes(StandardCharsets.UTF_8))
                    : Reply.json(d);
        });
        on("DELETE", "/device-service/deviceregistration/device/{id}", r -> Reply.status(
                section("devices").remove(r.p(0)) == null ? 404 : 204));
        on("GET", "/device-service/deviceservice/device-info/{id}", r -> {
            JsonElement d = section("devices").get(r.p(0));
            return d == null ? Reply.status(404) : Reply.json(d);
        });

        // consent
        // the user's country: the location put there is served back; before that, the made-up account's own
        // country, verified as a country chosen when an account is made
        on("GET", "/gdprconsent-service/location", r -> {
            JsonElement kept = section("docs").get(r.path);
            if (kept != null) {
                return Reply.json(kept);
            }
            JsonObject location = new JsonObject();
            location.addProperty("countryCode", "US");
            location.addProperty("countryCodeVerified", true);
            location.add("userProfileId", user().get("profileId"));
            return Reply.json(location);
        });
        on("GET", "/gdprconsent-service/feature/data-sync/indicators", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("syncDeviceData", !"OPT_OUT".equals(option("DEVICE_DATA_SYNC")));
            o.addProperty("syncApplicationData", !"OPT_OUT".equals(option("APPLICATION_DATA_SYNC")));
            return Reply.json(o);
        });
        on("GET", "/gdprconsent-service/feature/{feature}", r -> consent(r.p(0)));
        on("GET", "/gdprconsent-service/feature/consent/{typeId}", r -> consent(r.p(0)));
        on("GET", "/gdprconsent-service/feature/managed-accounts/{child}/{feature}", r -> consent(r.p(1)));
        on("GET", "/gdprconsent-service/feature/consent/managed-accounts/{child}/{feature}", r -> consent(r.p(1)));
        on("POST", "/gdprconsent-service/feature/optin/{feature}", r -> setOption(r.p(0), "OPT_IN"));
        on("POST", "/gdprconsent-service/feature/optout/{feature}", r -> setOption(r.p(0), "OPT_OUT"));
        on("POST", "/gdprconsent-service/consent/grant", r -> setOption(str(r.json().getAsJsonObject(), "consentTypeId"), "OPT_IN"));
        on("POST", "/gdprconsent-service/consent/managed-accounts/grant",
                r -> setOption(str(r.json().getAsJsonObject(), "consentTypeId"), "OPT_IN"));
        on("POST", "/gdprconsent-service/consent/revoke", r -> setOption(str(r.json().getAsJsonObject(), "consentTypeId"), "OPT_OUT"));
        on("POST", "/gdprconsent-service/consent/revoke/{typeId}/{client}", r -> setOption(r.p(0), "OPT_OUT"));
        // the consent texts put there of the consent type asked for; with none put there, the shipped text of that type
        // (consent-texts.json), in the locale asked: the app's own types, and a connected app's (its consumer key)
        on("GET", "/consentTextServices/consentText", r -> {
            JsonElement kept = section("docs").get(r.path);
            String type = r.query.get("consentTypeId");
            JsonArray texts = new JsonArray();
            for (JsonElement text : kept == null ? new JsonArray() : kept.getAsJsonArray()) {
                if (str(text.getAsJsonObject(), "consentTypeId").equals(type)) {
                    texts.add(text);
                }
            }
            if (texts.isEmpty() && (consentTexts.has(type) || connectedApp(type))) {
                JsonObject text = obj(consentTexts, consentTexts.has(type) ? type : "connected app").deepCopy();
                text.addProperty("consentTypeId", type);
                text.addProperty("locale", r.query.get("locale"));
                texts.add(text);
            }
            return kept == null && texts.isEmpty() ? Reply.status(404) : Reply.json(texts);
        });
        // the countries a location can be set to: those of /geolocation/countries, each with its names and codes
        on("GET", "/gdprconsent-service/location/countries", r -> {
            JsonArray countries = new JsonArray();
            for (String code : java.util.Locale.getISOCountries()) {
                java.util.Locale country = new java.util.Locale("", code);
                JsonObject c = new JsonObject();
                c.addProperty("name", country.getDisplayCountry(java.util.Locale.ENGLISH));
                c.addProperty("friendlyName", country.getDisplayCountry(java.util.Locale.ENGLISH));
                c.addProperty("twoCharacterCode", code);
                c.addProperty("threeCharacterCode", country.getISO3Country());
                countries.add(c);
            }
            return Reply.json(countries);
        });
        on("POST", "/gdprconsent-service/consent/managed-accounts/revoke/{typeId}/{client}", r -> setOption(r.p(0), "OPT_OUT"));
        // the account's device upload preference: the device data sync option, as the indicators give it
        on("GET", "/userpreference-service/account.deviceSync", r -> deviceSync());
        on("PUT", "/userpreference-service/account.deviceSync", r -> {
            section("consents").addProperty("DEVICE_DATA_SYNC", bool(r.object(), "value") ? "OPT_IN" : "OPT_OUT");
            return deviceSync();
        });

        // geolocation and weather: looked up at the nearest shipped course
        on("GET", "/geolocation/elevation", r -> {
            JsonObject c = nearest(dbl(r.query.get("latitude")), dbl(r.query.get("longitude")));
            JsonObject o = new JsonObject();
            o.addProperty("elevationInMeters", c.get("elevation").getAsFloat());
            o.addProperty("accuracyInMeters", (float) Math.max(5, distanceM(c, dbl(r.query.get("latitude")),
                    dbl(r.query.get("longitude"))) / 100));
            return Reply.json(o);
        });
        // the countries an account can be made in: every ISO 3166 country the JDK knows
        on("GET", "/geolocation/countries", r -> {
            JsonArray countries = new JsonArray();
            for (String code : java.util.Locale.getISOCountries()) {
                countries.add(code);
            }
            JsonObject o = new JsonObject();
            o.add("countries", countries);
            return Reply.json(o);
        });
        // the weather service takes its place in semicircles (2^31 to 180 degrees)
        on("GET", "/weather/v2/current", r -> Weather.current(nearest(semis(lat(r)), semis(lon(r))), r.query));
        on("GET", "/weather/v2/forecast/day", r -> Weather.days(nearest(semis(lat(r)), semis(lon(r))), r.query));
        on("GET", "/weather/v2/forecast/hour", r -> Weather.hours(nearest(semis(lat(r)), semis(lon(r))), r.query));
        on("GET", "/weather/v2/alerts", r -> Weather.alerts(nearest(semis(lat(r)), semis(lon(r)))));
    }

    // ---- sign-in stand-in ----

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Reply oauth2() {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token());
        o.addProperty("refresh_token", token());
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("refresh_token_expires_in", 7776000);
        o.addProperty("scope", "golf");
        o.addProperty("customerGUID", str(user(), "customerGUID"));
        // the IT token's reader (ITAbstractPostForAuth2) takes the customer's id under this name
        o.addProperty("customerId", str(user(), "customerGUID"));
        return Reply.json(o);
    }

    /** The one signed-in user, made on first use. */
    private JsonObject user() {
        if (!db.has("user")) {
            JsonObject u = new JsonObject();
            long id = nextId();
            u.addProperty("profileId", id);
            u.addProperty("id", id);
            u.addProperty("userProfileId", id);
            u.addProperty("displayName", "golfer" + id);
            u.addProperty("fullName", "");
            // an account's sharing choices always come with its profile; the profile screen reads them unboxed. A new
            // account's are the default ones (live scoring off, scorecards private), which the account set-up asks about
            u.addProperty("allowGolfLiveScoring", false);
            u.addProperty("makeGolfScorecardsPrivate", true);
            u.addProperty("customerGUID", UUID.randomUUID().toString());
            db.add("user", u);
        }
        return db.getAsJsonObject("user");
    }

    /** The multipart part of each profile picture size, the image type that the app reads, and the profile's URL key. */
    private static final String[][] PROFILE_IMAGES = {
            {"profileFile", "Profile", "Large"}, {"friendsFile", "Friends", "Medium"}, {"thumbnailFile", "Thumbnail", "Small"}};

    /**
     * A new profile picture (multipart, one part a size, profileFile at least): each size sent is kept in
     * profile-images/ of the data folder, and the profile's image URLs name where this server serves them (a new
     * version each upload); the answer is the list of images by type (UserProfileImageDTO).
     */
    private Reply uploadProfileImage(Req r) throws IOException {
        if (r.contentType == null || !r.contentType.startsWith("multipart/")) {
            return Reply.status(400);
        }
        Map<String, byte[]> parts = Multipart.named(r.body, r.contentType);
        if (!parts.containsKey(PROFILE_IMAGES[0][0])) {
            return Reply.status(400);
        }
        Path folder = dataFile.resolveSibling("profile-images");
        Files.createDirectories(folder);
        long version = nextId();
        JsonArray images = new JsonArray();
        for (String[] size : PROFILE_IMAGES) {
            byte[] image = parts.get(size[0]);
            if (image != null) {
                Files.write(folder.resolve(size[1] + ".png"), image);
                String url = "http://" + r.headers.getFirst("Host") + "/image-service/imageservice/image/" + size[1]
                        + ".png?v=" + version;
                user().addProperty("profileImageUrl" + size[2], url);
                JsonObject o = new JsonObject();
                o.addProperty("imageType", size[1]);
                o.addProperty("url", url);
                images.add(o);
            }
        }
        return Reply.json(images);
    }

    /** A kept size of the profile picture. */
    private Reply profileImage(Req r) throws IOException {
        Path file = dataFile.resolveSibling("profile-images").resolve(r.p(0));
        return plain(r.p(0)) && Files.exists(file) ? new Reply(200, "image/png", Files.readAllBytes(file))
                : Reply.status(404);
    }

    private Reply registerChild(Req r) {
        JsonObject customer = section("portalCustomers").getAsJsonObject(r.p(0));
        if (customer == null) {
            return Reply.status(404);
        }
        if (!section("children").has(r.p(0))) {
            JsonObject child = new JsonObject();
            child.addProperty("userProfilePk", nextId());
            child.add("firstName", customer.get("firstName"));
            child.add("lastName", customer.get("lastName"));
            child.add("birthDate", customer.get("birthDate"));
            child.addProperty("countryCode", country());
            section("children").add(r.p(0), child);
            JsonElement kept = user().get("userRoles");
            JsonArray roles = kept != null && kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray();
            if (!roles.contains(new JsonPrimitive("ROLE_USER_MANAGED_ACCOUNTS_ADMIN"))) {
                roles.add("ROLE_USER_MANAGED_ACCOUNTS_ADMIN");
            }
            user().add("userRoles", roles);
        }
        return Reply.json(section("children").get(r.p(0)));
    }

    private JsonObject managedAccounts() {
        JsonArray members = new JsonArray();
        JsonObject u = user();
        members.add(member(num(u, "profileId"), str(u, "fullName"), str(u, "displayName"), "ADMIN", country()));
        for (Map.Entry<String, JsonElement> e : section("children").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            members.add(member(num(c, "userProfilePk"), str(c, "firstName") + " " + str(c, "lastName"), e.getKey(),
                    "CHILD", str(c, "countryCode")));
        }
        JsonObject group = new JsonObject();
        group.addProperty("managedAccountGroupId", userId());
        group.add("managedAccountMemberList", members);
        return group;
    }

    private static JsonObject member(long id, String fullName, String displayName, String role, String country) {
        JsonObject m = new JsonObject();
        m.addProperty("userProfileId", id);
        m.addProperty("fullName", fullName);
        m.addProperty("displayName", displayName);
        m.addProperty("memberRole", role);
        m.addProperty("countryCode", country);
        return m;
    }

    /** The user's country: the location put there, else the made-up account's own (US). */
    private String country() {
        JsonElement kept = section("docs").get("/gdprconsent-service/location");
        return kept == null ? "US" : str(kept.getAsJsonObject(), "countryCode");
    }

    /** The user's settings as kept, starting empty for a new user. */
    private JsonObject userSettings() {
        if (!db.has("userSettings")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", userId());
            // a new account's height (cm) and weight (g) are the app's own defaults for them
            // (HeightClickListener, WeightSetupClickListener)
            JsonObject data = new JsonObject();
            data.addProperty("height", 176.0);
            data.addProperty("weight", 88450.5);
            o.add("userData", data);
            o.add("userSleep", new JsonObject());
            return o;
        }
        return db.getAsJsonObject("userSettings");
    }

    /** Copies the sent fields over the kept ones, object by object. */
    static void merge(JsonObject into, JsonObject sent) {
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private long userId() {
        return user().get("profileId").getAsLong();
    }

    private Reply searchUsers(Req r) {
        String keyword = r.query.getOrDefault("keyword", "").toLowerCase();
        JsonObject u = user();
        JsonArray hits = new JsonArray();
        if (!keyword.isEmpty() && (str(u, "displayName").toLowerCase().contains(keyword)
                || str(u, "fullName").toLowerCase().contains(keyword))) {
            hits.add(u);
        }
        JsonObject o = new JsonObject();
        o.add("userProfiles", hits);
        o.add("users", hits);
        o.addProperty("totalCount", hits.size());
        return Reply.json(o);
    }

    /** The device that a device XML describes: its unit id (Id), part number and name (Model's Description). */
    private static JsonObject deviceXml(byte[] body) throws Exception {
        org.w3c.dom.Document xml = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(body));
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", Long.parseLong(xml.getElementsByTagName("Id").item(0).getTextContent().trim()));
        d.addProperty("partNumber", xml.getElementsByTagName("PartNumber").item(0).getTextContent().trim());
        d.addProperty("productDisplayName", xml.getElementsByTagName("Description").item(0).getTextContent().trim());
        return d;
    }

    private JsonArray devices() {
        JsonArray out = new JsonArray();
        section("devices").entrySet().forEach(e -> out.add(e.getValue()));
        return out;
    }

    // ---- consent ----

    /** Whether a partner app kept here (a connected one, or the one a request token asks to connect) has the key. */
    private boolean connectedApp(String consumerKey) {
        JsonArray apps = new JsonArray();
        JsonElement connected = section("docs").get("/oauth-service/oauth/oauth_tokens");
        if (connected != null) {
            apps.addAll(connected.getAsJsonObject().getAsJsonArray("thirdPartyTokens"));
        }
        apps.add(section("docs").get("/oauth-service/oauth/oauth_token"));
        for (JsonElement app : apps) {
            if (app != null && app.isJsonObject() && str(app.getAsJsonObject(), "consumerKey").equals(consumerKey)) {
                return true;
            }
        }
        return false;
    }

    private String option(String feature) {
        JsonElement e = section("consents").get(feature);
        return e == null ? null : e.getAsString();
    }

    private Reply setOption(String feature, String option) {
        section("consents").addProperty(feature, option);
        return consent(feature);
    }

    private Reply deviceSync() {
        JsonObject o = new JsonObject();
        o.addProperty("key", "account.deviceSync");
        o.addProperty("value", !"OPT_OUT".equals(option("DEVICE_DATA_SYNC")));
        return Reply.json(o);
    }

    private Reply consent(String feature) {
        JsonObject o = new JsonObject();
        o.addProperty("userProfilePk", userId());
        o.addProperty("garminGuid", str(user(), "customerGUID"));
        o.addProperty("featureType", feature);
        o.addProperty("consentTypeId", feature);
        String option = option(feature);
        JsonElement record = section("docs").get("/gdprconsent-service/feature/consent/" + feature);
        if (option == null && record != null) {
            // the consent record put there (a new account's, waiting for the user), until the user chooses
            o.add("userOption", record.getAsJsonObject().get("userOption"));
            o.add("sourceType", record.getAsJsonObject().get("sourceType"));
        } else {
            // the user's choice; before one, the service's default: opted in
            o.addProperty("userOption", option == null ? "OPT_IN" : option);
            o.addProperty("sourceType", option == null ? "DEFAULT" : "APP");
        }
        return Reply.json(o);
    }

    // ---- courses ----

    JsonObject course(long id) {
        for (JsonElement c : courses) {
            if (c.getAsJsonObject().get("GlobalLayoutId").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static double lat(Req r) {
        return dbl(r.query.get("lat"));
    }

    private static double lon(Req r) {
        return dbl(r.query.get("lon"));
    }

    private static double semis(double semicircles) {
        return semicircles * 180 / 2147483648.0;
    }

    private static double dbl(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static double distanceM(JsonObject c, double lat, double lon) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(c.get("lat").getAsDouble());
        double dp = p2 - p1, dl = Math.toRadians(c.get("lon").getAsDouble() - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        for (JsonElement c : courses) {
            if (best == null || distanceM(c.getAsJsonObject(), lat, lon) < distanceM(best, lat, lon)) {
                best = c.getAsJsonObject();
            }
        }
        return best;
    }

    private static JsonArray pars(JsonObject c) {
        return c.getAsJsonArray("pars");
    }

    private static int par(JsonObject c, int hole) {
        JsonArray pars = c == null ? null : pars(c);
        return pars == null || hole < 1 || hole > pars.size() ? 0 : pars.get(hole - 1).getAsInt();
    }

    /** A course as GolfCourseDTO (search results). */
    private JsonObject courseSummary(JsonObject c, double fromLat, double fromLon) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"GlobalLayoutId", "BuildId", "Group", "Name", "Street", "City", "State", "PostalCode",
                "Country", "Phone", "WebSite", "Designer", "YearDesigned", "GreensGrassType", "FairwaysGrassType",
                "MembershipType"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("Latitude", Math.round(c.get("lat").getAsDouble() * SEMI));
        o.addProperty("Longitude", Math.round(c.get("lon").getAsDouble() * SEMI));
        o.addProperty("NumberOfHoles", pars(c).size());
        o.addProperty("DistanceFromOrigin", Double.isNaN(fromLat) ? 0 : Math.round(distanceM(c, fromLat, fromLon)));
        o.addProperty("SupportsNinePlusNine", pars(c).size() == 9 && sameGroup(c).size() > 1);
        o.addProperty("HasGreenContour", has3d(c));
        return o;
    }

    private List<JsonObject> sameGroup(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : courses) {
            if (e.getAsJsonObject().get("Group").getAsInt() == c.get("Group").getAsInt()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static double semiToDeg(String s) {
        return dbl(s) / SEMI;
    }

    /** Search by place (radius in meters when given) and/or name, nearest first, paged. */
    private Reply searchCourses(Req r) {
        boolean byPlace = r.params.size() >= 3;
        double lat = byPlace ? semiToDeg(r.p(1)) : Double.NaN, lon = byPlace ? semiToDeg(r.p(0)) : Double.NaN;
        double radius = r.params.size() == 4 ? dbl(r.p(2)) : Double.MAX_VALUE;
        String name = r.query.getOrDefault("courseName", "").toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject();
            if ((!byPlace || distanceM(c, lat, lon) <= radius) && c.get("Name").getAsString().toLowerCase().contains(name)
                    && (!"true".equals(r.query.get("filter3dOnly")) || has3d(c))) {
                hits.add(c);
            }
        }
        if (byPlace) {
            hits.sort((a, b) -> Double.compare(distanceM(a, lat, lon), distanceM(b, lat, lon)));
        } else {
            hits.sort((a, b) -> a.get("Name").getAsString().compareTo(b.get("Name").getAsString()));
        }
        int size = r.intQ("pageSize", 20), page = r.intQ("page", 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            list.add(courseSummary(hits.get(i), lat, lon));
        }
        if (list.isEmpty()) {
            return Reply.status(204); // no course on this page: the search found none, or its pages are done
        }
        JsonObject o = new JsonObject();
        o.add("Courses", list);
        o.addProperty("TotalRowCount", hits.size());
        o.addProperty("CurrentPage", page);
        o.addProperty("PageSize", size);
        return Reply.json(o);
    }

    private Reply sameClub(Req r) {
        JsonObject c = course(Long.parseLong(r.p(1)));
        if (c == null) {
            return Reply.status(404);
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : sameGroup(c)) {
            list.add(courseSummary(o, c.get("lat").getAsDouble(), c.get("lon").getAsDouble()));
        }
        JsonObject o = new JsonObject();
        o.add("Courses", list);
        o.addProperty("TotalRowCount", list.size());
        o.addProperty("CurrentPage", 1);
        o.addProperty("PageSize", list.size());
        return Reply.json(o);
    }

    /** GolfCourseDetailsDTO: pars, tee boxes and holes with each tee's handicap. */
    private Reply courseDetails(Req r) {
        JsonObject c = course(Long.parseLong(r.p(0)));
        if (c == null) {
            return Reply.status(404);
        }
        JsonObject o = new JsonObject();
        o.add("GlobalLayoutId", c.get("GlobalLayoutId"));
        o.add("BuildId", c.get("BuildId"));
        o.add("Name", c.get("Name"));
        o.addProperty("Latitude", Math.round(c.get("lat").getAsDouble() * SEMI));
        o.addProperty("Longitude", Math.round(c.get("lon").getAsDouble() * SEMI));
        o.addProperty("CourseGenVersion", r.intQ("courseGenVersion", 1));
        o.addProperty("HasGreenContour", has3d(c));
        JsonArray tees = c.getAsJsonArray("tees");
        o.add("Teeboxes", tees);
        int total = 0, front = 0;
        JsonArray holes = new JsonArray();
        for (int h = 1; h <= pars(c).size(); h++) {
            int par = par(c, h);
            total += par;
            front += h <= 9 ? par : 0;
            JsonObject hole = new JsonObject();
            hole.addProperty("Number", h);
            hole.addProperty("DistanceFromLongestTee", c.getAsJsonArray("distances").get(h - 1).getAsFloat());
            if (has3d(c)) {
                hole.addProperty("Image3DDownloadUrl", files(r) + c.get("GlobalLayoutId").getAsInt() + "/holes/" + h + ".zip");
            }
            JsonArray hp = new JsonArray();
            JsonArray hc = new JsonArray();
            for (JsonElement t : tees) {
                JsonObject p = new JsonObject();
                p.addProperty("Par", par);
                p.add("Type", t.getAsJsonObject().get("Type"));
                hp.add(p);
                JsonObject hcp = new JsonObject();
                hcp.add("TeeboxName", t.getAsJsonObject().get("Name"));
                hcp.add("Handicap", c.getAsJsonArray("handicaps").get(h - 1));
                hcp.add("Type", t.getAsJsonObject().get("Type"));
                hc.add(hcp);
            }
            hole.add("Pars", hp);
            hole.add("Handicaps", hc);
            holes.add(hole);
        }
        o.add("Holes", holes);
        JsonArray coursePars = new JsonArray();
        for (String[] d : new String[][] {{"OUT", String.valueOf(front)}, {"IN", String.valueOf(total - front)},
                {"TOTAL", String.valueOf(total)}}) {
            JsonObject p = new JsonObject();
            p.addProperty("Direction", d[0]);
            p.addProperty("Par", Integer.parseInt(d[1]));
            coursePars.add(p);
        }
        o.add("Pars", coursePars);
        return Reply.json(o);
    }

    /**
     * A course's data for a device (the course data a watch takes): its holes with their par and handicap for each
     * player type (0 men, 1 women, from the tee types) and its tees with slope and rating; no hazards are known.
     */
    private Reply courseData(Req r) {
        JsonObject c = course(Long.parseLong(r.p(1)));
        if (c == null) {
            return Reply.status(404);
        }
        JsonObject o = new JsonObject();
        o.add("BuildId", c.get("BuildId"));
        o.add("GlobalLayoutId", c.get("GlobalLayoutId"));
        o.add("Group", c.get("Group"));
        JsonArray tees = new JsonArray();
        Set<Integer> playerTypes = new TreeSet<>();
        for (JsonElement t : c.getAsJsonArray("tees")) {
            JsonObject tee = t.getAsJsonObject(), d = new JsonObject();
            int playerType = "WOMEN".equals(tee.get("Type").getAsString()) ? 1 : 0;
            playerTypes.add(playerType);
            d.addProperty("IsGarminEstimated", false);
            d.addProperty("PlayerType", playerType);
            d.add("Rating", tee.get("Rating"));
            d.add("Slope", tee.get("Slope"));
            d.add("TeeType", tee.get("Name"));
            tees.add(d);
        }
        JsonArray holes = new JsonArray();
        for (int h = 1; h <= pars(c).size(); h++) {
            JsonObject hole = new JsonObject();
            hole.addProperty("HoleNumber", h);
            hole.addProperty("InfoMask", 0);
            JsonArray hp = new JsonArray(), hc = new JsonArray();
            for (int playerType : playerTypes) {
                JsonObject p = new JsonObject();
                p.addProperty("Par", par(c, h));
                p.addProperty("PlayerType", playerType);
                hp.add(p);
                JsonObject hcp = new JsonObject();
                hcp.add("Handicap", c.getAsJsonArray("handicaps").get(h - 1));
                hcp.addProperty("PlayerType", playerType);
                hc.add(hcp);
            }
            hole.add("Pars", hp);
            hole.add("Handicaps", hc);
            hole.add("GreenRadii", new JsonArray());
            hole.add("Hazards", new JsonArray());
            hole.add("Line", new JsonArray());
            holes.add(hole);
        }
        o.add("Holes", holes);
        o.add("Tees", tees);
        return Reply.json(o);
    }

    private Reply courseHistory(Req r) {
        JsonObject c = course(Long.parseLong(r.p(0)));
        if (c == null) {
            return Reply.status(404);
        }
        JsonObject o = new JsonObject();
        o.add("GlobalLayoutId", c.get("GlobalLayoutId"));
        Instant asked = Instant.ofEpochMilli(Long.parseLong(r.p(1)));
        boolean released = !asked.isBefore(Instant.parse(c.get("releaseDate").getAsString()));
        o.addProperty("BuildId", released ? c.get("BuildId").getAsInt() : 0);
        o.add("Name", c.get("Name"));
        return Reply.json(o);
    }

    /** Gives back those of the sent courses whose shipped build is newer, with that build. */
    private Reply courseUpdates(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject c = course(sent.get("GlobalLayoutId").getAsLong());
            if (c != null && c.get("BuildId").getAsInt() > sent.get("BuildId").getAsInt()) {
                JsonObject u = new JsonObject();
                u.add("GlobalLayoutId", c.get("GlobalLayoutId"));
                u.add("BuildId", c.get("BuildId"));
                out.add(u);
            }
        }
        return Reply.json(out);
    }

    /** The course's premium map (course view, green contours) each course asked about has: its ImageIdentifierDTO. */
    private Reply mapUpdates(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject c = course(e.getAsJsonObject().get("GlobalLayoutId").getAsLong());
            if (c != null) {
                out.add(mapIdentifier(c));
            }
        }
        return Reply.json(out);
    }

    /** ImageIdentifierDTO of a course's premium maps: one made-up part number, at the course's build. */
    private static JsonObject mapIdentifier(JsonObject c) {
        JsonObject id = new JsonObject();
        id.add("GlobalLayoutId", c.get("GlobalLayoutId"));
        id.add("BuildId", c.get("BuildId"));
        id.addProperty("PartNumber", "006-D0000-00");
        id.add("Version", c.get("BuildId"));
        return id;
    }

    /** CourseImageDTO: the course's map of the kind, a placeholder image naming the course (no map is drawn). */
    private Reply courseMap(String id, String kind) {
        JsonObject c = course(Long.parseLong(id));
        if (c == null) {
            return Reply.status(404);
        }
        JsonObject o = new JsonObject();
        o.add("CourseIdentifier", mapIdentifier(c));
        o.addProperty("Image", Base64.getEncoder().encodeToString(
                (kind + " of " + c.get("Name").getAsString()).getBytes(StandardCharsets.UTF_8)));
        return Reply.json(o);
    }

    private static boolean has3d(JsonObject c) {
        return c != null && c.has("has3d") && c.get("has3d").getAsBoolean();
    }

    /** Where this server serves the 3D courses' files, as the app reaches it. */
    private static String files(Req r) {
        return "http://" + r.headers.getFirst("Host") + "/course3d/";
    }

    /** A 3D course's file (a hole's 3D data, its green contours): a placeholder naming the course, the kind and file. */
    private Reply course3dFile(Req r) {
        JsonObject c = course(Long.parseLong(r.p(0)));
        if (!has3d(c) || !r.p(1).matches("holes|green-contours") || !r.p(2).endsWith(".zip")) {
            return Reply.status(404);
        }
        return new Reply(200, "application/zip", (r.p(1) + " " + r.p(2) + " of " + c.get("Name").getAsString())
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The decryption key of a 3D course's files (the course named by the path of imageUrl, .../course3d/{id}/...):
     * the course's key, made at random on first use and kept, sent encrypted for the caller's OAuth2 token
     * (AES/CBC/PKCS5, the key the token's SHA-256 taken three times, the IV bytes 11 to 26 of that key's SHA-256
     * taken five times), Base64, as the app's SymmetricEncryptionManager reads it.
     */
    private Reply imageKey(Req r) throws Exception {
        String[] path = r.query.getOrDefault("imageUrl", "").split("/");
        int at = java.util.Arrays.asList(path).indexOf("course3d");
        String auth = r.headers.getFirst("Authorization");
        if (at < 0 || at + 1 >= path.length || !has3d(course(Long.parseLong(path[at + 1]))) || auth == null
                || !auth.startsWith("Bearer ")) {
            return Reply.status(auth == null ? 401 : 404);
        }
        JsonObject keys = section("courseKeys");
        if (!keys.has(path[at + 1])) {
            keys.addProperty(path[at + 1], UUID.randomUUID().toString().replace("-", ""));
        }
        byte[] key = sha256(auth.substring(7).getBytes(StandardCharsets.UTF_8), 3);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOfRange(sha256(key, 5), 11, 27)));
        save();
        return Reply.text(Base64.getEncoder().encodeToString(
                cipher.doFinal(keys.get(path[at + 1]).getAsString().getBytes(StandardCharsets.UTF_8))));
    }

    private static byte[] sha256(byte[] bytes, int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            bytes = java.security.MessageDigest.getInstance("SHA-256").digest(bytes);
        }
        return bytes;
    }

    /** CourseSnapshotItemDTO for the scorecard details. */
    private JsonObject snapshot(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("courseGlobalId", c.get("GlobalLayoutId"));
        o.add("courseSnapshotId", c.get("BuildId"));
        o.add("name", c.get("Name"));
        o.add("city", c.get("City"));
        o.add("state", c.get("State"));
        o.add("country", c.get("Country"));
        o.add("street", c.get("Street"));
        o.add("zip", c.get("PostalCode"));
        o.add("phone", c.get("Phone"));
        o.add("web", c.get("WebSite"));
        o.add("designer", c.get("Designer"));
        o.addProperty("designYear", c.get("YearDesigned").getAsLong());
        o.add("greensType", c.get("GreensGrassType"));
        o.add("fairways", c.get("FairwaysGrassType"));
        StringBuilder holePars = new StringBuilder();
        int front = 0, total = 0;
        for (int h = 1; h <= pars(c).size(); h++) {
            holePars.append(par(c, h));
            total += par(c, h);
            front += h <= 9 ? par(c, h) : 0;
        }
        o.addProperty("holePars", holePars.toString());
        o.addProperty("frontNinePar", front);
        o.addProperty("backNinePar", total - front);
        o.addProperty("roundPar", total);
        o.add("releaseDate", c.get("releaseDate"));
        o.add("tees", c.getAsJsonArray("tees"));
        return o;
    }

    // ---- product support's diagnostic reports ----

    /** The files of a multipart upload, each kept in client-logs/{report number}/ of the data folder by its name. */
    private Reply saveClientLogs(Req r) throws IOException {
        Path report = clientLogs(r.p(0));
        if (report == null || r.contentType == null || !r.contentType.startsWith("multipart/")) {
            return Reply.status(400);
        }
        Map<String, byte[]> files = Multipart.files(r.body, r.contentType);
        if (files.isEmpty() || !files.keySet().stream().allMatch(GolfServer::plain)) {
            return Reply.status(400);
        }
        Files.createDirectories(report);
        JsonArray kept = new JsonArray();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Files.write(report.resolve(file.getKey()), file.getValue());
            kept.add(file.getKey());
        }
        return Reply.json(kept);
    }

    /** The folder of a report's files, or null when the report number is no plain name. */
    private Path clientLogs(String code) {
        return plain(code) ? dataFile.resolveSibling("client-logs").resolve(code) : null;
    }

    /** A name that stays in its folder: neither empty, "." nor "..", and holding no separator. */
    private static boolean plain(String name) {
        return !name.isEmpty() && !name.equals(".") && !name.equals("..") && !name.contains("/")
                && !name.contains("\\");
    }

    // ---- scorecards ----

    /** Multipart FIT files (field userfile), or a JSON scorecard or array of them. */
    private Reply saveScorecards(Req r) {
        List<JsonObject> sent = new ArrayList<>();
        if (r.contentType != null && r.contentType.startsWith("multipart/")) {
            for (byte[] part : Multipart.parts(r.body, r.contentType)) {
                sent.add(Scorecards.fromFit(FitReader.read(part), this));
            }
        } else {
            JsonElement e = r.json();
            for (JsonElement one : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
                sent.add(one.getAsJsonObject());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject sc : sent) {
            out.add(storeScorecard(sc));
        }
        return Reply.json(out);
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Keeps a scorecard; one with the same player, course and start time as a kept one replaces it. */
    JsonObject storeScorecard(JsonObject sc) {
        if (!sc.has("playerProfileId") || sc.get("playerProfileId").isJsonNull()) {
            sc.addProperty("playerProfileId", userId());
        }
        String id = null;
        for (Map.Entry<String, JsonElement> e : section("scorecards").entrySet()) {
            JsonObject old = e.getValue().getAsJsonObject();
            if (str(old, "startTime").equals(str(sc, "startTime")) && str(old, "courseGlobalId").equals(str(sc, "courseGlobalId"))
                    && str(old, "playerProfileId").equals(str(sc, "playerProfileId"))) {
                id = e.getKey();
            }
        }
        if (id == null) {
            id = String.valueOf(nextId());
        }
        sc.addProperty("id", Long.parseLong(id));
        if (!sc.has("roundPlayerName")) {
            sc.addProperty("roundPlayerName", str(user(), "displayName"));
        }
        JsonObject course = course(num(sc, "courseGlobalId"));
        // the course's hole handicaps, as the details' course handicap string lists them
        if (course != null && !sc.has("courseHandicapStr")) {
            List<String> handicaps = new ArrayList<>();
            course.getAsJsonArray("handicaps").forEach(h -> handicaps.add(h.getAsString()));
            sc.addProperty("courseHandicapStr", String.join(",", handicaps));
        }
        Scorecards.totals(sc, course);
        sc.addProperty("lastModifiedDt", Instant.now().toString());
        section("scorecards").add(id, sc);
        return sc;
    }

    /** The player's scorecards, newest first. */
    List<JsonObject> scorecards() {
        return scorecards(userId());
    }

    /** The scorecards of the golfer with that profile id, newest first. */
    private List<JsonObject> scorecards(long me) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : section("scorecards").entrySet()) {
            if (num(e.getValue().getAsJsonObject(), "playerProfileId") == me) {
                out.add(e.getValue().getAsJsonObject());
            }
        }
        out.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        return out;
    }

    private JsonObject summary(JsonObject sc) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"id", "playerProfileId", "scoreType", "startTime", "endTime", "strokes",
                "handicappedStrokes", "roundType", "personalPar"}) {
            o.add(k, sc.get(k));
        }
        JsonObject c = course(num(sc, "courseGlobalId"));
        o.addProperty("courseName", c == null ? str(sc, "courseName") : c.get("Name").getAsString());
        o.add("roundInProgress", sc.get("inProgress"));
        o.add("scoreWithoutHandicap", sc.get("score"));
        o.addProperty("scoreWithHandicap", num(sc, "handicappedStrokes") - (num(sc, "strokes") - num(sc, "score")));
        o.add("typeScore", sc.get("score"));
        return o;
    }

    /** The player's scorecards, or those on the course and of the stats round type that the query names. */
    private Reply scorecardSummaries(Req r) {
        List<JsonObject> all = scorecards();
        String course = r.query.getOrDefault("course-global-id", ""), type = r.query.getOrDefault("round-type", "");
        all.removeIf(sc -> (!course.isEmpty() && !course.equals(str(sc, "courseGlobalId")))
                || (!type.isEmpty() && !type.equals(Scorecards.statsRoundType(sc))));
        int per = r.intQ("per-page", 20), page = r.intQ("page", 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            list.add(summary(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("rowsPerPage", per);
        o.addProperty("totalRows", all.size());
        o.add("scorecardSummaries", list);
        return Reply.json(o);
    }

    /** ScorecardDetailsJsonDTO for ids joined by '-' (query scorecard-ids, or the path). */
    private Reply scorecardDetails(Req r) {
        String ids = r.params.isEmpty() ? r.query.getOrDefault("scorecard-ids", "") : r.p(0);
        JsonArray details = new JsonArray();
        Map<String, JsonObject> snapshots = new LinkedHashMap<>();
        for (String id : ids.split("-")) {
            JsonElement e = section("scorecards").get(id);
            if (e == null) {
                continue;
            }
            JsonObject sc = e.getAsJsonObject();
            JsonObject c = course(num(sc, "courseGlobalId"));
            JsonObject item = new JsonObject();
            item.add("scorecard", sc);
            JsonObject stats = new JsonObject();
            stats.add("round", Scorecards.roundStats(sc, c, 1, 99));
            stats.add("frontNine", Scorecards.roundStats(sc, c, 1, 9));
            stats.add("backNine", Scorecards.roundStats(sc, c, 10, 18));
            item.add("scorecardStats", stats);
            JsonArray shotCounts = new JsonArray();
            for (JsonElement hole : sc.getAsJsonArray("holes")) {
                JsonElement shots = section("shots").get(id + "/" + hole.getAsJsonObject().get("number").getAsInt());
                shotCounts.add(shots == null ? 0 : shots.getAsJsonArray().size());
            }
            item.add("shotCounts", shotCounts);
            details.add(item);
            if (c != null) {
                snapshots.put(id, snapshot(c));
            }
        }
        if (details.isEmpty()) {
            return Reply.status(404);
        }
        JsonObject o = new JsonObject();
        o.add("scorecardDetails", details);
        JsonArray snaps = new JsonArray();
        snapshots.values().stream().distinct().forEach(snaps::add);
        o.add("courseSnapshots", snaps);
        return Reply.json(o);
    }

    private Reply editScorecard(Req r) {
        JsonElement e = section("scorecards").get(r.p(0));
        if (e == null) {
            return Reply.status(404);
        }
        JsonObject sc = e.getAsJsonObject();
        patch(sc, r.json());
        Scorecards.totals(sc, course(num(sc, "courseGlobalId")));
        sc.addProperty("lastModifiedDt", Instant.now().toString());
        return Reply.json(sc);
    }

    private Reply deleteScorecard(Req r) {
        if (section("scorecards").remove(r.p(0)) == null) {
            return Reply.status(404);
        }
        section("shots").keySet().removeIf(k -> k.startsWith(r.p(0) + "/"));
        return Reply.status(204);
    }

    /**
     * JSON patch (add, replace, remove) on paths such as /name or /guestRounds/0/name (array index); under holes the
     * step is the hole's number, as the app's scorecard edits name it (/holes/3 is hole 3).
     */
    static void patch(JsonObject target, JsonElement body) {
        JsonArray ops = body.isJsonArray() ? body.getAsJsonArray() : body.getAsJsonObject().getAsJsonArray("operations");
        for (JsonElement opEl : ops) {
            JsonObject op = opEl.getAsJsonObject();
            String[] path = str(op, "path").substring(1).split("/");
            JsonElement node = target;
            for (int i = 0; i < path.length - 1; i++) {
                node = node.isJsonArray() ? node.getAsJsonArray().get(index(node.getAsJsonArray(), path, i))
                        : node.getAsJsonObject().get(path[i]);
            }
            String last = path[path.length - 1];
            if (node.isJsonArray()) {
                int i = index(node.getAsJsonArray(), path, path.length - 1);
                if (str(op, "op").equals("remove")) {
                    node.getAsJsonArray().remove(i);
                } else if (i == node.getAsJsonArray().size()) {
                    node.getAsJsonArray().add(op.get("value"));
                } else {
                    node.getAsJsonArray().set(i, op.get("value"));
                }
            } else if (str(op, "op").equals("remove")) {
                node.getAsJsonObject().remove(last);
            } else {
                node.getAsJsonObject().add(last, op.get("value"));
            }
        }
    }

    /** The array position that the path's step i names: a hole's number under holes (a new hole goes last). */
    private static int index(JsonArray array, String[] path, int i) {
        if (i == 0 || !path[i - 1].equals("holes")) {
            return Integer.parseInt(path[i]);
        }
        for (int k = 0; k < array.size(); k++) {
            if (str(array.get(k).getAsJsonObject(), "number").equals(path[i])) {
                return k;
            }
        }
        return array.size();
    }

    // ---- shots and clubs ----

    private Reply getShots(Req r) {
        JsonElement sc = section("scorecards").get(r.p(0));
        if (sc == null) {
            return Reply.status(404);
        }
        String wanted = r.query.getOrDefault("hole-numbers", "");
        JsonArray holeShots = new JsonArray();
        Map<String, JsonElement> clubs = new LinkedHashMap<>();
        for (JsonElement hole : sc.getAsJsonObject().getAsJsonArray("holes")) {
            String n = hole.getAsJsonObject().get("number").getAsString();
            if (!wanted.isEmpty() && !List.of(wanted.split("-")).contains(n)) {
                continue;
            }
            JsonObject hs = new JsonObject();
            hs.addProperty("holeNumber", Integer.parseInt(n));
            JsonElement shots = section("shots").get(r.p(0) + "/" + n);
            hs.add("shots", shots == null ? new JsonArray() : shots);
            if (shots != null) {
                for (JsonElement s : shots.getAsJsonArray()) {
                    JsonElement club = s.getAsJsonObject().get("clubId");
                    if (club != null && !club.isJsonNull() && section("clubs").has(club.getAsString())) {
                        clubs.put(club.getAsString(), section("clubs").get(club.getAsString()));
                    }
                }
            }
            holeShots.add(hs);
        }
        JsonObject o = new JsonObject();
        o.add("holeShots", holeShots);
        JsonArray clubList = new JsonArray();
        clubs.values().forEach(clubList::add);
        o.add("clubDetails", clubList);
        return Reply.json(o);
    }

    /** Keeps a hole's shots in order, numbering them and measuring each from its start to its end. */
    private Reply saveShots(Req r) {
        if (!section("scorecards").has(r.p(0))) {
            return Reply.status(404);
        }
        JsonArray shots = r.json().getAsJsonArray();
        int order = 1;
        for (JsonElement e : shots) {
            JsonObject s = e.getAsJsonObject();
            if (!s.has("id") || s.get("id").isJsonNull() || s.get("id").getAsLong() <= 0) {
                s.addProperty("id", nextId());
            }
            s.addProperty("scorecardId", Long.parseLong(r.p(0)));
            s.addProperty("holeNumber", Integer.parseInt(r.p(1)));
            s.addProperty("playerProfileId", userId());
            s.addProperty("shotOrder", order++);
            JsonObject a = obj(s, "startLoc"), b = obj(s, "endLoc");
            if (a != null && b != null && a.has("lat") && b.has("lat")) {
                JsonObject from = new JsonObject();
                from.addProperty("lat", a.get("lat").getAsDouble() / SEMI);
                from.addProperty("lon", a.get("lon").getAsDouble() / SEMI);
                s.addProperty("meters", distanceM(from, b.get("lat").getAsDouble() / SEMI, b.get("lon").getAsDouble() / SEMI));
            }
            s.addProperty("lastModifiedTime", Instant.now().toString());
        }
        section("shots").add(r.p(0) + "/" + r.p(1), shots);
        return Reply.json(shots);
    }

    /** The player's clubs, each with its shot count, average and longest distance from the kept shots. */
    private Reply clubs(Req r) {
        boolean retired = Boolean.parseBoolean(r.query.getOrDefault("retired", "false"));
        boolean deleted = Boolean.parseBoolean(r.query.getOrDefault("deleted", "false"));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("clubs").entrySet()) {
            JsonObject club = e.getValue().getAsJsonObject().deepCopy();
            if ((!retired && bool(club, "retired")) || (!deleted && bool(club, "deleted"))) {
                continue;
            }
            int count = 0;
            double meters = 0, longest = 0;
            for (Map.Entry<String, JsonElement> hole : section("shots").entrySet()) {
                for (JsonElement s : hole.getValue().getAsJsonArray()) {
                    JsonObject shot = s.getAsJsonObject();
                    if (e.getKey().equals(str(shot, "clubId")) && shot.has("meters")) {
                        count++;
                        meters += shot.get("meters").getAsDouble();
                        longest = Math.max(longest, shot.get("meters").getAsDouble());
                    }
                }
            }
            club.addProperty("swingCount", count);
            if (count > 0) {
                club.addProperty("averageDistance", Math.round(meters / count));
                // the figures the club list reads: average and longest, in meters
                JsonObject stats = new JsonObject();
                stats.addProperty("averageDistance", meters / count);
                stats.addProperty("maxLifetimeDistance", longest);
                club.add("clubStats", stats);
            }
            out.add(club);
        }
        return Reply.json(out);
    }

    // ---- simulator sessions ----

    private Reply saveSimSession(Req r) {
        JsonObject session = r.json().getAsJsonObject();
        JsonObject summary = obj(session, "summary");
        if (summary == null || str(summary, "clientKey").isEmpty()) {
            return Reply.status(400);
        }
        JsonElement old = section("simSessions").get(str(summary, "clientKey"));
        summary.addProperty("solriNoId", old == null ? nextId() : num(obj(old.getAsJsonObject(), "summary"), "solriNoId"));
        simTotals(session);
        section("simSessions").add(str(summary, "clientKey"), session);
        return Reply.json(session);
    }

    /** Shot count and the clubs used, from the session's shots. */
    private static void simTotals(JsonObject session) {
        JsonArray shots = session.has("shots") && session.get("shots").isJsonArray() ? session.getAsJsonArray("shots") : new JsonArray();
        JsonArray clubs = new JsonArray();
        for (JsonElement e : shots) {
            JsonElement club = e.getAsJsonObject().get("clubId");
            if (club != null && !club.isJsonNull() && !clubs.contains(club)) {
                clubs.add(club);
            }
        }
        JsonObject summary = session.getAsJsonObject("summary");
        summary.addProperty("numShots", shots.size());
        summary.add("clubIds", clubs);
    }

    private JsonObject simShot(String key, String shotKey) {
        JsonElement session = section("simSessions").get(key);
        if (session == null || !session.getAsJsonObject().has("shots")) {
            return null;
        }
        for (JsonElement e : session.getAsJsonObject().getAsJsonArray("shots")) {
            if (shotKey.equals(str(e.getAsJsonObject(), "clientShotKey"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply simSummaries(Req r) {
        List<JsonObject> all = new ArrayList<>();
        section("simSessions").entrySet().forEach(e -> all.add(e.getValue().getAsJsonObject().getAsJsonObject("summary")));
        all.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        int per = r.intQ("per-page", 20), page = r.intQ("page", 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("rowsPerPage", per);
        o.addProperty("totalRows", all.size());
        o.add("simSessionSummaries", list);
        return Reply.json(o);
    }

    // ---- stats, activities, course layout ----

    /** The user's stats, ranked among the other golfers with rounds here and among the user's connections. */
    private JsonObject playerStats() throws IOException {
        JsonObject baseline = shipped("strokes-gained.json");
        BiFunction<JsonObject, Long, JsonElement> shotsOf =
                (sc, hole) -> section("shots").get(num(sc, "id") + "/" + hole);
        Map<Long, double[]> others = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : section("scorecards").entrySet()) {
            long player = num(e.getValue().getAsJsonObject(), "playerProfileId");
            if (player != userId()) {
                others.computeIfAbsent(player, p -> Scorecards.standing(scorecards(p), this, baseline, shotsOf));
            }
        }
        Set<Long> connections = new HashSet<>();
        JsonElement kept = section("docs").get("/userprofile-service/socialProfile/connections/"
                + str(user(), "displayName"));
        if (kept != null) {
            for (JsonElement c : kept.getAsJsonObject().getAsJsonArray("userConnections")) {
                connections.add(num(c.getAsJsonObject(), "userId"));
            }
        }
        return Scorecards.playerStats(scorecards(), this, baseline, shotsOf, others, connections);
    }

    private Reply activities(Req r) {
        String filter = r.query.getOrDefault("filter", "ALL");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject sc : scorecards()) {
            boolean sim = "SIMULATION".equals(str(sc, "roundType"));
            if (filter.equals("ALL") || filter.equals("GOLF") || (filter.equals("ROUND") && !sim) || (filter.equals("SIM") && sim)) {
                cards.add(sc);
            }
        }
        return activityPage(cards, r, filter.equals("ALL") || filter.equals("TOURNAMENT"),
                filter.equals("ALL") || filter.equals("PRACTICE") ? practiceSessions() : List.of());
    }

    private Reply activityPage(List<JsonObject> cards, Req r, boolean withTournaments) {
        return activityPage(cards, r, withTournaments, List.of());
    }

    private Reply activityPage(List<JsonObject> cards, Req r, boolean withTournaments, List<JsonObject> practice) {
        int per = r.intQ("per-page", 20), page = r.intQ("page", 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(cards.size(), page * per); i++) {
            list.add(activity(cards.get(i)));
        }
        JsonArray tours = new JsonArray();
        if (withTournaments && page == 1) {
            for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
                if (!joined(t.getKey())) {
                    continue;
                }
                JsonObject lb = t.getValue().getAsJsonObject();
                JsonObject a = new JsonObject();
                for (String k : new String[] {"id", "ownerProfileId", "name", "courseName", "startTime", "accessType"}) {
                    a.add(k, lb.get(k));
                }
                JsonArray standings = standings(t.getKey());
                a.addProperty("totalNumStandings", standings.size());
                a.addProperty("totalNumInvitees", invitees(t.getKey()).size());
                a.addProperty("totalNumWinners", standings.isEmpty() ? 0 : 1);
                tours.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("rowsPerPage", per);
        o.addProperty("hasNextPage", cards.size() > page * per || practice.size() > page * per);
        o.add("scorecardActivities", list);
        o.add("tournamentActivities", tours);
        JsonArray sessions = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(practice.size(), page * per); i++) {
            sessions.add(practice.get(i));
        }
        o.add("solriNoActivities", sessions);
        return Reply.json(o);
    }

    /**
     * The kept practice sessions (driving range, putting, club evaluation), newest first, as the activity list gives
     * them: a session of the app's driving range feature code (0) is a DRIVING_RANGE session; shot, club and video
     * counts from its shots.
     */
    private List<JsonObject> practiceSessions() {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : section("simSessions").entrySet()) {
            JsonObject session = e.getValue().getAsJsonObject(), summary = obj(session, "summary"), a = new JsonObject();
            String type = "0".equals(str(summary, "type")) ? "DRIVING_RANGE" : str(summary, "type");
            if (!List.of("DRIVING_RANGE", "PUTTING", "CLUB_EVALUATION").contains(type)) {
                continue;
            }
            JsonArray shots = session.has("shots") && session.get("shots").isJsonArray() ? session.getAsJsonArray("shots") : new JsonArray();
            int videos = 0;
            for (JsonElement shot : shots) {
                videos += str(shot.getAsJsonObject(), "videoMediaId").isEmpty() ? 0 : 1;
            }
            a.addProperty("solriNoId", num(summary, "solriNoId"));
            a.addProperty("clientKey", e.getKey());
            a.addProperty("type", type);
            a.add("name", summary.get("name"));
            a.add("startTime", summary.get("startTime"));
            a.addProperty("numShots", shots.size());
            a.addProperty("numClubs", summary.getAsJsonArray("clubIds").size());
            a.addProperty("numVideo", videos);
            out.add(a);
        }
        out.sort((a, b) -> str(b, "startTime").compareTo(str(a, "startTime")));
        return out;
    }

    private JsonObject activity(JsonObject sc) {
        JsonObject a = summary(sc);
        a.add("holesCompleted", sc.get("holesCompleted"));
        JsonObject c = course(num(sc, "courseGlobalId"));
        a.addProperty("holePars", c == null ? "" : snapshot(c).get("holePars").getAsString());
        JsonArray holes = new JsonArray();
        for (JsonElement h : sc.getAsJsonArray("holes")) {
            JsonObject hole = h.getAsJsonObject(), o = new JsonObject();
            o.add("number", hole.get("number"));
            o.add("strokes", hole.get("strokes"));
            o.addProperty("typeScore", num(hole, "strokes") - par(c, hole.get("number").getAsInt()));
            holes.add(o);
        }
        a.add("activityHoles", holes);
        return a;
    }

    private Reply courseLayout(Req r) {
        JsonObject c = course(Long.parseLong(r.p(0)));
        if (c == null) {
            return Reply.status(404);
        }
        int count = 0;
        JsonArray types = new JsonArray();
        for (JsonObject sc : scorecards()) {
            if (num(sc, "courseGlobalId") == c.get("GlobalLayoutId").getAsLong()) {
                count++;
                // the round types as the course stats name them
                JsonPrimitive type = new JsonPrimitive(Scorecards.statsRoundType(sc));
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("courseGlobalId", c.get("GlobalLayoutId"));
        o.add("releaseDate", c.get("releaseDate"));
        // the course's one layout version is the current one: it runs until now
        o.addProperty("endLayoutVersionDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        o.addProperty("noOfScorecards", count);
        o.add("statsRoundTypes", types);
        return Reply.json(single(o));
    }

    /** CoursesPlayedJsonDTO: the courses of the player's rounds, the latest played first, paged. */
    private Reply playedCourses(Req r) {
        JsonArray played = new JsonArray();
        for (JsonObject sc : scorecards()) {
            JsonObject c = course(num(sc, "courseGlobalId"));
            JsonObject snapshot = c == null ? null : snapshot(c);
            if (snapshot != null && !played.contains(snapshot)) {
                played.add(snapshot);
            }
        }
        return Reply.json(page(played, "courseSnapshots", r));
    }

    /** CourseStatsDTO: the player's finished rounds on the course played since the from-date (ALL: every one). */
    private Reply courseStats(Req r) {
        JsonObject c = course(Long.parseLong(r.query.getOrDefault("course-global-id", "0")));
        if (c == null) {
            return Reply.status(404);
        }
        String from = r.query.getOrDefault("from-date", "ALL");
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonObject sc : scorecards()) {
            if (num(sc, "courseGlobalId") == c.get("GlobalLayoutId").getAsLong() && !bool(sc, "inProgress")
                    && (from.equals("ALL") || !Instant.parse(str(sc, "startTime"))
                    .isBefore(java.time.OffsetDateTime.parse(from).toInstant()))) {
                rounds.add(sc);
            }
        }
        JsonObject o = snapshot(c);
        o.add("courseName", c.get("Name"));
        o.add("holesPar", o.get("holePars"));
        o.add("par", o.get("roundPar"));
        o.addProperty("holeCount", pars(c).size());
        o.add("roundTypeStats", Scorecards.courseStats(rounds, c, (sc, hole) -> section("shots").get(num(sc, "id") + "/" + hole)));
        return Reply.json(o);
    }

    // ---- badges ----

    /** Each shipped badge with the player's progress toward it, and when earned, the scorecard that earned it. */
    private JsonObject badge(int badgeId) {
        List<JsonObject> cards = scorecards();
        cards.sort((a, b) -> str(a, "startTime").compareTo(str(b, "startTime")));
        for (JsonElement e : badges) {
            JsonObject def = e.getAsJsonObject();
            if (def.get("badgeId").getAsInt() != badgeId) {
                continue;
            }
            JsonObject b = new JsonObject();
            for (String k : new String[] {"badgeId", "badgeKey", "badgeName", "badgePoints"}) {
                b.add(k, def.get(k));
            }
            b.addProperty("badgeCategoryId", 10);
            b.addProperty("userProfileId", userId());
            b.add("userDisplayName", user().get("displayName"));
            double target = def.get("target").getAsDouble(), progress = 0;
            JsonObject earnedBy = null;
            for (JsonObject sc : cards) {
                String rule = def.get("rule").getAsString();
                if (rule.equals("under")) {
                    boolean full = num(sc, "holesCompleted") == 18 && num(sc, "strokes") < target;
                    progress = Math.max(progress, full ? target : 0);
                } else {
                    progress += rule.equals("rounds") ? 1 : Scorecards.count(sc, course(num(sc, "courseGlobalId")), rule);
                }
                if (earnedBy == null && progress >= target) {
                    earnedBy = sc;
                }
            }
            b.addProperty("badgeProgressValue", Math.min(progress, target));
            b.addProperty("badgeTargetValue", target);
            b.addProperty("earnedByMe", earnedBy != null);
            if (earnedBy != null) {
                b.add("badgeEarnedDate", earnedBy.get("startTime"));
                b.addProperty("badgeEarnedNumber", 1);
                b.addProperty("badgeAssocTypeId", 1); // ACTIVITIES
                b.addProperty("badgeAssocDataId", str(earnedBy, "id"));
                b.addProperty("badgeIsViewed", section("badgesViewed").has(def.get("badgeId").getAsString()));
            }
            return b;
        }
        return null;
    }

    private JsonArray badgeList(boolean earned) {
        JsonArray out = new JsonArray();
        for (JsonElement e : badges) {
            JsonObject b = badge(e.getAsJsonObject().get("badgeId").getAsInt());
            if (bool(b, "earnedByMe") == earned) {
                out.add(b);
            }
        }
        return out;
    }

    private Reply relatedBadges(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : badgeList(true)) {
            if (r.p(1).equals(str(e.getAsJsonObject(), "badgeAssocDataId"))) {
                out.add(e);
            }
        }
        return Reply.json(out);
    }

    private Reply badgeScorecards(Req r) {
        JsonObject b = badge(Integer.parseInt(r.p(1)));
        List<JsonObject> cards = new ArrayList<>();
        if (b != null && bool(b, "earnedByMe")) {
            cards.add(section("scorecards").getAsJsonObject(str(b, "badgeAssocDataId")));
        }
        return activityPage(cards, r, false);
    }

    // ---- tournaments and leaderboards ----

    private Reply saveTournament(long id, JsonObject t) {
        JsonObject c = course(num(t, "courseGlobalId"));
        JsonObject lb = new JsonObject();
        lb.addProperty("id", id);
        lb.add("name", t.get("name"));
        lb.add("courseGlobalId", t.get("courseGlobalId"));
        lb.add("backNineCourseGlobalId", t.get("backNineCourseGlobalId"));
        lb.addProperty("courseName", c == null ? str(t, "courseName") : c.get("Name").getAsString());
        lb.add("roundType", t.get("roundType"));
        String date = str(t, "startDate");
        Instant start = date.length() == 10 ? Instant.parse(date + "T00:00:00Z") : Instant.parse(date);
        start = start.plus(num(t, "startHour"), ChronoUnit.HOURS).plus(num(t, "startMinute"), ChronoUnit.MINUTES);
        lb.addProperty("startTime", start.toString());
        lb.addProperty("finishTime", start.plus(1, ChronoUnit.DAYS).toString());
        // the owner that the app names (another player's app names that player, whose names are in their own invitee
        // entry), else the user
        long owner = num(t, "ownerProfileID") > 0 ? num(t, "ownerProfileID") : userId();
        lb.addProperty("ownerProfileId", owner);
        if (owner == userId()) {
            lb.add("ownerName", user().get("fullName"));
            lb.add("ownerDisplayName", user().get("displayName"));
        }
        for (JsonElement e : owner != userId() && t.has("invitees") && t.get("invitees").isJsonArray()
                ? t.getAsJsonArray("invitees") : new JsonArray()) {
            if (num(e.getAsJsonObject(), "playerProfileId") == owner) {
                lb.add("ownerName", e.getAsJsonObject().get("playerName"));
                lb.add("ownerDisplayName", e.getAsJsonObject().get("playerDisplayName"));
            }
        }
        lb.addProperty("accessType", "PRIVATE");
        int holes = c == null ? 18 : pars(c).size();
        lb.addProperty("courseHolesCount", holes);
        JsonArray numbers = new JsonArray();
        for (int h = 1; h <= holes; h++) {
            numbers.add(h);
        }
        lb.add("holes", numbers);
        lb.add("invitees", t.has("invitees") && t.get("invitees").isJsonArray() ? t.get("invitees") : new JsonArray());
        section("tournaments").add(String.valueOf(id), lb);
        return Reply.json(tournament(String.valueOf(id)));
    }

    /** The owner first, then the players the owner invited, as the app sent them; the user's status is their answer. */
    private JsonArray invitees(String id) {
        JsonObject lb = section("tournaments").getAsJsonObject(id);
        long owner = num(lb, "ownerProfileId");
        JsonObject first = new JsonObject();
        first.addProperty("playerProfileId", owner);
        first.add("playerName", owner == userId() ? user().get("fullName") : lb.get("ownerName"));
        first.add("playerDisplayName", owner == userId() ? user().get("displayName") : lb.get("ownerDisplayName"));
        first.addProperty("status", "ACCEPTED");
        JsonArray all = single(first);
        for (JsonElement e : lb.has("invitees") ? lb.getAsJsonArray("invitees") : new JsonArray()) {
            if (num(e.getAsJsonObject(), "playerProfileId") != owner) {
                all.add(e.getAsJsonObject().deepCopy());
            }
        }
        JsonElement answer = section("invitations").get(id);
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "playerProfileId") == userId()) {
                p.add("playerName", user().get("fullName"));
                p.add("playerDisplayName", user().get("displayName"));
                if (answer != null) {
                    p.add("status", answer);
                }
            }
        }
        return all;
    }

    private JsonObject tournament(String id) {
        JsonObject o = new JsonObject();
        JsonObject lb = section("tournaments").getAsJsonObject(id).deepCopy();
        lb.remove("invitees");
        lb.addProperty("rankedPlayersCount", standings(id).size());
        o.add("leaderboard", lb);
        JsonObject inv = new JsonObject();
        inv.add("invitees", invitees(id));
        inv.addProperty("totalRows", invitees(id).size());
        o.add("invitees", inv);
        return o;
    }

    /** Whether the user owns the tournament or is invited to it, and hasn't declined it. */
    private boolean joined(String id) {
        for (JsonElement p : invitees(id)) {
            if (num(p.getAsJsonObject(), "playerProfileId") == userId()) {
                return !"DECLINED".equals(str(p.getAsJsonObject(), "status"));
            }
        }
        return false;
    }

    /**
     * The user's joined tournaments (see joined) whose time (startTime, or finishTime for the open ones that haven't
     * finished) is still to come, soonest first.
     */
    private JsonArray upcoming(String time) {
        String now = Instant.now().toString();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
            if (str(t.getValue().getAsJsonObject(), time).compareTo(now) >= 0 && joined(t.getKey())) {
                list.add(tournament(t.getKey()));
            }
        }
        list.sort((a, b) -> str(a.getAsJsonObject("leaderboard"), "startTime")
                .compareTo(str(b.getAsJsonObject("leaderboard"), "startTime")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Scorecards on the tournament's course within its day, ranked by score to par (ties share a rank). */
    private JsonArray standings(String id) {
        JsonObject lb = section("tournaments").getAsJsonObject(id);
        String from = str(lb, "startTime"), to = str(lb, "finishTime");
        List<JsonObject> cards = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : section("scorecards").entrySet()) {
            JsonObject sc = e.getValue().getAsJsonObject();
            String start = str(sc, "startTime");
            if (num(sc, "courseGlobalId") == num(lb, "courseGlobalId") && start.compareTo(from) >= 0 && start.compareTo(to) < 0) {
                cards.add(sc);
            }
        }
        cards.sort((a, b) -> Long.compare(num(a, "score"), num(b, "score")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < cards.size(); i++) {
            JsonObject sc = cards.get(i), s = new JsonObject();
            int rank = i;
            while (rank > 0 && num(cards.get(rank - 1), "score") == num(sc, "score")) {
                rank--;
            }
            boolean tied = rank < i || (i + 1 < cards.size() && num(cards.get(i + 1), "score") == num(sc, "score"));
            s.addProperty("leaderboardStandingId", Long.parseLong(id) * 1000 + i);
            s.addProperty("leaderboardId", Long.parseLong(id));
            s.add("scorecardId", sc.get("id"));
            s.add("playerProfileId", sc.get("playerProfileId"));
            s.add("playerName", sc.get("roundPlayerName"));
            s.add("playerDisplayName", sc.get("roundPlayerName"));
            s.add("startTime", sc.get("startTime"));
            s.add("finishTime", sc.get("endTime"));
            s.add("strokes", sc.get("strokes"));
            s.add("handicappedStrokes", sc.get("handicappedStrokes"));
            s.add("score", sc.get("score"));
            s.add("courseHandicap", sc.get("playerHandicap"));
            s.add("holesCompleted", sc.get("holesCompleted"));
            s.addProperty("rank", (tied ? "T" : "") + (rank + 1));
            s.addProperty("status", bool(sc, "inProgress") ? "IN_PROGRESS" : "COMPLETE");
            out.add(s);
        }
        return out;
    }

    /** The user's first standing among the standings, or a standing with no id when the user has no round there. */
    private JsonObject mine(JsonArray all) {
        for (JsonElement s : all) {
            if (num(s.getAsJsonObject(), "playerProfileId") == userId()) {
                return s.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * The standings, then each invited player (the owner too) who has no round there yet and hasn't declined: a standing
     * with no score, rank or holes, and no scorecard (-1, the app's mark of none).
     */
    private JsonArray withInvitees(String id, JsonArray standings) {
        JsonArray all = standings.deepCopy();
        for (JsonElement e : invitees(id)) {
            JsonObject p = e.getAsJsonObject();
            boolean played = false;
            for (JsonElement s : standings) {
                played |= num(s.getAsJsonObject(), "playerProfileId") == num(p, "playerProfileId");
            }
            if (!played && !"DECLINED".equals(str(p, "status"))) {
                JsonObject s = new JsonObject();
                s.addProperty("leaderboardId", Long.parseLong(id));
                s.addProperty("scorecardId", -1);
                s.add("playerProfileId", p.get("playerProfileId"));
                s.add("playerName", p.get("playerName"));
                s.add("playerDisplayName", p.get("playerDisplayName"));
                all.add(s);
            }
        }
        return all;
    }

    private JsonObject leaderboard(String id, Req r) {
        JsonArray all = standings(id);
        JsonObject standings = page(withInvitees(id, all), "paginatedStandings", r);
        standings.add("currentPlayerStanding", mine(all));
        JsonObject summary = new JsonObject();
        summary.addProperty("totalComments", comments(id).size());
        summary.addProperty("totalUnreadComments", 0);
        JsonObject o = new JsonObject();
        o.add("leaderboard", tournament(id).get("leaderboard"));
        o.add("commentSummary", summary);
        o.add("standings", standings);
        return o;
    }

    /** The finished tournaments in which the user has a round, the latest first, each with the user's standing there. */
    private JsonArray played() {
        String now = Instant.now().toString();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
            JsonObject mine = mine(standings(t.getKey()));
            if (str(t.getValue().getAsJsonObject(), "finishTime").compareTo(now) < 0 && mine.has("leaderboardStandingId")) {
                JsonObject o = new JsonObject();
                o.add("leaderboard", tournament(t.getKey()).get("leaderboard"));
                o.add("standing", mine);
                list.add(o);
            }
        }
        list.sort((a, b) -> str(b.getAsJsonObject("leaderboard"), "finishTime")
                .compareTo(str(a.getAsJsonObject("leaderboard"), "finishTime")));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The latest starting tournament in which the user has a standing (as in played), 204 when there is none. */
    private Reply latestLeaderboard(Req r) {
        String best = null;
        for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
            if (mine(standings(t.getKey())).has("leaderboardStandingId") && (best == null
                    || str(t.getValue().getAsJsonObject(), "startTime")
                    .compareTo(str(section("tournaments").getAsJsonObject(best), "startTime")) > 0)) {
                best = t.getKey();
            }
        }
        return best == null ? Reply.status(204) : Reply.json(leaderboard(best, r));
    }

    private Reply scorecardLeaderboard(Req r) {
        for (Map.Entry<String, JsonElement> t : section("tournaments").entrySet()) {
            for (JsonElement s : standings(t.getKey())) {
                if (r.p(0).equals(str(s.getAsJsonObject(), "scorecardId"))) {
                    return Reply.json(leaderboard(t.getKey(), r));
                }
            }
        }
        return Reply.status(404);
    }

    private JsonArray comments(String leaderboardId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("comments").entrySet()) {
            if (leaderboardId.equals(str(e.getValue().getAsJsonObject(), "leaderboardId"))) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    /** The asked page (page, per-page) of the list under the name, with the paging fields the app reads. */
    private static JsonObject page(JsonArray all, String name, Req r) {
        int per = r.intQ("per-page", 20), page = r.intQ("page", 1);
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            paged.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNumber", page);
        o.addProperty("rowsPerPage", per);
        o.addProperty("totalRows", all.size());
        o.add(name, paged);
        return o;
    }

    private Reply addComment(Req r) {
        if (!section("tournaments").has(r.p(0))) {
            return Reply.status(404);
        }
        JsonObject c = new JsonObject();
        long id = nextId();
        c.addProperty("id", id);
        c.addProperty("leaderboardId", Long.parseLong(r.p(0)));
        c.addProperty("playerProfileId", userId());
        c.add("playerName", user().get("displayName"));
        // the commenter's profile picture in each size the app picks from (null where the user has none)
        JsonArray images = new JsonArray();
        for (String size : new String[] {"Small", "Medium", "Large"}) {
            JsonObject image = new JsonObject();
            image.addProperty("size", size.toUpperCase());
            image.add("url", user().get("profileImageUrl" + size));
            images.add(image);
        }
        c.add("playerImageUrls", images);
        // the comment as the app sends it: plain text (the classic screen), or JSON with its commentBody (the home's round)
        boolean json = r.contentType != null && r.contentType.contains("json");
        c.addProperty("commentBody", json ? str(r.object(), "commentBody") : new String(r.body, StandardCharsets.UTF_8));
        c.addProperty("commentTimestamp", Instant.now().toString());
        section("comments").add(String.valueOf(id), c);
        return new Reply(201, "application/json", c.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply appendDoc(String path, JsonElement item) {
        JsonObject docs = section("docs");
        if (!docs.has(path)) {
            docs.add(path, new JsonArray());
        }
        docs.getAsJsonArray(path).add(item);
        return Reply.status(204);
    }

    // ---- json helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }
}
