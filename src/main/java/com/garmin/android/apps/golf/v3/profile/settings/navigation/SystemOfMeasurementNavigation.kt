package com.garmin.android.apps.golf.v3.profile.settings.navigation
