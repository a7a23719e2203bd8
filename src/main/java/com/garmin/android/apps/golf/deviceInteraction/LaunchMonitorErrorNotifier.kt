package com.garmin.android.apps.golf.deviceInteraction

//Marker interface implemented by launch monitor error handlers.
interface LaunchMonitorErrorNotifier
