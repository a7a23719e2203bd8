package com.garmin.android.apps.golf.deviceInteraction

//Marker interface for responses to launch monitor errors.
interface LaunchMonitorErrorUserResponse
