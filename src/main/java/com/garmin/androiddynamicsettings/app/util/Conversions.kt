/*
 * Static helpers that parse setting strings into numbers and booleans and convert grams,
 * centimetres and a speed into display units. The parsers log a failure and return a fixed
 * fallback instead of throwing: -1, null, false or the input itself. The two shared DecimalFormat
 * instances drop trailing zeros, so 70.0 formats as "70".
 */
package com.garmin.androiddynamicsettings.app.util

import android.content.Context
import com.garmin.android.apps.golf.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

class Conversions(){

    companion object {
        private val log = LogUtil("Conversions", "")
        /**
         * "#.#" keeps at most one decimal and omits a zero one: 154.3234 gives "154.3".
         */
        val oneDecimalFormat = DecimalFormat("#.#");    //format to 1 decimal place
        val twoDecimalFormat = DecimalFormat("#.##");   //format to 2 decimal place

        // Converts the given value to a Long.
        // Returns -1 if the value cannot be parsed.
        fun parseLongOrMinusOne(value: String): Long {
            // Parsing through Double accepts decimal text and truncates toward zero: "12.9" gives
            // 12.
            return try {
                value.toDouble().toLong()
            } catch (e: NumberFormatException) {
                log.logException(value.plus(" cannot be converted to Long"), null)
                return -1L
            }
        }

        //
        // Converts the given value to its formatted String representation.
        //
        // If the given string is NULL, an empty string is returned.
        //
        fun formatDecimal(value: String?, decimalFormat: DecimalFormat): String {
            // Whole numbers lose their fraction: "72.0" gives "72", while "72.46" with
            // oneDecimalFormat gives "72.5". Text that is not a number is logged and returned
            // unchanged, and null gives "".
            if (value != null) {
                try {
                    val doubleValue = value.toDouble()
                    val integerPart = value.toDouble().toInt()
                    val decimalPart = doubleValue - integerPart
                    if (decimalPart != 0.0) {
                        return decimalFormat.format(doubleValue)
                    }
                    return integerPart.toString()
                } catch (e: NumberFormatException) {
                    log.logException(value.plus(" is not a number"), null)
                }
                return value
            } else {
                return ""
            }
        }

        //
        // Converts the given double representing centimeters to its height in feet and inches
        //
        data class Height(val feet: Int, val inches: Int)

        /**
         * Rounds to whole inches first, then splits by 12: 180 cm is 70.87 in, rounded to 71,
         * giving 5 ft 11 in.
         */
        fun toHeight(heightCm: Double): Height {
            val heightIn = (heightCm / 2.54).roundToInt()
            val feet = (heightIn / 12)
            val inches = heightIn - (feet * 12)

            return Height(feet, inches)
        }

        fun toFeetString(heightCm: Double): String {
            return toHeight(heightCm).feet.toString()
        }

        fun toFeetAndInchesString(heightCm: Double, context: Context): String {
            val height = toHeight(heightCm)
            val feet = height.feet
            val footStr = context.getString(R.string.lbl_foot)
            val inch = height.inches
            val inchStr = context.getString(R.string.lbl_inch)

            return "$feet $footStr $inch $inchStr"

        }

        fun toInchesString(heightCm: Double): String {
            return toHeight(heightCm).inches.toString()
        }

        //Returns NULL when it cannot convert the given value
        fun toMinutesAndSeconds(speedCmPerSec: Double?): Pair<Int, Int>? {
            if (speedCmPerSec == null || speedCmPerSec.isNaN()) {
                return null
            }

            // Computes 100 / (speed / 1000), rounds it to an integer and splits it by 60: a speed
            // of 1000 gives 100, so 1 and 40. A zero speed makes the quotient infinite, which
            // roundToInt turns into Int.MAX_VALUE.
            val minPer100Meters = (100.0 / (speedCmPerSec / 1000.0)).roundToInt()
            //Extract minutes and seconds
            val mins = minPer100Meters / 60
            val secs = minPer100Meters % 60
            return Pair(mins, secs)
        }

        fun toPoundsString(weightG: Double): String {
            // 70000 g gives 70 × 2.20462 = 154.3234, formatted as "154.3".
            return oneDecimalFormat.format(weightG / 1000.0 * 2.20462)
        }

        fun parseBooleanSafe(value: String?): Boolean {

            if (value != null) {
                try {
                    // toBoolean is true only for "true" in any letter case; every other string
                    // gives false, and so does null.
                    return value.toBoolean()
                } catch (e: ClassCastException) {
                    log.logException(value.plus(" cannot be boolean"), null)
                }
            }
            return false
        }

        fun parseDoubleOrNull(value: String?): Double? {

            if (value != null) {
                try {
                    // Returns null for null input and for non-numeric input, logging only the
                    // latter.
                    return value.toDouble()
                } catch (e: NumberFormatException) {
                    log.logException("Number format exception $value", null)
                }
            }
            return null
        }

        fun parseIntOrMinusOne(value: String?): Int {

            if (value != null) {
                try {
                    // Empty text skips parsing and falls through to -1; "7.8" gives 7.
                    value?.takeIf { value.length > 0 }?.toDouble()?.let {return it.toInt()}
                } catch (e: NumberFormatException) {
                    log.logException("Number format exception $value", null)
                }
            }
            return -1
        }
        /**
         * Numbers come back without a fraction, so "12.7" gives "12". Text that is not a number,
         * or any other exception, returns s unchanged, and null gives null.
         */
        fun toNumberString(s: String?): String? {
            if(s == null) return null
            return  try {
                s.toDouble().toInt().toString()
            }catch (ignore: NumberFormatException) {
                try {
                    s.toDouble().toString()
                }catch (ignore: NumberFormatException) {
                    s
                }
            }catch (e:Exception)
            {
                s
            }
        }
    }
}
