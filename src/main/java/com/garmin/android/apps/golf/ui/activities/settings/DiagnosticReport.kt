package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.garmin.android.apps.golf.EncryptedSharedPreferencesHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.util.AppAuthHelper
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * A class which creates an HTML formatted diagnostic report for the app. The report contains information
 * regarding the app build, the signed-in user, the device, Android version and display metrics.
 */
class DiagnosticReport(private val context: Context) {

    /**
     * The initial capacity only sizes the first allocation; the builder grows if the report runs
     * longer.
     */
    private val buffer = StringBuilder(4800)
    /**
     * Build the report, which begins with an HTML header
     * @return An HTML formatted diagnostic report
     */
    suspend fun createReport(): String {

        // Setup colors used for formatting the report
        headerColor = toHexColor(context.getString(R.color.app_diagnostics_report_section_header_bg))
        // All four colors must be set before the CSS below is appended, or the style rules would
        // contain "null".
        outlineColor = toHexColor(context.getString(R.color.app_diagnostics_report_section_outline))
        evenRowColor = toHexColor(context.getString(R.color.app_diagnostics_report_section_row_even))
        oddRowColor = toHexColor(context.getString(R.color.app_diagnostics_report_section_row_odd))

        // Begin HTML
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>")
            .append("<html><head>")
            .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">")
            .append("<style type='text/css'>\n")

        // CSS chunk
        buffer.append("  body {font-family:arial;font-size:9px;font-weight:normal;font-style:normal;margin:10px;}\n")
        buffer.append("  .tbl_header {font-weight:bold;background-color:").append(headerColor).append(";}\n")
        buffer.append("  .tbl_row_even {background-color:").append(evenRowColor).append(";}\n")
        buffer.append("  .tbl_row_odd {background-color:").append(oddRowColor).append(";}\n")
        buffer.append("</style>\n")
        buffer.append("</head><body>")


        // Reset the row alternation so the first row is odd
        alternateRow = true

        // System section starts with the date/time, build type and version
        // and currently-selected environment
        addSectionHeader("System<br/>${Date().toGMTString()}")
        addRow("Build Type", "Development")
        addRow("Build Ver.", "3.8.1")
        addRow("Environment", AppAuthHelper.getConnectEnvironment().name)
        // Closes the table opened by the System section header.
        buffer.append("</table><br/>")

        createReportSectionAppUser()

        // Device information
        alternateRow = true
        addSectionHeader("Android Device ~ General")

        val deviceInfo: MutableList<Array<String>> = ArrayList(23)

        // Versions
        deviceInfo.add(arrayOf("Ver. Release", Build.VERSION.RELEASE))
        deviceInfo.add(arrayOf("Ver. SDK", "${Build.VERSION.SDK_INT}"))
        deviceInfo.add(arrayOf("Ver. Codename", Build.VERSION.CODENAME))
        deviceInfo.add(arrayOf("Locale", Locale.getDefault().toString()))

        // Manufacturer and Model information
        deviceInfo.add(arrayOf("Manufacturer", "${Build.MANUFACTURER}"))
        deviceInfo.add(arrayOf("Brand", "${Build.BRAND}"))
        deviceInfo.add(arrayOf("Model", "${Build.MODEL}"))
        deviceInfo.add(arrayOf("Device", "${Build.DEVICE}"))

        // Misc
        deviceInfo.add(arrayOf("Display", "${Build.DISPLAY}"))
        deviceInfo.add(arrayOf("Fingerprint", "${Build.FINGERPRINT}"))
        deviceInfo.add(arrayOf("Hardware", "${Build.HARDWARE}"))
        deviceInfo.add(arrayOf("Host", "${Build.HOST}"))
        deviceInfo.add(arrayOf("ID", "${Build.ID}"))
        deviceInfo.add(arrayOf("Product", "${Build.PRODUCT}"))
        // getRadioVersion() is null when the radio is off or missing.
        deviceInfo.add(arrayOf("Radio", "${Build.getRadioVersion()}"))
        deviceInfo.add(arrayOf("Serial", "${Build.SERIAL}"))
        deviceInfo.add(arrayOf("Tags", "${Build.TAGS}"))
        deviceInfo.add(arrayOf("Type", "${Build.TYPE}"))
        deviceInfo.add(arrayOf("User", "${Build.USER}"))
        deviceInfo.add(arrayOf("Board", "${Build.BOARD}"))
        deviceInfo.add(arrayOf("Bootloader", "${Build.BOOTLOADER}"))

        // CPU
        deviceInfo.add(arrayOf("CPU 1", "${Build.CPU_ABI}"))
        deviceInfo.add(arrayOf("CPU 2", "${Build.CPU_ABI2}"))

        // Each entry is a [caption, value] pair, written in the order it was added.
        for (kvp in deviceInfo) {
            addRow(kvp[0], kvp[1])
        }
        buffer.append("</table><br/>")


        // Display Metrics
        alternateRow = true
        val displayMetrics = context.resources.displayMetrics
        addSectionHeader("Android Device ~ Display Metrics")
        addRow("Scale Factor for DIPs", displayMetrics.density.toString())
        addRow("Scale Factor for Fonts", displayMetrics.scaledDensity.toString())
        addRow("Display Width PX", displayMetrics.widthPixels.toString())
        addRow("Display Height PX", displayMetrics.heightPixels.toString())
        addRow("Exact Physical PX/Inch X",  displayMetrics.xdpi.toString())
        addRow("Exact Physical PX/Inch Y", displayMetrics.ydpi.toString())
        addRow("Density DPI", displayMetrics.densityDpi.toString() + "")
        buffer.append("</table><br/>")
        // End the report
        buffer.append("</body></html>")
        return buffer.toString()
    }

    /**
     * Add the HTML to build a row in the current table. It will alternate
     * between the even and odd row colors.
     * @param caption The caption for the first cell in the row
     * @param value The value for the second cell in the row
     */
    private fun addRow(caption: String, value: String) {
        // Alternate the row color
        alternateRow = !alternateRow
        // The flag is flipped before use, so true always means this row is even. Only the value is
        // HTML-escaped; captions are fixed literals from this class.
        buffer.append("<tr class='")
            .append(if (alternateRow) "tbl_row_even" else "tbl_row_odd")
            .append("'>")
            .append("<td>")
            .append(caption)
            .append("</td><td>")
            .append(TextUtils.htmlEncode(value))
            .append("</td></tr>")
    }

    /**
     * Add HTML for a table header within the report
     * @param title The section heading title
     */
    private fun addSectionHeader(title: String?) {
        // Opens a table that the caller must close with "</table>". The title is appended without
        // escaping, which lets "System<br/>" add a line break.
        buffer.append("<table bgcolor='")
            .append(outlineColor)
            .append("' border='0' cellpadding='4' cellspacing='1' width='100%'>")
            .append("<tr class='tbl_header'><td colspan='2'>")
            .append(title)
            .append("</td></tr>")
    }

    /**
     * Base colors for the report sections
     */
    private var headerColor: String? = null
    private var outlineColor: String? = null
    private var evenRowColor: String? = null
    private var oddRowColor: String? = null
    /**
     * Holds the parity of the last row written. Each section resets it to true so that its first
     * row is odd.
     */
    private var alternateRow = false

    /**
     * Get the HTML hex value of the color, from their AARRGGBB/ARGB equivalents.
     * @param color The color to convert from AARRGBB to HTML hex color value.
     * @return The HTML color in hexadecimal format.
     */
    private fun toHexColor(color: String): String {
        // Color resources come back as "#AARRGGBB"; characters 3 to 8 keep RRGGBB and drop the
        // alpha, so "#FF1A2B3C" becomes "#1A2B3C". Strings shorter than 9 characters throw
        // StringIndexOutOfBoundsException.
        return "#" + color.substring(3, 9)
    }

    /**
     * Add the section describing the signed-in user and their credentials
     */
    private suspend fun createReportSectionAppUser() {
        // Resets the row parity, so the user table also starts on an odd row.
        alternateRow = true
        addSectionHeader("User")
        // A null full name or username adds no row. Profile ID below always adds one, and shows
        // "null" if the ID is missing.
        UserBizMgr.getSignedInUserFullNameFromCache()?.let {name -> addRow("Full Name", name) }
        UserBizMgr.getSignedInUserNameFromCache()?.let { name -> addRow("Username", name) }
        addRow("Profile ID", "${UserBizMgr.getSignedInUserProfileIDFromCache()}")

        EncryptedSharedPreferencesHelper.getSecureString(R.string.pref_key_gcs_transaction_key)
            ?.let { value -> addRow("GCS Txn Key", value) }

        AppAuthHelper.getConnectUserTokenAsync()?.let {token -> addRow("Token", token) }
        AppAuthHelper.getConnectUserSecretAsync()?.let { secret -> addRow("Secret", secret) }

        val roles = UserBizMgr.getSignedInUserRolesFromCache()

        // Null or empty roles add no rows; otherwise each role gets its own "Role" row.
        if (roles?.isNotEmpty() == true) {
            roles.forEach{
                role ->
                addRow("Role", role)
            }
        }
        buffer.append("</table><br/>")
    }
}
