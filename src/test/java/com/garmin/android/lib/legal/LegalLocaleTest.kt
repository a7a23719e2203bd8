/*
 * Checks which LegalLocaleEnum entry fromLocale picks: the exact language and country, the country
 * alone, or US for an unknown locale. It also checks that the APP_EULA address is built from the
 * chosen entry.
 */
package com.garmin.android.lib.legal

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class LegalLocaleTest {

    @Test
    fun pickCountryForLocale() {
        assertEquals(LegalLocaleEnum.CA_FR, LegalLocaleEnum.fromLocale(Locale.CANADA_FRENCH))
        // A language without its own entry still finds the country.
        assertEquals(LegalLocaleEnum.CH, LegalLocaleEnum.fromLocale(Locale("fr", "CH")))
        assertEquals(LegalLocaleEnum.US, LegalLocaleEnum.fromLocale(Locale("xx", "YY")))
        assertEquals(
            "https://legal.company.example/de-DE/eula",
            LegalDocumentEnum.APP_EULA.getUrl(LegalLocaleEnum.fromLocale(Locale.GERMANY), false)
        )
    }
}
