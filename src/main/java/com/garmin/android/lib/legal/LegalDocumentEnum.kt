package com.garmin.android.lib.legal

/**
 * The legal documents the app shows, each published per [LegalLocaleEnum] under [path], on the
 * China servers for users there.
 */
enum class LegalDocumentEnum(private val path: String) {
    APP_EULA("eula"),
    GARMIN_PRIVACY_POLICY("privacy-policy"),
    GARMIN_GOLF_PRIVACY_POLICY("golf-privacy-policy"),
    GARMIN_SECURITY_POLICY("security-policy");

    /** The address of this document for [locale]. */
    fun getUrl(locale: LegalLocaleEnum, isChinaServerEnv: Boolean): String {
        val host = if (isChinaServerEnv) "legal.company-cn.example" else "legal.company.example"
        return "https://$host/${locale.localeCode}/$path"
    }
}
