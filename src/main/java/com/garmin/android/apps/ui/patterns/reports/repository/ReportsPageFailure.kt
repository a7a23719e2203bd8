/*
 * A marker type with no members that describes a failed page load.
 */
package com.garmin.android.apps.ui.patterns.reports.repository

interface ReportsPageFailure
