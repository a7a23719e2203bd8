package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * Part of the stand-in back end (see GolfServer): weather at the shipped course nearest to the asked place, from
 * that course's observation and daily forecast in courses.json, in the units the request names; hourly values
 * are drawn between the day's low (05:00 local) and high (15:00 local).
 */
final class Weather {

    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW",
            "W", "WNW", "NW", "NNW"};

    private Weather() {
    }

    static GolfServer.Reply current(JsonObject course, Map<String, String> q) {
        JsonObject w = course.getAsJsonObject("weather");
        double t = w.get("tempC").getAsDouble(), kph = w.get("windKph").getAsDouble();
        String tu = q.getOrDefault("tempUnit", "CELSIUS"), su = q.getOrDefault("speedUnit", "KILOMETERS_PER_HOUR");
        JsonObject o = new JsonObject();
        o.addProperty("epochSeconds", Instant.now().getEpochSecond());
        o.add("temperature", temp(t, tu));
        o.add("description", w.get("description"));
        o.add("icon", w.get("icon"));
        // wind chill (below 10 C with wind over 4.8 km/h), else the air temperature
        double chill = t <= 10 && kph > 4.8
                ? 13.12 + 0.6215 * t - 11.37 * Math.pow(kph, 0.16) + 0.3965 * t * Math.pow(kph, 0.16) : t;
        o.add("feelsLikeTemperature", temp(chill, tu));
        o.add("windChill", temp(chill, tu));
        o.add("realFeel", temp(chill, tu));
        o.add("dewPoint", temp(w.get("dewPointC").getAsDouble(), tu));
        o.addProperty("relativeHumidity", Math.round(w.get("humidity").getAsDouble() * 100));
        o.add("wind", wind(kph, w.get("windDir").getAsInt(), su));
        o.add("locationName", course.get("City"));
        return GolfServer.Reply.json(o);
    }

    static GolfServer.Reply days(JsonObject course, Map<String, String> q) {
        JsonArray days = course.getAsJsonObject("weather").getAsJsonArray("days");
        int n = Math.min(days.size(), Integer.parseInt(q.getOrDefault("duration", String.valueOf(days.size()))));
        String tu = q.getOrDefault("tempUnit", "CELSIUS");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject d = days.get(i).getAsJsonObject(), o = new JsonObject();
            o.addProperty("dayOfWeek", today.plusDays(i).getDayOfWeek().getValue() % 7 + 1); // Sunday 1
            o.add("description", d.get("description"));
            o.add("summary", d.get("description"));
            o.add("precipProb", d.get("precipProb"));
            o.add("icon", d.get("icon"));
            o.add("high", temp(d.get("high").getAsDouble(), tu));
            o.add("low", temp(d.get("low").getAsDouble(), tu));
            out.add(o);
        }
        return GolfServer.Reply.json(out);
    }

    static GolfServer.Reply hours(JsonObject course, Map<String, String> q) {
        JsonObject w = course.getAsJsonObject("weather");
        JsonArray days = w.getAsJsonArray("days");
        int n = Integer.parseInt(q.getOrDefault("duration", "12"));
        String tu = q.getOrDefault("tempUnit", "CELSIUS"), su = q.getOrDefault("speedUnit", "KILOMETERS_PER_HOUR");
        double offsetHours = course.get("lon").getAsDouble() / 15;
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonArray out = new JsonArray();
        for (int i = 1; i <= n; i++) {
            Instant at = hour.plus(i, ChronoUnit.HOURS);
            double local = ((at.getEpochSecond() / 3600.0 + offsetHours) % 24 + 24) % 24;
            int day = (int) Math.min(days.size() - 1, ChronoUnit.DAYS.between(today, LocalDate.ofInstant(at, ZoneOffset.UTC)));
            JsonObject d = days.get(day).getAsJsonObject(), o = new JsonObject();
            double lo = d.get("low").getAsDouble(), hi = d.get("high").getAsDouble();
            double phase = local >= 5 && local <= 15 ? (local - 5) / 10 : 1 - ((local + 24 - 15) % 24) / 14;
            o.addProperty("epochSeconds", at.getEpochSecond());
            o.add("description", d.get("description"));
            o.add("icon", d.get("icon"));
            o.add("temp", temp(lo + (hi - lo) * (1 - Math.cos(Math.PI * phase)) / 2, tu));
            o.add("precipProb", d.get("precipProb"));
            o.add("wind", wind(w.get("windKph").getAsDouble(), w.get("windDir").getAsInt(), su));
            o.add("dewPoint", temp(w.get("dewPointC").getAsDouble(), tu));
            o.addProperty("relativeHumidity", Math.round(w.get("humidity").getAsDouble() * 100));
            out.add(o);
        }
        return GolfServer.Reply.json(out);
    }

    static GolfServer.Reply alerts(JsonObject course) {
        long start = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        JsonArray out = new JsonArray();
        for (JsonElement e : course.getAsJsonObject("weather").getAsJsonArray("alerts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("epochIssuedTime", start);
            a.addProperty("epochExpireTime", start + a.remove("validHours").getAsLong() * 3600);
            out.add(a);
        }
        return GolfServer.Reply.json(out);
    }

    private static JsonObject temp(double celsius, String unit) {
        JsonObject o = new JsonObject();
        double v = switch (unit) {
            case "FAHRENHEIT" -> celsius * 9 / 5 + 32;
            case "KELVIN" -> celsius + 273.15;
            default -> celsius;
        };
        o.addProperty("value", Math.round(v * 10) / 10.0);
        o.addProperty("units", unit);
        return o;
    }

    private static JsonObject wind(double kph, int direction, String unit) {
        double v = switch (unit) {
            case "MILES_PER_HOUR" -> kph / 1.609344;
            case "METERS_PER_SECOND" -> kph / 3.6;
            case "CENTIMETERS_PER_MILLISECOND" -> kph / 36000;
            case "KNOTS" -> kph / 1.852;
            case "FEET_PER_SECOND" -> kph / 1.09728;
            default -> kph;
        };
        JsonObject speed = new JsonObject();
        speed.addProperty("value", Math.round(v * 100) / 100.0);
        speed.addProperty("units", unit);
        JsonObject o = new JsonObject();
        o.add("speed", speed);
        o.addProperty("direction", direction);
        o.addProperty("directionString", COMPASS[(int) Math.round(direction / 22.5) % 16]);
        return o;
    }
}
