package com.garmin.android.apps.golf.ui.activities.consent

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.garmin.android.apps.golf.ui.activities.GolfActivity
import com.garmin.android.apps.golf.v3.childaccounts.GraduationConsentType
import com.garmin.android.apps.golf.v3.childaccounts.GraduationView
import com.garmin.android.apps.golf.v3.ui.theme.StyledGolfTheme

class GraduationConsentActivity : GolfActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not an ArrayList, falls back to the
        // Connect privacy consent alone. An empty list is passed on as it is.
        val consents = (intent.getSerializableExtra("EXTRA_CONSENTS") as? ArrayList<GraduationConsentType>)?.toList()
            ?: listOf(GraduationConsentType.CONNECT_PRIVACY)

        setContentView(
            ComposeView(this).apply {
                setContent {
                    StyledGolfTheme {
                        GraduationView(
                            // Start-up opened this screen and finished; it hands on to the storage
                            // consent and finishes too, as start-up's other consent screens do.
                            onGraduationComplete = {
                                ConsentActivityAction(this@GraduationConsentActivity, 2).invoke()
                                finish()
                            },
                            consentsNeeded = consents,
                        )
                    }
                }
            },
        )
    }
}
