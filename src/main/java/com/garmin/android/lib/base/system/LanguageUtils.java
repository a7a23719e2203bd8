/*
 * Turns the default Locale into language codes. LocalLanguageCode builds a code from the language
 * plus its region or script. getAppWinDotNetLangID looks that code up in sLanguageCodeMap and
 * falls back to the "en" entry. The remaining methods return raw Locale parts or the default
 * decimal separator.
 */
package com.garmin.android.lib.base.system;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@Keep
public class LanguageUtils {
    /**
     * The map below copies these values once, at class initialization, while LocalLanguageCode
     * reads them on every call.
     */
    public static String ENGLISH_LANGUAGE_CODE = "en";
    public static String CANADIAN_LANGUAGE_CODE = "en-CA";
    public static String GREAT_BRITAIN_LANGUAGE_CODE = "en-GB";
    public static String CHINESE_LANGUAGE_CODE = "zh";
    public static String SIMPLIFIED_CHINESE_LANG_CODE = "zh-Hans";
    public static String TRADITIONAL_CHINESE_LANG_CODE = "zh-Hant";
    public static String BRAZILIAN_PORTUGUESE_LANG_CODE = "pt-BR";
    public static String GREAT_BRITAIN_REGION = "GB";
    public static String CANADIAN_REGION = "CA";
    public static String TRADITIONAL_CHINESE_SCRIPT = "Hant";

    /**
     * Maps the codes LocalLanguageCode can produce to output codes. Most entries map to
     * themselves, but "nb", "pt" and "sv" gain a region (nb-NO, pt-PT, sv-SE). Keys must match
     * LocalLanguageCode's output exactly, which is why plain "zh" has no entry: it is always
     * turned into zh-Hans or zh-Hant first.
     */
    final static Map<String, String> sLanguageCodeMap =
            new HashMap<String, String>() {{
                put("en", "en");
                put(CANADIAN_LANGUAGE_CODE, CANADIAN_LANGUAGE_CODE);
                put(GREAT_BRITAIN_LANGUAGE_CODE, GREAT_BRITAIN_LANGUAGE_CODE);
                put("ar", "ar");
                put("bg", "bg");
                put(SIMPLIFIED_CHINESE_LANG_CODE, SIMPLIFIED_CHINESE_LANG_CODE);
                put(TRADITIONAL_CHINESE_LANG_CODE, TRADITIONAL_CHINESE_LANG_CODE);
                put("cs", "cs");
                put("da", "da");
                put("de", "de");
                put("el", "el");
                put("es", "es");
                put("fi", "fi");
                put("fr", "fr");
                put("he", "he");
                put("hu", "hu");
                put("hr", "hr");
                put("id", "id");
                put("it", "it");
                put("ja", "ja");
                put("ko", "ko");
                put("ms", "ms");
                put("nl", "nl");
                put("nb", "nb-NO");
                put("pl", "pl");
                put("pt", "pt-PT");
                put(BRAZILIAN_PORTUGUESE_LANG_CODE, BRAZILIAN_PORTUGUESE_LANG_CODE);
                put("ro", "ro");
                put("ru", "ru");
                put("sk", "sk");
                put("sl", "sl");
                put("sv", "sv-SE");
                put("th", "th");
                put("tr", "tr");
                put("uk", "uk");
                put("vi", "vi");
            }};

    public static String LocalLanguageCode(Locale locale) {
        String languageCode = locale.getLanguage();
        // English is refined only for Canada and Great Britain; en_US and en_AU both stay "en".
        if (languageCode.equals(ENGLISH_LANGUAGE_CODE)) {
            final String countryCode = locale.getCountry();
            if (countryCode.equals(CANADIAN_REGION)) {
                languageCode = CANADIAN_LANGUAGE_CODE;
            } else if (countryCode.equals(GREAT_BRITAIN_REGION)) {
                languageCode = GREAT_BRITAIN_LANGUAGE_CODE;
            }
        } else if (languageCode.equals(CHINESE_LANGUAGE_CODE)) {
            final String script = locale.getScript();
            // Any script other than Hant, including none, is treated as simplified, so zh_TW
            // without an explicit script still yields zh-Hans.
            if (script.equals(TRADITIONAL_CHINESE_SCRIPT)) {
                languageCode = TRADITIONAL_CHINESE_LANG_CODE;
            } else {
                languageCode = SIMPLIFIED_CHINESE_LANG_CODE;
            }
        } else {
            final String country = locale.getCountry();
            // Any language other than en or zh whose country is BR becomes pt-BR, for example
            // pt_BR. pt_PT stays "pt", which the map later turns into pt-PT.
            if (country.equals("BR")) {
                languageCode = BRAZILIAN_PORTUGUESE_LANG_CODE;
            }
        }
        return languageCode;
    }

    public static String getAppWinDotNetLangID() {
        final String currentLanguageCode = LocalLanguageCode(Locale.getDefault());
        // Unlisted codes such as "fa" fall back to the "en" entry, which is "en".
        if (sLanguageCodeMap.containsKey(currentLanguageCode)) {
            return sLanguageCodeMap.get(currentLanguageCode);
        } else {
            return sLanguageCodeMap.get("en");
        }
    }

    public static char getDecimalSeparator() {
        // A new DecimalFormat takes its symbols from the default locale, so this is '.' for en_US
        // and ',' for de_DE.
        DecimalFormat df = new DecimalFormat();
        return df.getDecimalFormatSymbols().getDecimalSeparator();
    }

    public static String getISO3166CountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getISO639LangCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPreferredLanguageCode() {
        // Locale.toString joins the parts with underscores, for example "en_US", unlike the
        // hyphenated codes produced above.
        return Locale.getDefault().toString();
    }
}
