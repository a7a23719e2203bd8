package com.garmin.android.lib.legal

import java.util.Locale

/**
 * The countries (and languages) that legal documents are published for, as the locale picker lists
 * them. [localeCode] is the language tag the document addresses use.
 */
enum class LegalLocaleEnum(val localeCode: String, val displayName: String) {
    US("en-US", "United States (English)"),
    GB("en-GB", "United Kingdom (English)"),
    AU("en-AU", "Australia (English)"),
    CA("en-CA", "Canada (English)"),
    CA_FR("fr-CA", "Canada (Français)"),
    IE("en-IE", "Ireland (English)"),
    NZ("en-NZ", "New Zealand (English)"),
    ZA("en-ZA", "South Africa (English)"),
    DE("de-DE", "Deutschland (Deutsch)"),
    AT("de-AT", "Österreich (Deutsch)"),
    CH("de-CH", "Schweiz (Deutsch)"),
    FR("fr-FR", "France (Français)"),
    BE("fr-BE", "Belgique (Français)"),
    ES("es-ES", "España (Español)"),
    MX("es-MX", "México (Español)"),
    IT("it-IT", "Italia (Italiano)"),
    NL("nl-NL", "Nederland (Nederlands)"),
    PT("pt-PT", "Portugal (Português)"),
    BR("pt-BR", "Brasil (Português)"),
    SE("sv-SE", "Sverige (Svenska)"),
    NO("nb-NO", "Norge (Norsk)"),
    DK("da-DK", "Danmark (Dansk)"),
    FI("fi-FI", "Suomi (Suomi)"),
    PL("pl-PL", "Polska (Polski)"),
    CZ("cs-CZ", "Česko (Čeština)"),
    JP("ja-JP", "日本 (日本語)"),
    KR("ko-KR", "대한민국 (한국어)"),
    CN("zh-CN", "中国 (简体中文)"),
    TW("zh-TW", "台灣 (繁體中文)");

    companion object {
        /**
         * The entry for [locale]: the one of its language and country, else the first one of its
         * country, else [US].
         */
        @JvmStatic
        fun fromLocale(locale: Locale): LegalLocaleEnum {
            val tag = "${locale.language}-${locale.country}"
            return entries.firstOrNull { it.localeCode.equals(tag, ignoreCase = true) }
                ?: entries.firstOrNull { it.localeCode.substringAfter('-').equals(locale.country, ignoreCase = true) }
                ?: US
        }
    }
}
