/*
 * Lets the user pick a country from a list fetched for the SSO environment passed in the intent,
 * saves the pick through GeoLocationProperties and hands the saved code back to the caller as the
 * activity result. onCreate reads the environment extra, and finishes at once if there are no
 * extras. It then loads the current saved country, falling back to the device country, and sets up
 * the toolbar and warning text. It fetches and sorts the countries on the IO dispatcher, then
 * posts display names and the selected index to the adapter on the main thread. The countries list
 * is shared between that background load and the click listener, which indexes into it by row
 * position.
 */
package com.garmin.android.library.geolocationrestapi

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.catalog.library.help.IntentExtras
import com.garmin.android.framework.util.CountryUtil
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

open class CountrySettingActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var countrySettingAdapter: CountrySettingAdapter

    private lateinit var ssoEnvironment: GarminEnvironment

    private var countryCode: String? = null

    /**
     * Row positions match indexes in countries, because the adapter's names are mapped from that
     * same list in the same order.
     */
    private val itemClickedListener = object : ItemClickedListener {
        override fun onItemClicked(position: Int) {
            // saveCountry commits synchronously, so onBackPressed below reads this new value into
            // the result intent.
            GeoLocationProperties.saveCountry(this@CountrySettingActivity, countries[position])
            onBackPressed()
        }
    }

    /**
     * Stays empty until the background load assigns the sorted codes, and stays empty if that load
     * fails.
     */
    private var countries: List<String> = emptyList()

    companion object {
        const val defaultIndex = 0

        // Turns a region code into a country name in the default locale's language. For English or
        // Chinese locales, "CN" uses a string resource instead, and every other code, e.g. "DE",
        // uses Locale("", "DE").displayCountry.
        fun getDisplayCountryName(activity: CountrySettingActivity, countryCode: String): String {
            val locale = Locale.getDefault()
            return when {
                TextUtils.equals(locale.language, "en") ||
                        TextUtils.equals(locale.language, "zh") -> {
                    when (countryCode) {
                        "CN" -> activity.getString(R.string.china_display_name_overwrite)
                        else -> Locale("", countryCode).displayCountry
                    }
                }
                else -> {
                    Locale("", countryCode).displayCountry
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Row taps, the up button and system back all pass through here, so each sets RESULT_OK
        // with the saved country, or the device country if none is saved.
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(
                    "extra.country.code.data",
                    GeoLocationProperties.getSavedCountry(
                        this@CountrySettingActivity,
                        CountryUtil.getCountryCode(this@CountrySettingActivity)
                    )
                )
            }
        )
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val passedExtras = intent.extras
        // With no extras there is no environment to fetch countries for, so the activity closes
        // before any layout is set.
        if (passedExtras == null) {
            finish()
            return
        } else {
            // The cast throws if the extra is missing or is of another type.
            ssoEnvironment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentExtras.getSsoEnvExtra(passedExtras) as GarminEnvironment
            } else {
                @Suppress("DEPRECATION")
                passedExtras.getSerializable("extra.sso.env") as GarminEnvironment
            }
        }
        // Used only to find which row starts selected.
        countryCode = GeoLocationProperties.getSavedCountry(
            this, CountryUtil.getCountryCode(this)
        )

        setContentView(R.layout.country_setting_layout)
        val decorView = window.decorView
        decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.geo_activity_background_color))

        countrySettingAdapter = CountrySettingAdapter(itemClickedListener)

        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.adapter = countrySettingAdapter
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setBackgroundColor(ContextCompat.getColor(this@CountrySettingActivity, R.color.geo_actionbar_background_color))
            setTitleTextColor(ContextCompat.getColor(this@CountrySettingActivity, R.color.geo_actionbar_text_color))
        }
        setSupportActionBar(toolbar)

        supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.lbl_navigate_up)
            actionBar.title = resources.getString(R.string.title_authentication_domain)
        }

        // Bold the label part of the message, up to and including the first colon.
        val msgAuthDomain = getString(R.string.golf_sign_in_authentication_domain_msg)
        val msgs = msgAuthDomain.substring(0, msgAuthDomain.indexOf(":") + 1)
        // ignoreCase is false, and every occurrence of the label text is wrapped in bold tags, not
        // just the first.
        val bolded = msgAuthDomain.replace(msgs, "<b>".plus(msgs).plus("</b>"), false)

        findViewById<TextView>(R.id.warning_view).apply {
            text = Html.fromHtml(
                bolded,
                Html.FROM_HTML_MODE_LEGACY
            )
            setTextColor(ContextCompat.getColor(this@CountrySettingActivity, R.color.geo_warning_text_color))
        }

        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ViewGroup>(android.R.id.content), ComposeUtils(18))

        // Any failure during fetch or sort is only logged, leaving the list empty.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Sorts by localized display name, not by code. PRIMARY strength ignores case and
                // accent differences, so in a German locale "Österreich" sorts among the names
                // starting with "O".
                countries = getCountries(ssoEnvironment).sortedWith { o1, o2 ->
                    val collator: Collator = Collator.getInstance(Locale.getDefault())
                    collator.strength = Collator.PRIMARY
                    collator.compare(
                        getDisplayCountryName(
                            this@CountrySettingActivity,
                            o1
                        ), getDisplayCountryName(
                            this@CountrySettingActivity,
                            o2
                        )
                    )
                }
                // Position of the saved code in the sorted list, which becomes the selected and
                // scrolled-to row.
                val index = countries.indexOf(countryCode)
                // The adapter and RecyclerView are only touched on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    countrySettingAdapter.apply {
                        // Names are built in countries order, so a clicked position maps back to
                        // the right code in the listener.
                        items = countries.map { getDisplayCountryName(
                            this@CountrySettingActivity,
                            it
                        ) }
                        selectedIndex = index
                        notifyDataSetChanged()
                    }
                    (recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 0)
                }
            } catch (t: Throwable) {
                LoggerFactory.getLogger("GeoLocationService").warn("fetchCountryList", t)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through onBackPressed so the result is set, and super's return value
        // is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter uses this to report the tapped row's position.
     */
    interface ItemClickedListener {
        fun onItemClicked(position: Int)
    }
}
