package com.garmin.android.lib.base.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.garmin.android.lib.base.BaseContext
import java.text.NumberFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Locale

/**
 * This class is mainly used to manager the numeric string conversion.
 * It will handle system locale change event automatically and use the latest locale when convenient functions are called.
 * You can also manually override the locale for you convenient functions call by:
 *  - LocaleUtilities.getInstance().overrideLocale = Locale.FRANCE
 */
class LocaleUtilities : LocaleUtilsIntf() {

    /**
     * Handlers are held strongly until removed, and adding a handler twice keeps one entry.
     * Handlers must not add or remove handlers from inside onLocaleChanged, because the set is
     * being iterated while they are notified.
     */
    val localeChangedHandlers = mutableSetOf<LocaleChangedHandlerIntf>()
    /**
     * When non-null, this wins over the system locale for float parsing and formatting.
     * countryNameFromIsoCode and isRtl ignore it.
     */
    var overrideLocale: Locale? = null

    /**
     * Attach a handler to be notified when a locale relevant config change is detected
     *
     * In case the locale is also overridden the handler will receive the same update
     *
     * Handlers should unregister when no longer necessary to avoid unwanted updates
     * and memory leak, the addLocaleChangedHandler function can be called to re-register
     *
     * @param aHandler the handler to receive Local changed callbacks
     */
    override fun addLocaleChangedHandler(aHandler: LocaleChangedHandlerIntf) {
        localeChangedHandlers.add(aHandler)
    }

    /**
     * Simply uses the ICU to get country name from the country code (ISO_3166)
     *
     * Note that the system's current language is used as display language for the country name,
     * so the same country might be represented by different strings depending on the locale
     *
     * @param aIsoCode the 2-characters uppercase country code (ISO 3166)
     * @return the country name
     */
    override fun countryNameFromIsoCode(aIsoCode: String): String? {
        // Any code other than two characters gives null. Two characters that are not a valid
        // region make Locale.Builder throw IllformedLocaleException.
        if (aIsoCode.length != 2) {
            return null
        }
        return Locale.Builder().setRegion(aIsoCode).build().getDisplayCountry(Locale.getDefault())
    }

    /**
     * Check if a string can be localized into a Float based on the current system locale
     *
     * @param aString string to convert
     * @return the float value of the string based on current locale
     */
    override fun getFloatFromLocalizedString(aString: String): Float? {
        // The override wins; otherwise the first locale of the app configuration is used.
        val currentLocale = overrideLocale ?: BaseContext.appContext.resources.configuration.locales[0]
        val nf = NumberFormat.getInstance(currentLocale)
        val localizedString = aString.trim()
        try {
            // ParsePosition stops at the first character it cannot parse instead of throwing. In
            // en_US, "12abc" parses as 12 but leaves the index at 2 of 5, so the result is null.
            // An empty string also gives null.
            val thePos = ParsePosition(0)
            val theDbl = nf.parse(localizedString, thePos)
            return if (thePos.index == localizedString.length) theDbl?.toFloat() else null
        } catch (e: ParseException) {
        }
        return null
    }

    /**
     * Get string from float based on the current locale
     *
     * @param aNumber number to stringify
     * @param aDigitsAfterDecimal determines how many digits to appear after commas of decimal points.
     * @return converted localized string
     */
    override fun getLocalizedStringFromFloat(aNumber: Float, aDigitsAfterDecimal: Int): String {
        // NaN and infinities give an empty string, not the format's symbols.
        if(aNumber.isNaN() || aNumber.isInfinite())
            return ""

        val currentLocale = overrideLocale ?: BaseContext.appContext.resources.configuration.locales[0]
        val numberFormat = NumberFormat.getInstance(currentLocale)
        // Setting both limits fixes the digit count. With 2 digits, 2.5 gives "2.50" in US and
        // "2,50" in France, and 3.14159 gives "3.14".
        numberFormat.minimumFractionDigits = aDigitsAfterDecimal
        numberFormat.maximumFractionDigits = aDigitsAfterDecimal
        return try {
            numberFormat.format(aNumber)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Is the current locale set to be Right to Left
     * @return true if layout direction is RTL
     */
    override fun isRtl(): Boolean {
        return BaseContext.appContext?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Detach a handler unregister when it no longer needs to be informed locale changes
     *
     * @param aHandler the handler to receive Local changed callbacks
     */
    override fun removeLocaleChangedHandler(aHandler: LocaleChangedHandlerIntf) {
        localeChangedHandlers.remove(aHandler)
    }

    init {
        // The receiver is never unregistered, so the singleton keeps it for the app's lifetime.
        // The JVM default locale is updated before handlers run, so countryNameFromIsoCode already
        // sees the new language when they are notified.
        BaseContext.appContext?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Locale.setDefault(BaseContext.appContext.resources.configuration.locales[0])
                localeChangedHandlers.forEach { it.onLocaleChanged() }
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    companion object {
        // The singleton instance of LocaleUtilities that will be returned to callers of getInstance.
        @Volatile
        private var instance: LocaleUtilities? = null

        fun getInstance(): LocaleUtilities {
            // Double-checked locking. @Volatile makes the instance published inside the lock
            // visible to the unlocked first read.
            return instance ?: synchronized(this) {
                instance ?: LocaleUtilities().also { instance = it }
            }
        }
    }
}
