package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;

import static standin.server.GolfServer.bool;
import static standin.server.GolfServer.num;

/**
 * Part of the stand-in back end (see GolfServer): turns an uploaded FIT scorecard into the scorecard JSON the app
 * reads (ScorecardDetailDTO), and computes totals, round statistics and the player's statistics from scorecards,
 * with the player's rankings among the other golfers.
 */
final class Scorecards {

    /** FIT time starts at 1989-12-31T00:00:00Z. */
    private static final long FIT_EPOCH = 631065600L;
    private static final String[] ROUND_TYPES = {"ALL", "FRONT_9", "BACK_9", "VIRTUAL", "SIMULATION"};
    private static final String[] SCORING = {"STROKE_PLAY", "STABLEFORD", "MATCH_PLAY", "SKINS_GAME", "SCRAMBLE"};
    private static final String[] FAIRWAY = {"LEFT", "RIGHT", "HIT", null};
    /** The parts of the game that strokes gained are rated in, and the slots of a round's strokes gained. */
    private static final String[] PARTS = {"DRIVE", "APPROACH", "CHIP", "PUTT", "RECOVERY", "BUNKER"};
    private static final int DRIVE = 0, APPROACH = 1, CHIP = 2, PUTT = 3, RECOVERY = 4, BUNKER = 5, SHOT_HOLES = 6,
            PUTT_HOLES = 7, RECOVERIES = 8, BUNKERS = 9, DRIVE_METERS = 10, DRIVES = 11;
    /** The measures that golfers are ranked by (ClubTrackRankingsDTO), in the order of a standing. */
    private static final String[] RANKED = {"drive", "driveDistance", "approach", "chip", "putt"};
    /** Golfers of a similar handicap: those whose handicap lies this near the player's. */
    private static final double SIMILAR_HANDICAP = 5;

    private Scorecards() {
    }

    /** Round info (190), course hole info (192) and the first player's hole stats (193). */
    static JsonObject fromFit(List<FitReader.Mesg> mesgs, GolfServer server) {
        JsonObject sc = new JsonObject();
        Map<Long, JsonObject> holes = new TreeMap<>();
        Map<Long, FitReader.Mesg> courseHoles = new TreeMap<>();
        for (FitReader.Mesg m : mesgs) {
            switch (m.num) {
                case 190 -> {
                    sc.addProperty("courseGlobalId", m.num(0, 0));
                    sc.addProperty("courseName", m.str(1));
                    sc.addProperty("frontNineGlobalCourseId", m.num(0, 0));
                    if (m.fields.containsKey(15)) {
                        sc.addProperty("backNineGlobalCourseId", m.num(15, 0));
                    }
                    sc.addProperty("startTime", time(m.num(3, m.num(253, 0))));
                    if (m.fields.containsKey(4)) {
                        sc.addProperty("endTime", time(m.num(4, 0)));
                    }
                    sc.addProperty("inProgress", !m.fields.containsKey(4));
                    sc.addProperty("scoreType", name(SCORING, m.num(5, 0)));
                    sc.addProperty("useHandicapScoring", m.num(6, 0) == 1);
                    sc.addProperty("useStrokeCounting", m.num(7, 0) == 1);
                    sc.addProperty("teeBox", m.str(11));
                    if (m.fields.containsKey(12)) {
                        sc.addProperty("teeBoxSlope", m.num(12, 0));
                    }
                    if (m.dbl(21) != null) {
                        sc.addProperty("teeBoxRating", Math.round(m.dbl(21) * 10) / 10.0);
                    }
                    if (m.fields.containsKey(13)) {
                        sc.addProperty("distanceWalked", m.num(13, 0) / 10);
                    }
                    if (m.fields.containsKey(14)) {
                        sc.addProperty("stepsTaken", m.num(14, 0));
                    }
                    sc.addProperty("roundType", name(ROUND_TYPES, m.num(17, 0)));
                    if (m.fields.containsKey(19)) {
                        sc.addProperty("playerProfileId", m.num(19, 0));
                    }
                    if (m.fields.containsKey(20)) {
                        sc.addProperty("playerHandicap", m.num(20, 0));
                    }
                    sc.addProperty("publicRound", m.num(23, 0) == 1);
                    sc.addProperty("excludeFromStats", m.num(29, 0) == 1);
                    sc.addProperty("startingHole", m.num(30, 1));
                }
                case 192 -> courseHoles.put(m.num(0, 0), m);
                case 193 -> {
                    if (m.num(0, 0) != 0) {
                        continue;
                    }
                    JsonObject h = new JsonObject();
                    h.addProperty("number", m.num(1, 0));
                    // a hole not scored yet holds the app's no-score gross score, -1 (FitMesgFactory)
                    if (m.num(2, -1) != -1) {
                        h.addProperty("strokes", m.num(2, 0));
                    }
                    if (m.fields.containsKey(3)) {
                        h.addProperty("handicapScore", m.num(3, 0));
                    }
                    if (m.fields.containsKey(5)) {
                        h.addProperty("putts", m.num(5, 0));
                    }
                    if (m.fields.containsKey(6)) {
                        h.addProperty("fairwayShotOutcome", name(FAIRWAY, m.num(6, 3)));
                    }
                    if (m.fields.containsKey(9)) {
                        h.addProperty("penalties", m.num(9, 0));
                    }
                    holes.put(m.num(1, 0), h);
                }
                default -> {
                }
            }
        }
        if (!sc.has("courseGlobalId")) {
            throw new IllegalArgumentException("FIT file holds no round info");
        }
        JsonObject course = server.course(num(sc, "courseGlobalId"));
        if (course != null) {
            sc.addProperty("courseSnapshotId", course.get("BuildId").getAsLong());
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, JsonObject> e : holes.entrySet()) {
            FitReader.Mesg info = courseHoles.get(e.getKey());
            if (info != null) {
                e.getValue().addProperty("par", info.num(2, 0));
                if (info.fields.containsKey(4)) {
                    e.getValue().addProperty("pinPositionLat", info.num(4, 0));
                    e.getValue().addProperty("pinPositionLon", info.num(5, 0));
                }
            }
            list.add(e.getValue());
        }
        sc.add("holes", list);
        return sc;
    }

    private static String time(long fitSeconds) {
        return Instant.ofEpochSecond(fitSeconds + FIT_EPOCH).toString();
    }

    private static String name(String[] names, long value) {
        return value >= 0 && value < names.length ? names[(int) value] : null;
    }

    /** The hole's par: as the upload gave it, else the course's. */
    static int par(JsonObject hole, JsonObject course) {
        long given = num(hole, "par");
        if (given > 0) {
            return (int) given;
        }
        JsonArray pars = course == null ? null : course.getAsJsonArray("pars");
        int n = (int) num(hole, "number");
        return pars == null || n < 1 || n > pars.size() ? 0 : pars.get(n - 1).getAsInt();
    }

    /** Strokes, holes completed, score to par and handicapped strokes from the holes. */
    static void totals(JsonObject sc, JsonObject course) {
        if (!sc.has("holes") || !sc.get("holes").isJsonArray()) {
            sc.add("holes", new JsonArray());
        }
        long strokes = 0, par = 0, completed = 0, handicapScores = 0;
        boolean anyHandicapScore = false;
        for (JsonElement e : sc.getAsJsonArray("holes")) {
            JsonObject h = e.getAsJsonObject();
            if (num(h, "strokes") > 0) {
                strokes += num(h, "strokes");
                par += par(h, course);
                completed++;
                if (h.has("handicapScore") && !h.get("handicapScore").isJsonNull()) {
                    anyHandicapScore = true;
                    handicapScores += num(h, "handicapScore");
                }
            }
        }
        sc.addProperty("strokes", strokes);
        sc.addProperty("holesCompleted", completed);
        sc.addProperty("score", strokes - par);
        sc.addProperty("handicappedStrokes", anyHandicapScore ? handicapScores
                : strokes - (bool(sc, "useHandicapScoring") ? num(sc, "playerHandicap") : 0));
    }

    /** RoundDTO over the holes numbered from..to. */
    static JsonObject roundStats(JsonObject sc, JsonObject course, int from, int to) {
        long strokes = 0, putts = 0, played = 0, par = 0, handicapped = 0;
        long[] byDiff = new long[6]; // <=-3, -2, -1, 0, +1, >=+2
        long fwHit = 0, fwLeft = 0, fwRight = 0, fwRecorded = 0, gir = 0, greens = 0, upsAndDowns = 0;
        for (JsonElement e : sc.getAsJsonArray("holes")) {
            JsonObject h = e.getAsJsonObject();
            long n = num(h, "number"), s = num(h, "strokes");
            if (n < from || n > to || s <= 0) {
                continue;
            }
            int p = par(h, course);
            played++;
            strokes += s;
            par += p;
            handicapped += h.has("handicapScore") ? num(h, "handicapScore") : s;
            byDiff[(int) Math.max(0, Math.min(5, s - p + 3))]++;
            String fw = GolfServer.str(h, "fairwayShotOutcome");
            if (p > 3 && !fw.isEmpty()) {
                fwRecorded++;
                fwHit += fw.equals("HIT") ? 1 : 0;
                fwLeft += fw.equals("LEFT") ? 1 : 0;
                fwRight += fw.equals("RIGHT") ? 1 : 0;
            }
            if (h.has("putts") && !h.get("putts").isJsonNull()) {
                long hp = num(h, "putts");
                greens++;
                putts += hp;
                gir += s - hp <= p - 2 ? 1 : 0;
                upsAndDowns += s - hp > p - 2 && s <= p && hp == 1 ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("holesPlayed", played);
        o.addProperty("strokes", strokes);
        o.addProperty("putts", putts);
        o.addProperty("handicappedStrokes", handicapped);
        o.addProperty("scoreWithoutHandicap", strokes - par);
        o.addProperty("scoreWithHandicap", handicapped - par);
        o.addProperty("holesDoubleEagleOrUnder", byDiff[0]);
        o.addProperty("holesEagle", byDiff[1]);
        o.addProperty("holesBirdie", byDiff[2]);
        o.addProperty("holesPar", byDiff[3]);
        o.addProperty("holesBogey", byDiff[4]);
        o.addProperty("holesOverBogey", byDiff[5]);
        o.addProperty("holesUnderPar", byDiff[0] + byDiff[1] + byDiff[2]);
        o.addProperty("fairwaysHit", fwHit);
        o.addProperty("fairwaysLeft", fwLeft);
        o.addProperty("fairwaysRight", fwRight);
        o.addProperty("fairwaysRecorded", fwRecorded);
        o.addProperty("greensInRegulation", gir);
        o.addProperty("greensRecorded", greens);
        o.addProperty("upsAndDowns", upsAndDowns);
        o.addProperty("chips", 0);
        return o;
    }

    /**
     * RoundTypeStatsDTOs of the rounds on one course, by round type (18 holes, front 9, back 9): rounds played, last
     * played, average strokes, putts per hole, greens in regulation and fairways (percent of the holes recorded), and
     * the longest drive (the farthest first shot kept on a hole over par 3).
     */
    static JsonArray courseStats(List<JsonObject> rounds, JsonObject course, BiFunction<JsonObject, Long, JsonElement> shotsOf) {
        JsonArray out = new JsonArray();
        for (String type : new String[] {"ALL_18_HOLES", "FRONT_9_HOLES", "BACK_9_HOLES"}) {
            long n = 0, strokes = 0, putts = 0, greens = 0, gir = 0, fwHit = 0, fwLeft = 0, fwRight = 0, fwRec = 0;
            String last = "";
            JsonObject longest = null, longestShot = null;
            for (JsonObject sc : rounds) {
                if (!type.equals(statsRoundType(sc))) {
                    continue;
                }
                JsonObject st = roundStats(sc, course, 1, 99);
                n++;
                strokes += num(sc, "strokes");
                putts += num(st, "putts");
                greens += num(st, "greensRecorded");
                gir += num(st, "greensInRegulation");
                fwHit += num(st, "fairwaysHit");
                fwLeft += num(st, "fairwaysLeft");
                fwRight += num(st, "fairwaysRight");
                fwRec += num(st, "fairwaysRecorded");
                last = GolfServer.str(sc, "startTime").compareTo(last) > 0 ? GolfServer.str(sc, "startTime") : last;
                for (JsonElement e : sc.getAsJsonArray("holes")) {
                    JsonElement shots = shotsOf.apply(sc, num(e.getAsJsonObject(), "number"));
                    if (par(e.getAsJsonObject(), course) > 3 && shots != null && !shots.getAsJsonArray().isEmpty()) {
                        JsonObject drive = shots.getAsJsonArray().get(0).getAsJsonObject();
                        if (longestShot == null || meters(drive) > meters(longestShot)) {
                            longestShot = drive;
                            longest = e.getAsJsonObject();
                        }
                    }
                }
            }
            if (n == 0) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("statsRoundType", type);
            t.addProperty("roundsPlayedCount", n);
            t.addProperty("lastPlayedTime", last);
            t.addProperty("avgScore", (float) strokes / n);
            if (greens > 0) {
                t.addProperty("avgPuttsPerHole", (float) putts / greens);
                t.addProperty("avgGir", 100f * gir / greens);
            }
            if (fwRec > 0) {
                t.addProperty("driveHitCount", fwHit);
                t.addProperty("driveMissLeftCount", fwLeft);
                t.addProperty("driveMissRightCount", fwRight);
                t.addProperty("percentFairwayHit", 100f * fwHit / fwRec);
                t.addProperty("percentFairwayLeft", 100f * fwLeft / fwRec);
                t.addProperty("percentFairwayRight", 100f * fwRight / fwRec);
            }
            if (longestShot != null) {
                JsonObject drive = new JsonObject();
                drive.addProperty("holeNumber", num(longest, "number"));
                drive.addProperty("par", par(longest, course));
                JsonArray shots = new JsonArray();
                shots.add(longestShot);
                drive.add("shots", shots);
                t.add("longestDrive", drive);
            }
            out.add(t);
        }
        return out;
    }

    /** The stats round type of a scorecard's round type: front 9, back 9, else 18 holes. */
    static String statsRoundType(JsonObject sc) {
        String roundType = GolfServer.str(sc, "roundType");
        return roundType.equals("FRONT_9") ? "FRONT_9_HOLES" : roundType.equals("BACK_9") ? "BACK_9_HOLES" : "ALL_18_HOLES";
    }

    private static double meters(JsonObject shot) {
        JsonElement m = shot.get("meters");
        return m == null || m.isJsonNull() ? 0 : m.getAsDouble();
    }

    /** Holes of a scorecard that count for a badge rule: birdies (one under par) or eagles (two or more under). */
    static int count(JsonObject sc, JsonObject course, String rule) {
        int n = 0;
        for (JsonElement e : sc.getAsJsonArray("holes")) {
            JsonObject h = e.getAsJsonObject();
            long diff = num(h, "strokes") - par(h, course);
            if (num(h, "strokes") > 0 && (rule.equals("birdies") ? diff == -1 : rule.equals("eagles") && diff <= -2)) {
                n++;
            }
        }
        return n;
    }

    /**
     * PlayerStatsDTO from the finished rounds that count for stats, with strokes gained against the shipped baseline
     * (strokes-gained.json) once the rounds keep putts or shots, and the player's rankings among the other golfers (their
     * standings by profile id) and the connections among them.
     */
    static JsonObject playerStats(List<JsonObject> cards, GolfServer server, JsonObject baseline,
            BiFunction<JsonObject, Long, JsonElement> shotsOf, Map<Long, double[]> others, Set<Long> connections) {
        List<JsonObject> rounds = counted(cards);
        long fwHit = 0, fwLeft = 0, fwRight = 0, fwRec = 0, gir = 0, greens = 0, putts = 0, penalties = 0;
        List<double[]> gains = new ArrayList<>();
        double[] total = new double[12];
        long overPar = 0, holes = 0;
        for (JsonObject sc : rounds) {
            JsonObject course = server.course(num(sc, "courseGlobalId"));
            JsonObject st = roundStats(sc, course, 1, 99);
            double[] g = gained(sc, course, shotsOf, baseline);
            gains.add(g);
            for (int i = 0; i < total.length; i++) {
                total[i] += g[i];
            }
            overPar += num(sc, "score");
            holes += num(sc, "holesCompleted");
            fwHit += num(st, "fairwaysHit");
            fwLeft += num(st, "fairwaysLeft");
            fwRight += num(st, "fairwaysRight");
            fwRec += num(st, "fairwaysRecorded");
            gir += num(st, "greensInRegulation");
            greens += num(st, "greensRecorded");
            putts += num(st, "putts");
            for (JsonElement h : sc.getAsJsonArray("holes")) {
                penalties += num(h.getAsJsonObject(), "penalties");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("numRounds", rounds.size());
        o.add("nineHoleRoundSummary", summary(rounds, 9));
        o.add("eighteenHoleRoundSummary", summary(rounds, 18));
        JsonObject rs = new JsonObject();
        if (fwRec > 0) {
            rs.addProperty("percentFairwayHit", 100f * fwHit / fwRec);
            rs.addProperty("percentFairwayLeft", 100f * fwLeft / fwRec);
            rs.addProperty("percentFairwayRight", 100f * fwRight / fwRec);
        }
        if (greens > 0) {
            rs.addProperty("percentGir", 100f * gir / greens);
            rs.addProperty("puttsPerHole", (float) putts / greens);
        }
        o.add("roundStat", rs);
        if (!rounds.isEmpty()) {
            o.addProperty("penaltiesPerRound", (float) penalties / rounds.size());
        }
        Double index = index(rounds);
        if (index != null) {
            o.addProperty("handicap", index);
        }
        if (total[SHOT_HOLES] + total[PUTT_HOLES] > 0) {
            // golfers of a similar handicap: the player's index, else the player's strokes over par a round
            o.add("strokesGainedRatings", ratings(gains, total, handicap(index, overPar, holes), baseline));
        }
        if (total[SHOT_HOLES] > 0) {
            o.addProperty("recoveriesPerRound", (float) (total[RECOVERIES] * 18 / total[SHOT_HOLES]));
            o.addProperty("bunkersPerRound", (float) (total[BUNKERS] * 18 / total[SHOT_HOLES]));
            JsonObject lost = new JsonObject();
            lost.addProperty("recoveryStrokes", (float) Math.max(0, -total[RECOVERY] * 18 / total[SHOT_HOLES]));
            lost.addProperty("bunkerStrokes", (float) Math.max(0, -total[BUNKER] * 18 / total[SHOT_HOLES]));
            o.add("problemShotInsight", lost);
        }
        rankings(o, standing(total, index, overPar, holes), others, connections);
        return o;
    }

    /** The finished rounds that count for stats. */
    private static List<JsonObject> counted(List<JsonObject> cards) {
        List<JsonObject> rounds = new ArrayList<>();
        for (JsonObject sc : cards) {
            if (!bool(sc, "excludeFromStats") && !bool(sc, "inProgress") && num(sc, "holesCompleted") > 0) {
                rounds.add(sc);
            }
        }
        return rounds;
    }

    /**
     * What a golfer is ranked by, from the finished rounds that count for stats (latest first): strokes gained per 18
     * holes in drives, approach shots, chips and putts and the average drive in meters, in the order of RANKED (NaN
     * where no round measures it); last, the handicap golfers are grouped by (the handicap index, else strokes over
     * par a round, as in playerStats; NaN with no round).
     */
    static double[] standing(List<JsonObject> cards, GolfServer server, JsonObject baseline,
            BiFunction<JsonObject, Long, JsonElement> shotsOf) {
        List<JsonObject> rounds = counted(cards);
        double[] t = new double[12];
        long overPar = 0, holes = 0;
        for (JsonObject sc : rounds) {
            double[] g = gained(sc, server.course(num(sc, "courseGlobalId")), shotsOf, baseline);
            for (int i = 0; i < t.length; i++) {
                t[i] += g[i];
            }
            overPar += num(sc, "score");
            holes += num(sc, "holesCompleted");
        }
        return standing(t, index(rounds), overPar, holes);
    }

    /** The standing from the rounds' summed strokes gained (see gained), handicap index, strokes over par and holes. */
    private static double[] standing(double[] t, Double index, long overPar, long holes) {
        double shots = t[SHOT_HOLES] > 0 ? 18 / t[SHOT_HOLES] : Double.NaN;
        return new double[] {t[DRIVE] * shots, t[DRIVES] > 0 ? t[DRIVE_METERS] / t[DRIVES] : Double.NaN,
                t[APPROACH] * shots, t[CHIP] * shots, t[PUTT_HOLES] > 0 ? t[PUTT] * 18 / t[PUTT_HOLES] : Double.NaN,
                handicap(index, overPar, holes)};
    }

    /** The handicap golfers are grouped by: the handicap index, else strokes over par a round (NaN with no hole). */
    private static double handicap(Double index, long overPar, long holes) {
        return index != null ? index : holes > 0 ? Math.max(0, 18.0 * overPar / holes) : Double.NaN;
    }

    /**
     * The player's ClubTrackRankingsDTOs from the standings (see standing) of the player and of the other golfers by
     * their profile ids: among them all (rankingByAll) and those of a similar handicap (rankingByGroup) the player's
     * place as a percent of the golfers compared (the player counted; the best of four is at 25), among the
     * connections (rankingByConnections) the player's place (1 for the best). A measure that the player or every
     * golfer compared lacks is left out, and the app shows its placeholder.
     */
    private static void rankings(JsonObject stats, double[] mine, Map<Long, double[]> others, Set<Long> connections) {
        List<double[]> group = new ArrayList<>(), friends = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : others.entrySet()) {
            if (Math.abs(e.getValue()[RANKED.length] - mine[RANKED.length]) <= SIMILAR_HANDICAP) {
                group.add(e.getValue());
            }
            if (connections.contains(e.getKey())) {
                friends.add(e.getValue());
            }
        }
        stats.add("rankingByAll", ranking(mine, others.values(), false));
        stats.add("rankingByGroup", ranking(mine, group, false));
        stats.add("rankingByConnections", ranking(mine, friends, true));
    }

    /** The player's place among the golfers in each measure that the player and one of them at least have. */
    private static JsonObject ranking(double[] mine, Collection<double[]> others, boolean place) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < RANKED.length; i++) {
            int compared = 1, ahead = 0;
            for (double[] s : others) {
                compared += Double.isNaN(s[i]) ? 0 : 1;
                ahead += s[i] > mine[i] ? 1 : 0;
            }
            if (!Double.isNaN(mine[i]) && compared > 1) {
                o.addProperty(RANKED[i], place ? ahead + 1 : 100f * (ahead + 1) / compared);
            }
        }
        return o;
    }

    /**
     * StrokesGainedRatingsDTOs, one for each part of the game: the player's strokes gained a round (18 holes of those
     * whose shots, or for putting whose putts, were kept), those of golfers of the handicap (its share lost in the
     * part), each rated 0 to 5, and the player's trend.
     */
    private static JsonArray ratings(List<double[]> rounds, double[] total, double handicap, JsonObject baseline) {
        JsonArray out = new JsonArray();
        for (int part = 0; part < PARTS.length; part++) {
            double share = baseline.getAsJsonObject("handicapShares").get(PARTS[part]).getAsDouble();
            double zero = share * baseline.get("ratingZeroHandicap").getAsDouble();
            JsonObject r = new JsonObject();
            r.addProperty("statShotType", PARTS[part]);
            r.addProperty("groupStrokesGained", (float) (-handicap * share));
            r.addProperty("groupRating", rating(-handicap * share, zero));
            int holes = part == PUTT ? PUTT_HOLES : SHOT_HOLES;
            if (total[holes] > 0) {
                double perRound = total[part] * 18 / total[holes];
                r.addProperty("playerStrokesGained", (float) perRound);
                r.addProperty("playerRating", rating(perRound, zero));
                r.addProperty("trend", trend(rounds, part, holes, baseline.get("trendStrokesPerHole").getAsDouble()));
            }
            out.add(r);
        }
        return out;
    }

    /** 5 for strokes gained of 0 or more (scratch), down to 0 for a loss of zero strokes a round or more. */
    private static float rating(double gained, double zero) {
        return (float) Math.max(0, Math.min(5, 5 * (1 + gained / zero)));
    }

    /**
     * UP (better), DOWN or EVEN: strokes gained a hole in the latest half of the rounds that measure the part against
     * the earlier half (the rounds come latest first); null under four such rounds.
     */
    private static String trend(List<double[]> rounds, int part, int holes, double least) {
        List<Double> perHole = new ArrayList<>();
        for (double[] g : rounds) {
            if (g[holes] > 0) {
                perHole.add(g[part] / g[holes]);
            }
        }
        int half = perHole.size() / 2;
        if (half < 2) {
            return null;
        }
        double change = perHole.subList(0, half).stream().mapToDouble(d -> d).average().orElse(0)
                - perHole.subList(perHole.size() - half, perHole.size()).stream().mapToDouble(d -> d).average().orElse(0);
        return change >= least ? "UP" : change <= -least ? "DOWN" : "EVEN";
    }

    /**
     * A round's strokes gained in each part of the game against the baseline, with its holes whose shots were kept,
     * holes with putts, recovery and bunker shots, and the drives' meters and count (slots SHOT_HOLES, PUTT_HOLES,
     * RECOVERIES, BUNKERS, DRIVE_METERS, DRIVES). Putting:
     * a hole's putts against the baseline's first putt. Each kept shot before the green, walked from the tee at the
     * hole's length, each shot's meters nearer (or past): the strokes from where it started less those from where it
     * ended, less one; the tee shot of a hole over par 3 is a drive, a shot from a bunker a bunker shot, from a waste
     * area a recovery, from chipMeters or nearer a chip, else an approach. A shot ends where its end lie says, else
     * on the green once it is the hole's last before the putts, else on the fairway (after a drive that missed it, in
     * the rough). The strokes after the last kept shot, up to the green, count as one stretch from where it ended.
     */
    static double[] gained(JsonObject sc, JsonObject course, BiFunction<JsonObject, Long, JsonElement> shotsOf,
            JsonObject baseline) {
        double[] g = new double[12];
        double onGreen = expected(baseline, "Green", baseline.get("firstPuttMeters").getAsDouble());
        JsonArray lengths = course == null ? new JsonArray() : course.getAsJsonArray("distances");
        for (JsonElement e : sc.getAsJsonArray("holes")) {
            JsonObject h = e.getAsJsonObject();
            long n = num(h, "number"), strokes = num(h, "strokes");
            boolean putted = h.has("putts") && !h.get("putts").isJsonNull();
            long toGreen = putted ? strokes - num(h, "putts") : -1;
            if (strokes <= 0) {
                continue;
            }
            if (putted) {
                g[PUTT] += onGreen - num(h, "putts");
                g[PUTT_HOLES]++;
            }
            JsonElement kept = shotsOf.apply(sc, n);
            if (kept == null || kept.getAsJsonArray().isEmpty() || n < 1 || n > lengths.size()) {
                continue;
            }
            g[SHOT_HOLES]++;
            String lie = "TeeBox", fairway = GolfServer.str(h, "fairwayShotOutcome");
            double left = lengths.get((int) n - 1).getAsDouble();
            int played = 0;
            for (JsonElement s : kept.getAsJsonArray()) {
                JsonObject shot = s.getAsJsonObject();
                lie = lie(shot.get("startLoc"), lie, baseline);
                if (lie.equals("Green") || GolfServer.str(shot, "shotType").equals("PUTT") || !shot.has("meters")) {
                    break;
                }
                int part = played == 0 && par(h, course) > 3 ? DRIVE : part(lie, left, baseline);
                g[DRIVE_METERS] += part == DRIVE ? shot.get("meters").getAsDouble() : 0;
                g[DRIVES] += part == DRIVE ? 1 : 0;
                double from = expected(baseline, lie, left);
                left = Math.abs(left - shot.get("meters").getAsDouble());
                lie = ++played == toGreen ? "Green" : lie(shot.get("endLoc"),
                        part == DRIVE && (fairway.equals("LEFT") || fairway.equals("RIGHT")) ? "Rough" : "Fairway", baseline);
                g[part] += from - (lie.equals("Green") ? onGreen : expected(baseline, lie, left)) - 1;
                g[RECOVERIES] += part == RECOVERY ? 1 : 0;
                g[BUNKERS] += part == BUNKER ? 1 : 0;
            }
            if (played > 0 && toGreen > played && !lie.equals("Green")) {
                g[part(lie, left, baseline)] += expected(baseline, lie, left) - onGreen - (toGreen - played);
            }
        }
        return g;
    }

    /** The part of the game of a shot (not a drive) from the lie at the distance. */
    private static int part(String lie, double left, JsonObject baseline) {
        return lie.equals("Bunker") ? BUNKER : lie.equals("Waste") ? RECOVERY
                : left <= baseline.get("chipMeters").getAsDouble() ? CHIP : APPROACH;
    }

    /** The lie that a shot's location names, where the baseline has it, else the given one. */
    private static String lie(JsonElement location, String otherwise, JsonObject baseline) {
        String lie = location != null && location.isJsonObject() ? GolfServer.str(location.getAsJsonObject(), "lie") : "";
        return baseline.getAsJsonObject("expectedStrokes").has(lie) ? lie : otherwise;
    }

    /** The baseline's strokes to hole out from the lie at the distance, read between its points, held at either end. */
    static double expected(JsonObject baseline, String lie, double meters) {
        JsonArray points = baseline.getAsJsonObject("expectedStrokes").getAsJsonArray(lie);
        JsonArray a = points.get(0).getAsJsonArray();
        if (meters <= a.get(0).getAsDouble()) {
            return a.get(1).getAsDouble();
        }
        for (JsonElement e : points) {
            JsonArray b = e.getAsJsonArray();
            if (meters <= b.get(0).getAsDouble()) {
                return a.get(1).getAsDouble() + (b.get(1).getAsDouble() - a.get(1).getAsDouble())
                        * (meters - a.get(0).getAsDouble()) / (b.get(0).getAsDouble() - a.get(0).getAsDouble());
            }
            a = b;
        }
        return a.get(1).getAsDouble();
    }

    /** RoundSummaryDTO of the rounds of that many holes: their count, best and average score to par. */
    private static JsonObject summary(List<JsonObject> rounds, int holes) {
        int n = 0;
        long best = Long.MAX_VALUE, total = 0;
        for (JsonObject sc : rounds) {
            if (num(sc, "holesCompleted") == holes) {
                n++;
                total += num(sc, "score");
                best = Math.min(best, num(sc, "score"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("numRounds", n);
        if (n > 0) {
            o.addProperty("bestScore", best);
            o.addProperty("averageScore", Math.round((double) total / n));
        }
        return o;
    }

    /** The handicap index of the rounds (latest first), from the differentials of their 18-hole rounds on rated tees. */
    private static Double index(List<JsonObject> rounds) {
        List<Double> differentials = new ArrayList<>();
        for (JsonObject sc : rounds) {
            if (num(sc, "holesCompleted") == 18 && num(sc, "teeBoxSlope") > 0 && sc.has("teeBoxRating")
                    && differentials.size() < 20) {
                differentials.add((num(sc, "strokes") - sc.get("teeBoxRating").getAsDouble()) * 113 / num(sc, "teeBoxSlope"));
            }
        }
        return handicapIndex(differentials);
    }

    /**
     * Handicap index from the latest (at most 20) 18-hole differentials: the mean of the lowest few, as many as
     * the count allows (1 of 3 to 5, 2 of 6 to 8, ... 8 of 20), with the small-count adjustments; none under 3.
     */
    static Double handicapIndex(List<Double> differentials) {
        int n = differentials.size();
        if (n < 3) {
            return null;
        }
        int[] use = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 6, 6, 7, 8};
        double[] adjust = {0, 0, 0, -2, -1, 0, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        List<Double> sorted = new ArrayList<>(differentials);
        sorted.sort(Double::compare);
        double sum = 0;
        for (int i = 0; i < use[n]; i++) {
            sum += sorted.get(i);
        }
        return Math.round((sum / use[n] + adjust[n]) * 10) / 10.0;
    }
}
