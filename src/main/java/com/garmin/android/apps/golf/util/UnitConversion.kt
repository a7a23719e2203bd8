/*
 * Converts measurements between units and turns values into localized display strings. Length
 * conversion runs through convertLength, which multiplies by Units.LengthUnit.conversionFactor,
 * and formatLength builds on it. The other formatters take a raw value plus a unit-system string
 * such as "metric" and pick string resources from the Context. Every formatter that accepts a
 * nullable Context returns an empty string when it is null. Some show a no-value resource for
 * missing values, while others dereference the value with !! and throw on null. Joda-Time patterns
 * and java.text or ICU number formats are held as fields so callers reuse one instance, and
 * formatDateTime treats shortTimeFormat specially by identity.
 */
package com.garmin.android.apps.golf.util

import android.content.Context
import android.content.res.Resources
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.DateTimeException
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * All members live on a single object, so the formatter fields below are created once when the
 * object is first used and shared by every caller.
 */
@Suppress("MemberVisibilityCanPrivate", "unused")
object UnitConversion {
    /** ICU number format of the current locale that shows whole numbers (no fraction digits). */
    val icuWholeNumberFormat: android.icu.text.NumberFormat
        get() = android.icu.text.NumberFormat.getNumberInstance(Locale.getDefault()).apply { maximumFractionDigits = 0 }

    /**
     * @return temperature in Celsius converted to Kelvin
     */
    fun celsiusToKelvin(tC: Double): Double = if (tC.isNaN()) Double.NaN else tC + 273.15

    /**
     * @return temperature in Celsius converted to Fahrenheit
     */
    fun celsiusToFahrenheit(tC: Double): Double = if (tC.isNaN()) Double.NaN else (9 * tC / 5) + 32

    /**
     * NaN and same-unit requests return the input unchanged, so same-unit calls skip the
     * multiplication and give back the exact value.
     */
    fun convertLength(length: Double, srcUnits: Units.LengthUnit, destUnits: Units.LengthUnit): Double {
        return if (length.isNaN() || srcUnits == destUnits) {
            length
        } else {
            length * Units.LengthUnit.conversionFactor(srcUnits, destUnits)
        }
    }

    /**
     * formatLength passes its meter values through here, so NaN input comes back as NaN.
     */
    fun convertFromMeters(lengthM: Double, destUnits: Units.LengthUnit): Double {
        return convertLength(lengthM, Units.LengthUnit.METER, destUnits)
    }

    /**
     * Uses the system display density rather than a Context's, and truncates toward zero: at
     * density 2.625, 10 dp gives 26.25 and then 26 px.
     */
    fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Same density without truncation, so 10 dp at density 2.625 stays 26.25 px.
     */
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * @param context for Android resources lookup
     * @param elevM in meters, to be converted to the desired display unit
     * @param elevPref desired elevation display unit
     *
     * @return the elevation for display to the user, not appropriate for further unit conversion
     */
    fun formatElevation(context: Context?, elevM: Double?, elevPref: Units.LengthUnit): String {
        // A null context returns before elevM is read; with a non-null context, a null elevM
        // throws at the !! below and a NaN makes roundToInt throw.
        if (context == null) { return "" }
        return when (elevPref) {
            // Feet and yards are converted from meters and rounded to a whole number before ICU
            // adds the locale's short unit label.
            Units.LengthUnit.FOOT -> MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT,
            ).format(
                Measure(
                    (elevM!! * Units.LengthUnit.conversionFactor(
                        Units.LengthUnit.METER,
                        Units.LengthUnit.FOOT,
                    )).roundToInt(),
                    MeasureUnit.FOOT,
                ),
            )
            // METER and every unit not named in this when show whole meters with no conversion.
            Units.LengthUnit.METER -> MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT,
            ).format(
                Measure(
                    elevM!!.roundToInt(),
                    MeasureUnit.METER,
                ),
            )
            Units.LengthUnit.YARD -> MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT,
            ).format(
                Measure(
                    (elevM!! * Units.LengthUnit.conversionFactor(
                        Units.LengthUnit.METER,
                        Units.LengthUnit.YARD,
                    )).roundToInt(),
                    MeasureUnit.YARD,
                ),
            )
            else -> MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.SHORT,
            ).format(
                Measure(
                    elevM!!.roundToInt(),
                    MeasureUnit.METER,
                ),
            )
        }
    }

    /**
     * Converts seconds from the Unix epoch to a formatted date/time string for display
     *
     * @param epochSeconds seconds from epoch
     * @return string of date/time in UTC
     */
    fun formatEpochSeconds(epochSeconds: Long): String {
        // ZonedDateTime.toString gives ISO-8601 with a Z offset, e.g. 0 gives 1970-01-01T00:00Z;
        // seconds outside the supported Instant range raise DateTimeException, and the result is
        // then an empty string.
        return try {
            ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(epochSeconds),
                ZoneOffset.UTC,
            ).toString()
        } catch (e: DateTimeException) {
            e.toString()
            ""
        }
    }

    /**
     * A null context gives an empty string and a null dateTime the no-value resource; otherwise
     * fmt prints the value, with a day prefix only for shortTimeFormat.
     */
    fun formatDateTime(
        context: Context?,
        dateTime: DateTime?,
        fmt: DateTimeFormatter,
    ): String = when {
        context == null -> ""
        dateTime == null -> context.getString(R.string.no_value)
        // Compared by reference, so only the shortTimeFormat instance reaches this branch; any
        // other formatter just prints the value.
        fmt === shortTimeFormat -> {
            val now: DateTime = DateTime.now()
            // Both sides are moved to the start of their day and compared with DateTime equality,
            // which also checks chronology and zone, so a time today in another zone gets the date
            // prefix instead of the today label.
            if (dateTime.withTimeAtStartOfDay() == now.withTimeAtStartOfDay()) {
                context.getString(R.string.lbl_today) + " @ " + fmt.print(dateTime)
            } else {
                // Other days use Joda's locale-dependent medium date style, then the same " @ "
                // separator and short time.
                DateTimeFormat.mediumDate().print(dateTime) +
                    " @ " + fmt.print(dateTime)
            }
        }
        else -> fmt.print(dateTime)
    }

    /**
     * These patterns fix the field order in every locale, while month names follow the locale in
     * effect when print runs; Joda formatters are immutable, so one instance can serve all
     * callers.
     */
    val mediumDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd, yyyy")
    val longDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy")
    val mediumDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd, yyyy @ h:mm a")

    @Suppress("unused")
    val longDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy @ hh:mm a")
    val slashDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yyyy")

    @Suppress("unused")
    val shortMonthDayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM d")
    val longMonthDayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMMM d")
    val shortSlashDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yy")

    /**
     * hh pads the 12-hour clock to two digits, as in 09:05, unlike h in mediumDateTimeFormat; HH
     * in the timestamp patterns below is the 24-hour clock.
     */
    val time12HourFormat: DateTimeFormatter = DateTimeFormat.forPattern("hh:mm a")
    /**
     * Joda's locale short time style; formatDateTime recognizes this exact instance to add a day
     * prefix.
     */
    val shortTimeFormat: DateTimeFormatter = DateTimeFormat.shortTime()
    val isoDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    @Suppress("unused")
    val shortDateFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM d, yyyy")

    @Suppress("unused")
    val shortDayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd")

    @Suppress("unused")
    val compactDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("h a z")
    val slashDateTimeFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/yy hh:mm:ss a")
    /**
     * Hyphens replace colons in the time part, and milliseconds are kept, so two stamps in the
     * same second differ unless they share the millisecond.
     */
    val fileTimestampMillisFormat: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd HH-mm-ss-SSS")
    /**
     * Fields run from year down to second with fixed widths, so these strings sort lexically in
     * time order for four-digit years.
     */
    val compactTimestampFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd_HHmmss")

    /**
     * java.text rounding is half-even, so 2.5 prints 2 and 3.5 prints 4; digits are grouped in
     * threes with the default locale's separator.
     */
    val integerFormat: DecimalFormat = DecimalFormat("#,###,###")
    /**
     * Same pattern through ICU's DecimalFormat, whose symbols also come from the default locale.
     */
    val icuIntegerFormat: android.icu.text.DecimalFormat = android.icu.text.DecimalFormat("#,###,###")
    /**
     * Always shows exactly one fraction digit: 1234.56 gives 1,234.6 in the locale's symbols, and
     * 2 gives 2.0.
     */
    val oneDecimalFormat: DecimalFormat = DecimalFormat("#,###,##0.0")

    @Suppress("unused")
    val twoDecimalFormat: DecimalFormat = DecimalFormat("#,###,##0.00")

    @Suppress("unused")
    val threeDecimalFormat: DecimalFormat = DecimalFormat("#,###,##0.000")

    /**
     * A # in the fraction drops zero digits: 2.0 gives 2, and 2.25 gives 2.2 under half-even
     * rounding.
     */
    @Suppress("unused")
    val optionalOneDecimalFormat: DecimalFormat = DecimalFormat("#,###,##0.#")

    @Suppress("unused")
    val optionalTwoDecimalFormat: DecimalFormat = DecimalFormat("#,###,##0.##")

    // Seconds from the Unix epoch to 1989-12-31T00:00:00Z
    val EPOCH_OFFSET_SECONDS: Long = 631065600L

    /**
     * length is in meters; the result is the converted number, followed by a space and the unit
     * label when showUnits is set. Without numFmt, the Double's toString is used, so 3.0 prints as
     * 3.0.
     */
    fun formatLength(
        context: Context,
        length: Double,
        destUnit: Units.LengthUnit,
        numFmt: NumberFormat?,
        showUnits: Boolean,
        missVal: String?,
    ): String {
        val sb = StringBuilder()
        // A NaN length stays NaN here, so the check below shows missVal, or an empty string when
        // missVal is null, with no unit label.
        val converted = convertFromMeters(length, destUnit)
        if (!converted.isNaN()) {
            sb.append(numFmt?.format(converted) ?: converted.toString())
            if (showUnits) {
                // The label comes from the destination unit's resource, so it matches the unit the
                // number was converted to.
                val units = context.getString(destUnit.labelResId)
                sb.append(" ")
                sb.append(units)
            }
        } else {
            sb.append(missVal ?: "")
        }
        return sb.toString()
    }

    @Suppress("unused")
    fun formatHeight(
        context: Context?,
        heightMetric: Double?,
        units: String?,
        longForm: Boolean,
    ): String = when {
        context == null -> ""
        // !(x > 0) is also true for NaN, so zero, negatives and NaN all show the no-value
        // resource.
        heightMetric == null || !(heightMetric > 0) -> context.getString(R.string.no_value)
        else -> {
            val decimalFormat: NumberFormat =
                NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat
            // Only the exact string "metric" shows centimeters; any other value, including null,
            // shows feet and inches.
            if (units == "metric") {
                // heightMetric is treated as centimeters and rounded to a whole number, e.g. 179.6
                // gives 180.
                decimalFormat.format(heightMetric.roundToInt()) +
                    " " +
                    context.resources.getString(
                        R.string.lbl_cm,
                    )
            } else {
                // Example: 181.9 cm is about 71.61 inches, giving 5 feet and 11.61, which rounds
                // to 12 inches and is carried below into 6 feet 0 inches.
                val feetInchesFloat = (heightMetric / 2.54).toFloat() // total conversion to inches
                var feet = feetInchesFloat.toInt() / 12
                // kotlin.math.round rounds halves to even, so 10.5 inches becomes 10.
                var inches: Int = round(feetInchesFloat % 12).toInt()
                if (inches == 12) {
                    feet++
                    inches = 0
                }
                // The long form separates numbers and words with spaces; the short form puts each
                // abbreviation right after its number.
                if (longForm) {
                    val feetStr = context.resources.getString(R.string.common_feet_string)
                    val inchesStr = context.resources.getString(R.string.golf_lbl_inches)
                    feet.toString() + " " + feetStr + " " + inches.toString() + " " + inchesStr
                } else {
                    feet.toString() +
                        context.resources.getString(R.string.lbl_foot) +
                        " " +
                        inches.toString() +
                        context.resources.getString(R.string.lbl_inch)
                }
            }
        }
    }

    fun formatGender(context: Context?, gender: String?): String {
        if (context == null) {
            return ""
        } else {
            // Matching is exact and case-sensitive; null, lowercase and any other value all show
            // the not-specified resource.
            return when (gender) {
                "MALE" -> context.getString(R.string.lbl_gender_male)
                "FEMALE" -> context.getString(R.string.lbl_gender_female)
                else -> context.getString(R.string.gender_not_specified)
            }
        }
    }

    /*
        @speedMpS    speed in kilometers per hour
        @windDir     wind direction as NSEW cardinal or semi-cardinals, eg, "ENE".
     */
    fun formatWind(
        context: Context?,
        speedMpS: Double?,
        windDir: String?,
        units: String?,
        longForm: Boolean,
    ): String {
        @StringRes var dirAbbr: Int?
        if (context == null) {
            return ""
        }
        // Only the sixteen compass points below are replaced by resources; any other direction
        // string is shown as given, and null becomes empty.
        var formattedDirString: String = windDir ?: ""
        when (windDir) {
            "N" -> {
                // The short form picks the abbreviation resource and the long form the full
                // wording; every point below follows the same pattern.
                dirAbbr = if (!longForm) R.string.golf_sim_north_abbreviation else R.string.golf_sim_wind_north
                formattedDirString = context.getString(dirAbbr)
            }
            "NNE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_north_north_east_abbreviation else R.string.golf_sim_wind_north_north_east
                formattedDirString = context.getString(dirAbbr)
            }
            "NE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_north_east_abbreviation else R.string.golf_sim_wind_north_east
                formattedDirString = context.getString(dirAbbr)
            }
            "ENE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_east_north_east_abbreviation else R.string.golf_sim_wind_east_north_east
                formattedDirString = context.getString(dirAbbr)
            }
            "E" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_east_abbreviation else R.string.golf_sim_wind_east
                formattedDirString = context.getString(dirAbbr)
            }
            "ESE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_east_south_east_abbreviation else R.string.golf_sim_wind_east_south_east
                formattedDirString = context.getString(dirAbbr)
            }
            "SE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_south_east_abbreviation else R.string.golf_sim_wind_south_east
                formattedDirString = context.getString(dirAbbr)
            }
            "SSE" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_south_south_east_abbreviation else R.string.golf_sim_wind_south_south_east
                formattedDirString = context.getString(dirAbbr)
            }
            "S" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_south_abbreviation else R.string.golf_sim_wind_south
                formattedDirString = context.getString(dirAbbr)
            }
            "SSW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_south_south_west_abbreviation else R.string.golf_sim_wind_south_south_west
                formattedDirString = context.getString(dirAbbr)
            }
            "SW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_south_west_abbreviation else R.string.golf_sim_wind_south_west
                formattedDirString = context.getString(dirAbbr)
            }
            "WSW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_west_south_west_abbreviation else R.string.golf_sim_wind_west_south_west
                formattedDirString = context.getString(dirAbbr)
            }
            "W" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_west_abbreviation else R.string.golf_sim_wind_west
                formattedDirString = context.getString(dirAbbr)
            }
            "WNW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_west_north_west_abbreviation else R.string.golf_sim_wind_west_north_west
                formattedDirString = context.getString(dirAbbr)
            }
            "NW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_north_west_abbreviation else R.string.golf_sim_wind_north_west
                formattedDirString = context.getString(dirAbbr)
            }
            "NNW" -> {
                dirAbbr = if (!longForm) R.string.golf_sim_north_north_west_abbreviation else R.string.golf_sim_wind_north_north_west
                formattedDirString = context.getString(dirAbbr)
            }
        }
        // Only "metric" shows the speed as given in km/h; anything else, null included, converts
        // with the km/h to mph factor. speedMpS must be non-null, and roundToInt throws on NaN.
        return if (units == "metric") {
            // kph
            if (longForm) {
                (speedMpS!!.roundToInt()).toString() +
                    " " +
                    context.getString(R.string.common_kph_string) +
                    " " +
                    formattedDirString
            } else {
                (speedMpS!!.roundToInt()).toString() +
                    " " +
                    context.getString(R.string.kph) +
                    " " +
                    formattedDirString
            }
        } else {
            // mph
            val speedMph: Double = speedMpS!! * Units.SpeedUnit.conversionFactor(
                Units.SpeedUnit.KMPH,
                Units.SpeedUnit.MIPH,
            )
            // Both forms join the rounded speed, the unit label and the direction with single
            // spaces.
            if (longForm) {
                speedMph.roundToInt().toString() +
                    " " +
                    context.getString(R.string.common_mph_string) +
                    " " +
                    formattedDirString
            } else {
                speedMph.roundToInt().toString() +
                    " " +
                    context.getString(R.string.mph) +
                    " " +
                    formattedDirString
            }
        }
    }

    /**
     * distM is read as feet: the whole part is the feet count, and the fraction times 12,
     * truncated, gives the inches. For example 3.75 gives 3 feet 9 inches, while 3.04 gives about
     * 0.48 inches, which truncates to 0.
     */
    fun formatFeetInches(context: Context?, distM: Float?, longForm: Boolean): String {
        val feetStr: String
        val inchesStr: String
        if (context == null) {
            return ""
        }
        if (longForm) {
            feetStr = context.getString(R.string.common_feet_string)
            inchesStr = context.getString(R.string.golf_lbl_inches)
        } else {
            feetStr = context.getString(R.string.lbl_foot)
            inchesStr = context.getString(R.string.lbl_inch)
        }
        // Floor rather than truncation keeps the inch part non-negative for negative input: -0.5
        // gives -1 feet 6 inches. A null distM throws at the !!.
        val foot = Math.floor(distM!!.toDouble()).toInt()
        val inch = ((distM - foot) * 12.0).toInt()
        // Zero inches are left out of the string instead of shown as 0.
        return if (inch > 0) {
            foot.toString() + " " + feetStr + " " + inch.toString() + " " + inchesStr
        } else {
            foot.toString() + " " + feetStr
        }
    }

    /**
     * @param weightGrams The mass in grams
     * @param units to convert to if imperial; "metric" means convert to kilograms, otherwise pounds
     */
    fun formatWeight(context: Context?, weightGrams: Double?, units: String?): String {
        if (context == null) {
            return ""
        } else if (weightGrams == null || weightGrams.isNaN() || weightGrams <= 0.0) {
            return context.getString(R.string.no_value)
        } else {
            // For example 75000 g is 75.0 kg, or 75 × 2.20462 = 165.3465 lbs, printed as 165.3
            // through oneDecimalFormat.
            val weightKg = weightGrams / 1000.0
            return if (weightKg > 0) {
                // Only the exact string "metric" gives kilograms; every other value, null
                // included, gives pounds.
                if (units == "metric") {
                    oneDecimalFormat.format(weightKg) + " " +
                        context.resources.getString(
                            R.string.lbl_kg,
                        )
                } else {
                    oneDecimalFormat.format(weightKg * 2.20462) + " " +
                        context.resources.getString(
                            R.string.lbl_lbs,
                        )
                }
            } else {
                context.getString(R.string.no_value)
            }
        }
    }

    /**
     * @param tempC The temperature in degrees Celsius
     * @param units to convert to if F; "metric" or "statute_uk" means Celsius
     * @param longForm flag for longer strings
     */
    fun formatTemperature(context: Context?, tempC: Double?, units: String?, longForm: Boolean): String {
        if (context == null) {
            return ""
        } else {
            // metric and statute_uk show Celsius and statute_us Fahrenheit; any other value, null
            // included, shows a no-data resource without reading tempC.
            return when (units) {
                "metric", "statute_uk" -> {
                    if (longForm) {
                        // tempC must be non-null in both scale branches; roundToInt rounds halves
                        // up, so 21.5 gives 22, and throws on NaN.
                        context.getString(R.string.temperature_celsius_readout, tempC!!.roundToInt().toString())
                    } else {
                        tempC!!.roundToInt().toString() + "\u00b0C"
                    }
                }
                "statute_us" -> {
                    // Example: 21.6 °C gives 9 × 21.6 / 5 + 32 = 70.88 °F, shown as 71°F in the
                    // short form.
                    val tempF: Double = celsiusToFahrenheit(tempC!!)
                    if (longForm) {
                        context.getString(R.string.temperature_fahrenheit_readout, tempF.roundToInt().toString())
                    } else {
                        tempF.roundToInt().toString() + "\u00b0F"
                    }
                }
                else -> {
                    // The long form uses the no-data label and the short form the no-value label.
                    if (longForm) {
                        context.getString(R.string.golf_lbl_no_data)
                    } else {
                        context.getString(R.string.no_value)
                    }
                }
            }
        }
    }

    /**
     * Rounds a double to a specified number of decimal places.
     *
     * @param value The double to be rounded.
     * @param decimals The number of decimal places to round to. Must be non-negative.
     * @return The rounded double value.
     * @throws IllegalArgumentException if decimals is negative.
     */
    fun Double.roundToDecimals(decimals: Int): Double {
        require(decimals >= 0)

        // The power of ten is held as a Long so the scale is a whole number, e.g. 100 for 2
        // decimals.
        val factor = 10.0.pow(decimals).toLong()
        // roundToLong throws on NaN and clamps beyond the Long range. For example, 1.23456 with 2
        // decimals gives 123.456, then 123, then 1.23. 3.0e7 with 2 decimals gives 3.0e9, which
        // fits in a Long and comes out as 3.0e7.
        return (this * factor).roundToLong() / factor.toDouble()
    }
}
