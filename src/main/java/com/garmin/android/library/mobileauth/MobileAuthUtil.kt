package com.garmin.android.library.mobileauth

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.TypedValue

import androidx.core.os.LocaleListCompat

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.biz.MobileAuthSharedPrefsMgr
import com.garmin.android.library.mobileauth.exception.CredentialExchangesExhaustedException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment

import io.reactivex.exceptions.CompositeException

import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.math.min
import kotlin.math.roundToInt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Contains general-purpose utilities for use throughout the mobile auth classes.
 */
object MobileAuthUtil {

    /**
     * Converts the specified image to a circular bitmap. The image is cropped from the center outward based on size.
     * An outer stroke is added to prevent the image from blending into the background of the caller.
     *
     * @param context Application [Context]
     * @param source  Bitmap image to be converted to a circular image
     * @return the converted [Bitmap], or `null` if the source is already recycled
     */
    @Suppress("DEPRECATION")
    fun toCircularBitmap(context: Context, source: Bitmap): Bitmap? {
        // A recycled bitmap can no longer be read, so null is returned instead of drawing.
        if (source.isRecycled) {
            return null
        }

        // Stroke width
        val strokePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            context.resources.displayMetrics
        ).roundToInt()
        // The result is a square whose side is the shorter edge, e.g. 400x300 gives 300x300,
        // cropped around the centre.
        val targetSize = min(source.width, source.height)

        // The source always ends up recycled: here when a new thumbnail came back, otherwise
        // through output.recycle() below. Callers must not reuse the source after this call.
        val sourceConfig = source.config
        val output = ThumbnailUtils.extractThumbnail(source, targetSize, targetSize).also {
            if (it != source) {
                source.recycle()
            }
        }

        val image = Bitmap.createBitmap(targetSize, targetSize, sourceConfig ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)

        val photoPaint = Paint().apply {
            // The shader maps output from the origin, and output has the target size, so the
            // circle shows the cropped image unscaled.
            shader = BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        canvas.drawCircle(
            targetSize / 2f,
            targetSize / 2f,
            targetSize / 2f,
            photoPaint
        )

        // Look up the theme by name in the host package, falling back to the bundled resource
        val themeId = context.resources.getIdentifier("ssoTheme", "string", context.packageName)
        // getIdentifier returns 0 when the host package defines no such string; the bundled
        // resource is used then.
        val theme = if (themeId == 0) {
            context.resources.getString(R.string.ssoTheme)
        } else {
            context.resources.getString(themeId)
        }

        val strokePaint = Paint().apply {
            // Only the exact, case-sensitive value "DARK" gives a white stroke; any other theme
            // gives black.
            color = if (theme == "DARK") Color.WHITE else Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = strokePx.toFloat()
            isAntiAlias = true
            alpha = 255
        }
        // A stroke is centred on its path, so the radius is reduced by half the stroke to keep it
        // inside the bitmap, e.g. size 300 with a 6px stroke gives radius 147, outer edge at 150.
        canvas.drawCircle(
            targetSize / 2f,
            targetSize / 2f,
            (targetSize / 2f) - (strokePx / 2f),
            strokePaint
        )
        // The shader has finished drawing, so the cropped bitmap is released; image does not
        // depend on it.
        output.recycle()
        return image
    }

    /**
     * Convenience wrapper for returning the UTC calendar instance.
     *
     * @return the current calendar according to the `UTC` time zone
     */
    fun getUtcCalendar(): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    /**
     * Returns the underlying [CredentialExchangesExhaustedException] for the specified exception.
     * The exception may be the actual [CredentialExchangesExhaustedException] itself, or a wrapper around it,
     * in which case a copy without the original stacktrace is returned.
     *
     * @param t The Throwable to test for an exhausted credential exchanges cause
     * @return the found exception, or `null` if no such cause was found
     */
    fun findCredentialExchangesExhaustedException(t: Throwable): CredentialExchangesExhaustedException? = when {
        // A direct match is returned as is, with its stack trace; only one level of cause is
        // examined.
        t is CredentialExchangesExhaustedException -> t
        t.cause is CredentialExchangesExhaustedException -> (t.cause as CredentialExchangesExhaustedException).let { ce ->
            CredentialExchangesExhaustedException(ce.customerGUID)
        }
        // Only the direct members of a CompositeException are searched, and the first match wins.
        t is CompositeException -> (t.exceptions.firstOrNull {
            it is CredentialExchangesExhaustedException
        } as? CredentialExchangesExhaustedException)?.let { ce -> CredentialExchangesExhaustedException(ce.customerGUID) }
        else -> null
    }

    /**
     * Returns `true` if, and only if, the specified exception is associated with a rate limit exceeded issue.
     * The exception may be the actual [RateLimitException] itself, or a wrapper around it.
     *
     * @param t The Throwable to test for a rate limit cause
     * @return whether a rate limit cause was found
     */
    fun hasRateLimitCause(t: Throwable): Boolean = findRateLimitException(t) != null

    /**
     * Returns the underlying [RateLimitException] for the specified exception.
     * The exception may be the actual [RateLimitException] itself, or a wrapper around it.
     *
     * When the exception is wrapped, a copy is returned that is missing the original embedded stacktrace.
     *
     * @param t The Throwable to test for a rate limit cause
     * @return the [RateLimitException], or `null` if a rate limit cause was not found
     */
    fun findRateLimitException(t: Throwable): RateLimitException? = when {
        t is RateLimitException -> t
        // The copy is built from the response code and URL only, passing null as the third
        // argument.
        t.cause is RateLimitException -> t.cause?.let { rle -> (rle as RateLimitException).let { re -> RateLimitException(re.serverResponseCode, re.url, null) } }
        t is CompositeException -> t.exceptions.firstOrNull {
            it is RateLimitException
        }?.let { rle -> (rle as RateLimitException).let { re -> RateLimitException(re.serverResponseCode, re.url, null) } }
        else -> null
    }

    /**
     * Returns `true` if, and only if, the specified exception is associated with an [UnknownHostException] cause.
     * The exception may be the actual [UnknownHostException] itself, or a wrapper around it.
     *
     * @param t The Throwable to test for an unknown host cause
     * @return whether an unknown host cause was found
     */
    fun hasUnknownHostCause(t: Throwable): Boolean = findUnknownHostException(t) != null

    /**
     * Returns the underlying [UnknownHostException] for the specified exception.
     * The exception may be the actual [UnknownHostException] itself, or a wrapper around it.
     */
    fun findUnknownHostException(t: Throwable): UnknownHostException? = when {
        t is UnknownHostException -> t
        // Unlike the other finders, a wrapped cause is returned itself rather than copied.
        t.cause is UnknownHostException -> t.cause as UnknownHostException
        t is CompositeException -> t.exceptions.firstOrNull {
            it is UnknownHostException
        } as? UnknownHostException
        else -> null
    }

    /**
     * Formats the expiration date of a rate limit excess.
     *
     * @param expiration The millisecond expiration time
     * @return a formatted `String` in the form `"(rate limit expires [DATE])"`
     */
    fun formatRateLimitExpiration(expiration: Long): String =
        "(rate limit expires ${rateLimitExpirationDateFormatter.format(expiration)})"

    /**
     * @return the "Unable to Continue" title ([R.string.mobile_auth_title_unable_to_continue])
     */
    fun getUnableToContinueTitle(context: Context): String =
        context.getString(R.string.mobile_auth_title_unable_to_continue)

    /**
     * @return the inoperable webview message ([R.string.msg_inoperable_webview])
     */
    fun getInoperableWebviewMessage(context: Context): String =
        context.getString(R.string.msg_inoperable_webview)

    /**
     * @return the "Cancel" button label ([R.string.lbl_cancel])
     */
    fun getCancelLabel(context: Context): String = context.getString(R.string.lbl_cancel)

    /**
     * Returns `true` if, and only if, [MobileAuthSharedPrefsMgr.hasSignInFallback] holds and a signed-in
     * account is stored in the shared preferences.
     */
    fun isSignedIn(): Boolean =
        MobileAuthSharedPrefsMgr.hasSignInFallback() && MobileAuthSharedPrefsMgr.prefs.getString(
            "signedin.account",
            null
        ) != null

    /**
     * Returns `true` if, and only if, the specified epoch milliseconds value lies in the past, relative to the
     * current UTC time.
     *
     * @param dateInMillis the epoch milliseconds
     * @return whether the epoch milliseconds represent a date in the past
     */
    fun isPastUtcMillis(dateInMillis: Long): Boolean = dateInMillis < getUtcCalendar().timeInMillis

    /**
     * Returns `true` if, and only if, the active network is connected.
     */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(ctx: Context): Boolean {
        val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo?.isConnected ?: false
    }

    /**
     * Creates a logger whose name is prefixed with `MA#`.
     */
    fun createLogger(name: String): Logger = LoggerFactory.getLogger("MA#$name")

    /**
     * Pattern for expiration dates shown in logs and messages, e.g. "Tue Mar 5, 2024 3:07:09 PM PST".
     */
    internal const val EXPIRY_DATE_PATTERN = "E MMM d, yyyy h:mm:ss a z"

    /**
     * Formatter for rate limit expiration dates.
     */
    val rateLimitExpirationDateFormatter: SimpleDateFormat by lazy {
        // Locale.US keeps day and month names in English on every device; the zone shown is the
        // formatter's default zone, not UTC.
        SimpleDateFormat(EXPIRY_DATE_PATTERN, Locale.US)
    }


    /**
     * Expects dateTime in epoch milliseconds based on UTC time zone.
     *
     * @return true if value is no more than one hour into the future, false otherwise
     */
    fun isWithinNextHour(dateInMillis: Long): Boolean {
        val tmpCal: Calendar = getUtcCalendar()
        // The bound is inclusive, e.g. at 12:00:00 UTC a value of exactly 13:00:00 returns true.
        tmpCal.add(Calendar.HOUR_OF_DAY, 1)
        return dateInMillis <= tmpCal.timeInMillis
    }

    /**
     * Expects dateTime in epoch milliseconds based on UTC time zone.
     *
     * @return true if value is before right now, false otherwise
     */
    fun isBeforeUtcNow(dateInMillis: Long): Boolean {
        // Strictly before: a value equal to now returns false.
        val tmpCal: Calendar = getUtcCalendar()
        return dateInMillis < tmpCal.timeInMillis
    }


    /**
     * Returns a locale code for the first device locale that has a language, e.g. `en_US`,
     * mapping some legacy language codes to their current ones. Falls back to `en_US`.
     */
    fun getDeviceLocaleCode(ctx: Context): String {
        val localesList: MutableList<Locale?> = ArrayList()
        // Locales are read in the user's preference order; null entries are dropped.
        for (i in 0 until ctx.resources.configuration.locales.size()) {
            val localeEntry: Locale? = ctx.resources.configuration.locales[i]
            if (localeEntry != null) {
                localesList.add(localeEntry)
            }
        }

        // The first locale with a non-blank language decides the result, unless it has no country
        // and isn't one of the remapped codes, in which case the next locale is tried. Remapped
        // codes are returned without a country.
        for (localeEntry in localesList) {
            // Check if localeEntry's language has a value
            if (localeEntry?.language?.isBlank() == false) {
                // Norwegian Bokmål is reported as "no"
                if (localeEntry.language.equals("nb", ignoreCase = true)) {
                    return "no"
                } else if (localeEntry.language.equals("iw", ignoreCase = true)) {
                    // Legacy Hebrew code
                    return "he"
                } else if (localeEntry.language.equals("in", ignoreCase = true)) {
                    // Legacy Indonesian code
                    return "id"
                } else if (localeEntry.country?.isBlank() == false) {
                    // Join language and country with an underscore; zh_TW is returned as its own code
                    return when {
                        // e.g. zh with TW gives "zh_TW", fr with CA gives "fr_CA".
                        localeEntry.country.equals("TW", ignoreCase = true) && localeEntry.language.equals("zh", ignoreCase = true) ->
                            "zh_TW"
                        else -> "${localeEntry.language}_${localeEntry.country}"
                    }
                }
            }
        }
        // Also reached when no locale has a usable language and country pair.
        return "en_US"

    }

    /**
     * Appends the China display name to the original text when the environment is a China environment.
     * For English or Chinese the overwrite resource is used, otherwise the localized country name.
     *
     * @param resource               application resources
     * @param originalText           original display name of the location
     * @param environment            current Garmin environment
     *
     * @return the correct display name according to different language.
     */
    fun appendChinaDisplayName(resource: Resources, originalText: String, environment: GarminEnvironment?): String {
        // A null environment falls back to the default one.
        val currentEnvironment = environment ?: AuthenticationHelper.defaultEnvironment()
        // The first default locale may be null, in which case the original text is returned
        // unchanged.
        val currentLocale = LocaleListCompat.getDefault()[0]
        // TEST_SSO_CHINA counts here, but isChinaAccount does not include it.
        if (currentLocale != null && (currentEnvironment == GarminEnvironment.CHINA
                || currentEnvironment == GarminEnvironment.CHINA_TEST
                || currentEnvironment == GarminEnvironment.TEST_SSO_CHINA)
        ) {
            val overwriteName = if (currentLocale.language == "en" || currentLocale.language == "zh") {
                resource.getString(R.string.china_display_name_overwrite)
            } else {
                // The country name comes out in the language of the default locale.
                Locale("", "CN").displayCountry
            }
            // e.g. "Name - <overwrite>".
            return "$originalText - $overwriteName"
        }
        return originalText
    }

    /**
     * Returns true if the account belongs to a China environment.
     * @param account account obtained from login or from storage.
     *
     * @return true if the account's environment, or the default one when unknown, is a China environment,
     * otherwise false.
     */
    fun isChinaAccount(account: GarminAccount?): Boolean {
        // A null account uses the default environment.
        val environment = account?.environment ?: AuthenticationHelper.defaultEnvironment()
        return environment == GarminEnvironment.CHINA || environment == GarminEnvironment.CHINA_TEST
    }
}
